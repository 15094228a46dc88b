/*
 * Dagger Factory for BookPressPresenter that combines a CommonModel with a BookPressActivityView,
 * each obtained from its provider when get() is called.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPressPresenter_Factory implements Factory<BookPressPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * View provider fixed at construction; it is consulted once per presenter built.
   */
  private final Provider<CommonViewInterface.BookPressActivityView> viewProvider;

  public BookPressPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookPressActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookPressPresenter get() {
    // A new presenter per call; repeated calls never return the same object from this factory.
    return new BookPressPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static BookPressPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookPressActivityView> viewProvider) {
    return new BookPressPresenter_Factory(commonModelProvider, viewProvider);
  }
}
