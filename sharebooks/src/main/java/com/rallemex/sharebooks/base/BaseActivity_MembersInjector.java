/*
 * Sets a BaseActivity's mPresenter and mGson fields after the activity exists, taking each value
 * from its own Provider. injectMembers reads both providers and passes the values to the static
 * injectMPresenter and injectMGson setters. Those setters write the fields directly, so the fields
 * must be visible within this package.
 */
package com.rallemex.sharebooks.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends BasePresenter<?,?>> implements MembersInjector<BaseActivity<T>> {
    private final Provider<T> mPresenterProvider;

    private final Provider<Gson> mGsonProvider;

    public BaseActivity_MembersInjector(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mGsonProvider = mGsonProvider;
    }

    public static <T extends BasePresenter<?,?>> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        return new BaseActivity_MembersInjector<T>(mPresenterProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        // The presenter is set before Gson. Each get call may give a new or a shared instance,
        // depending on how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMGson(instance, mGsonProvider.get());
    }

    public static <T extends BasePresenter<?,?>> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static <T extends BasePresenter<?,?>> void injectMGson(BaseActivity<T> instance, Gson mGson) {
        instance.mGson = mGson;
    }
}
