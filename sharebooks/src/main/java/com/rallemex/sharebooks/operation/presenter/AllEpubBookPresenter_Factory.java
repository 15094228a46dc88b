/*
 * Dagger Factory that builds AllEpubBookPresenter, pairing a CommonModel with an
 * AllEpubBookFragmentView, each taken from its own provider.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllEpubBookPresenter_Factory implements Factory<AllEpubBookPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  /**
   * Provider of the fragment-side view; its get() runs only when this factory's get() does.
   */
  private final Provider<CommonViewInterface.AllEpubBookFragmentView> viewProvider;

  public AllEpubBookPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AllEpubBookFragmentView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AllEpubBookPresenter get() {
    // Returns a fresh presenter on every call; callers wanting one shared instance must hold on to
    // it themselves.
    return new AllEpubBookPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static AllEpubBookPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AllEpubBookFragmentView> viewProvider) {
    return new AllEpubBookPresenter_Factory(commonModelProvider, viewProvider);
  }
}
