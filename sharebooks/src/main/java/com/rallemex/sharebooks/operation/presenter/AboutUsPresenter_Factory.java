/*
 * Dagger Factory for AboutUsPresenter: it holds a provider for the CommonModel and one for the
 * about-us activity view, and each get() combines one value from each into a new presenter.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.AboutUsActivityView> viewProvider;

  public AboutUsPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AboutUsActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // Both providers are queried on every call in model-then-view order, matching the presenter
    // constructor, so no presenter instance is reused here.
    return new AboutUsPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static AboutUsPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AboutUsActivityView> viewProvider) {
    return new AboutUsPresenter_Factory(commonModelProvider, viewProvider);
  }
}
