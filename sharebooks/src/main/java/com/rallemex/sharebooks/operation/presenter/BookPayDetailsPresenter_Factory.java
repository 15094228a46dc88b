/*
 * Dagger Factory that builds BookPayDetailsPresenter from two providers, a CommonModel and a
 * BookPayDetailsActivityView, kept in final fields.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPayDetailsPresenter_Factory implements Factory<BookPayDetailsPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.BookPayDetailsActivityView> viewProvider;

  public BookPayDetailsPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookPayDetailsActivityView> viewProvider) {
    // Assignment only; neither provider is called while the factory is being set up.
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookPayDetailsPresenter get() {
    // Every call yields a separate presenter whose constructor receives the model first and the
    // view second.
    return new BookPayDetailsPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Same result as the constructor.
   */
  public static BookPayDetailsPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.BookPayDetailsActivityView> viewProvider) {
    return new BookPayDetailsPresenter_Factory(commonModelProvider, viewProvider);
  }
}
