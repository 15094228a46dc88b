/*
 * Dagger Factory producing BookCommentPresenter, which works with a BookCommentFragmentView and a
 * CommonModel, both supplied through providers.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookCommentPresenter_Factory implements Factory<BookCommentPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Provider of the fragment view handed to each new presenter.
   */
  private final Provider<CommonViewInterface.BookCommentFragmentView> viewProvider;

  public BookCommentPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookCommentFragmentView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookCommentPresenter get() {
    // Resolves the model provider, then the view provider, and returns a newly built presenter
    // every time.
    return new BookCommentPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Wraps the two providers in a new factory, like the constructor.
   */
  public static BookCommentPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookCommentFragmentView> viewProvider) {
    return new BookCommentPresenter_Factory(commonModelProvider, viewProvider);
  }
}
