/*
 * Supplies a ChooseStackPointActivity with its presenter and a Gson instance. Both providers are
 * fixed at construction, and each injectMembers call asks them for values and passes those to the
 * base activity injector's static setters.
 */
package com.rallemex.sharebooks.operation.ui.library;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.ChooseStackPointPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseStackPointActivity_MembersInjector implements MembersInjector<ChooseStackPointActivity> {
  private final Provider<ChooseStackPointPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public ChooseStackPointActivity_MembersInjector(
      Provider<ChooseStackPointPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<ChooseStackPointActivity> create(
      Provider<ChooseStackPointPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new ChooseStackPointActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(ChooseStackPointActivity instance) {
    // The presenter is set before Gson. Each provider's get() runs once per injection, so the
    // provider's own scoping decides whether a value is shared or fresh.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
