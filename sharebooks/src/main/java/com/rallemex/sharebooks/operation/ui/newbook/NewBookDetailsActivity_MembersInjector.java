/*
 * Populates a NewBookDetailsActivity with a NewBookDetailsPresenter and a Gson. The providers are
 * fixed when the injector is built and read only when injectMembers is invoked.
 */
package com.rallemex.sharebooks.operation.ui.newbook;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.NewBookDetailsPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBookDetailsActivity_MembersInjector implements MembersInjector<NewBookDetailsActivity> {
  /**
   * Typed to the concrete presenter, so only a NewBookDetailsPresenter source can be wired in
   * here.
   */
  private final Provider<NewBookDetailsPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public NewBookDetailsActivity_MembersInjector(
      Provider<NewBookDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<NewBookDetailsActivity> create(
      Provider<NewBookDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new NewBookDetailsActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(NewBookDetailsActivity instance) {
    // Each value, fetched from get() at this moment, goes through the base activity injector's
    // static setter, presenter before Gson.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
