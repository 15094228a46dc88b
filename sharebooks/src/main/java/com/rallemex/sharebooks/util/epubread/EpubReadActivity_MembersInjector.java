/*
 * Dagger members injector for EpubReadActivity. It holds a presenter provider and a Gson provider,
 * and injectMembers passes one value from each to the static setters in
 * BaseActivity_MembersInjector. create is the static factory that builds it from the two
 * providers.
 */
package com.rallemex.sharebooks.util.epubread;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.EpubReadActivityPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpubReadActivity_MembersInjector
    implements MembersInjector<EpubReadActivity> {
  private final Provider<EpubReadActivityPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public EpubReadActivity_MembersInjector(
      Provider<EpubReadActivityPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<EpubReadActivity> create(
      Provider<EpubReadActivityPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new EpubReadActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(EpubReadActivity instance) {
    // Calls get() on both providers each time, presenter first; whether this yields new instances
    // depends on how the providers are scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
