/*
 * Dagger Factory producing BookChestHomePresenter from a CommonModel provider and a
 * BookChestHomeActivityView provider held in final fields.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookChestHomePresenter_Factory implements Factory<BookChestHomePresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.BookChestHomeActivityView> viewProvider;

  /**
   * Stores the providers without invoking them; they are first used in get().
   */
  public BookChestHomePresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestHomeActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookChestHomePresenter get() {
    // Each call resolves both providers and constructs a new presenter; nothing is memoized
    // between calls.
    return new BookChestHomePresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Static creation path matching the constructor one to one.
   */
  public static BookChestHomePresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestHomeActivityView> viewProvider) {
    return new BookChestHomePresenter_Factory(commonModelProvider, viewProvider);
  }
}
