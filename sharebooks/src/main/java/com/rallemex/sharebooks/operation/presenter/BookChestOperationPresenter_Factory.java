/*
 * Dagger Factory for BookChestOperationPresenter, which is bound to the fragment-level
 * BookChestOperationFragmentView rather than an activity view, along with the CommonModel.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookChestOperationPresenter_Factory implements Factory<BookChestOperationPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.BookChestOperationFragmentView> viewProvider;

  public BookChestOperationPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOperationFragmentView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookChestOperationPresenter get() {
    // Both providers are invoked per call, so two calls yield two presenters, each with whatever
    // model and view the providers hand out at that moment.
    return new BookChestOperationPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static BookChestOperationPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOperationFragmentView> viewProvider) {
    return new BookChestOperationPresenter_Factory(commonModelProvider, viewProvider);
  }
}
