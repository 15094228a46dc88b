/*
 * Dagger Factory that creates BookCommentListPresenter by feeding the presenter constructor one
 * CommonModel and one BookCommentListActivityView per call.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCommentListPresenter_Factory implements Factory<BookCommentListPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.BookCommentListActivityView> viewProvider;

  /**
   * Only keeps references to the providers; no dependency is resolved until get() runs.
   */
  public BookCommentListPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookCommentListActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookCommentListPresenter get() {
    // Two calls give two presenters; sharing one means keeping the returned instance.
    return new BookCommentListPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BookCommentListPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookCommentListActivityView> viewProvider) {
    return new BookCommentListPresenter_Factory(commonModelProvider, viewProvider);
  }
}
