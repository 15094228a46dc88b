/*
 * Dagger Factory for AddLibsIdCardPresenter that stores two providers and defers calling them
 * until get(), so the model and the AddLibsIdCardActivityView are resolved once per presenter
 * created.
 */
package com.rallemex.sharebooks.operation.presenter;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLibsIdCardPresenter_Factory implements Factory<AddLibsIdCardPresenter> {
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<CommonViewInterface.AddLibsIdCardActivityView> viewProvider;

  public AddLibsIdCardPresenter_Factory(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddLibsIdCardActivityView> viewProvider) {
    this.commonModelProvider = commonModelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddLibsIdCardPresenter get() {
    // Argument order is model then view, as the presenter constructor takes them; a new instance
    // is returned each time.
    return new AddLibsIdCardPresenter(commonModelProvider.get(), viewProvider.get());
  }

  public static AddLibsIdCardPresenter_Factory create(
      Provider<CommonModel> commonModelProvider,
      Provider<CommonViewInterface.AddLibsIdCardActivityView> viewProvider) {
    return new AddLibsIdCardPresenter_Factory(commonModelProvider, viewProvider);
  }
}
