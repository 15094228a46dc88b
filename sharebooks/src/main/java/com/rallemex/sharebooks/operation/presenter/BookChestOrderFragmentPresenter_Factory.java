/*
 * Dagger Factory for BookChestOrderFragmentPresenter, combining the CommonModel with a
 * BookChestOrderFragmentView; each is pulled from its provider only when a presenter is requested.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookChestOrderFragmentPresenter_Factory implements Factory<BookChestOrderFragmentPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Fragment view provider, typed to BookChestOrderFragmentView so the presenter gets that exact
   * contract.
   */
  private final Provider<CommonViewInterface.BookChestOrderFragmentView> viewProvider;

  public BookChestOrderFragmentPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOrderFragmentView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookChestOrderFragmentPresenter get() {
    // No caching: every invocation creates another presenter from the current provider values.
    return new BookChestOrderFragmentPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static BookChestOrderFragmentPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOrderFragmentView> viewProvider) {
    return new BookChestOrderFragmentPresenter_Factory(commonModelProvider, viewProvider);
  }
}
