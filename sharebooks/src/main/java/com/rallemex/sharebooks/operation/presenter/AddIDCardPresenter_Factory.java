/*
 * Dagger Factory wiring AddIDCardPresenter to its dependencies: a CommonModel provider and a
 * provider for the ID-card activity view.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddIDCardPresenter_Factory implements Factory<AddIDCardPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Typed to AddIDCardActivityView, so only that view contract can be injected into the presenter
   * this factory builds.
   */
  private final Provider<CommonViewInterface.AddIDCardActivityView> viewProvider;

  public AddIDCardPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddIDCardActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddIDCardPresenter get() {
    // One new presenter per call, built from the current value of each provider.
    return new AddIDCardPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static AddIDCardPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddIDCardActivityView> viewProvider) {
    return new AddIDCardPresenter_Factory(commonModelProvider, viewProvider);
  }
}
