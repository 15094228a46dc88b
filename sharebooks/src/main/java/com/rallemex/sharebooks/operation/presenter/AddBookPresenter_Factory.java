/*
 * Dagger Factory that produces AddBookPresenter instances from two injected providers, the
 * CommonModel and the add-book activity view.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBookPresenter_Factory implements Factory<AddBookPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.AddBookActivityView> viewProvider;

  public AddBookPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddBookActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddBookPresenter get() {
    // Nothing is cached: each get() fetches a model and a view afresh and builds a separate
    // presenter.
    return new AddBookPresenter(commonModelProvider.get(), viewProvider.get());
  }

  /**
   * Static helper with the same effect as the constructor.
   */
  public static AddBookPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddBookActivityView> viewProvider) {
    return new AddBookPresenter_Factory(commonModelProvider, viewProvider);
  }
}
