/*
 * Injects a NewBookListActivity: two providers stored at construction supply a
 * NewBookListPresenter and a Gson, which injectMembers passes to the base activity injector's
 * setters in that order.
 */
package com.rallemex.sharebooks.operation.ui.newbook;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.NewBookListPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBookListActivity_MembersInjector implements MembersInjector<NewBookListActivity> {
  private final Provider<NewBookListPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public NewBookListActivity_MembersInjector(Provider<NewBookListPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Returns a new injector on every call and keeps no cache of earlier instances.
   */
  public static MembersInjector<NewBookListActivity> create(
      Provider<NewBookListPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new NewBookListActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(NewBookListActivity instance) {
    // get() runs here on each injection, so a presenter provider that throws stops injection
    // before Gson is set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
