/*
 * Dagger Factory that assembles BookChestOrderDetailsPresenter from a provider of CommonModel and
 * a provider of BookChestOrderDetailsActivityView, both fixed at construction.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookChestOrderDetailsPresenter_Factory implements Factory<BookChestOrderDetailsPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Final field, so the view source cannot be swapped after the factory exists.
   */
  private final Provider<CommonViewInterface.BookChestOrderDetailsActivityView> viewProvider;

  public BookChestOrderDetailsPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOrderDetailsActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookChestOrderDetailsPresenter get() {
    // Constructs a new presenter each time from fresh provider lookups, model before view.
    return new BookChestOrderDetailsPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Same as calling the constructor with these two providers.
   */
  public static BookChestOrderDetailsPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookChestOrderDetailsActivityView> viewProvider) {
    return new BookChestOrderDetailsPresenter_Factory(commonModelProvider, viewProvider);
  }
}
