/*
 * Does for BaseFragment what the activity injector does for BaseActivity. Once the fragment
 * exists, injectMembers takes one presenter and one Gson from the stored providers and writes them
 * into mPresenter and mGson. The static setters are public, so subclass injectors can reuse them.
 */
package com.rallemex.sharebooks.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter<?,?>> implements MembersInjector<BaseFragment<T>> {
    private final Provider<T> mPresenterProvider;

    private final Provider<Gson> mGsonProvider;

    public BaseFragment_MembersInjector(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mGsonProvider = mGsonProvider;
    }

    public static <T extends BasePresenter<?,?>> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        return new BaseFragment_MembersInjector<T>(mPresenterProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(BaseFragment<T> instance) {
        // If the Gson provider throws, the presenter stays assigned while mGson remains unset,
        // because the two steps run in this order.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMGson(instance, mGsonProvider.get());
    }

    public static <T extends BasePresenter<?,?>> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static <T extends BasePresenter<?,?>> void injectMGson(BaseFragment<T> instance, Gson mGson) {
        instance.mGson = mGson;
    }
}
