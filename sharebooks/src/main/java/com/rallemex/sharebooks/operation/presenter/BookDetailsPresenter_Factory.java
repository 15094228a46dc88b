/*
 * Dagger Factory for BookDetailsPresenter; it captures a CommonModel provider and a
 * BookDetailsActivityView provider and turns them into a new presenter on demand.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDetailsPresenter_Factory implements Factory<BookDetailsPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.BookDetailsActivityView> viewProvider;

  public BookDetailsPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookDetailsActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookDetailsPresenter get() {
    // Provider values are fetched anew on each get(), so the factory never hands back a previously
    // built presenter.
    return new BookDetailsPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Static factory method with the constructor's behavior.
   */
  public static BookDetailsPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookDetailsActivityView> viewProvider) {
    return new BookDetailsPresenter_Factory(commonModelProvider, viewProvider);
  }
}
