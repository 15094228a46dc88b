/*
 * Dagger Factory that creates BookChestOperationDetailsPresenter objects, each receiving a
 * CommonModel and a BookChestOperationDetailsActivityView obtained from the two providers passed
 * in at construction.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookChestOperationDetailsPresenter_Factory
    implements Factory<BookChestOperationDetailsPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Provider for the detail activity's view contract; it is only read inside get().
   */
  private final Provider<CommonViewInterface.BookChestOperationDetailsActivityView> viewProvider;

  public BookChestOperationDetailsPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOperationDetailsActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookChestOperationDetailsPresenter get() {
    // Model first, view second, as the presenter constructor requires; a distinct presenter
    // results from every call.
    return new BookChestOperationDetailsPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * create and the constructor are interchangeable.
   */
  public static BookChestOperationDetailsPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOperationDetailsActivityView> viewProvider) {
    return new BookChestOperationDetailsPresenter_Factory(commonModelProvider, viewProvider);
  }
}
