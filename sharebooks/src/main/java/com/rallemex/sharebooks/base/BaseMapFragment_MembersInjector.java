/*
 * Injects a BaseMapFragment with the same two values as a BaseFragment by reusing
 * BaseFragment_MembersInjector's static setters. Those setters accept it because BaseMapFragment
 * is a BaseFragment subtype. Only the providers and the create factory belong to this class.
 */
package com.rallemex.sharebooks.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMapFragment_MembersInjector<T extends BasePresenter<?,?>> implements MembersInjector<BaseMapFragment<T>> {
    private final Provider<T> mPresenterProvider;

    private final Provider<Gson> mGsonProvider;

    public BaseMapFragment_MembersInjector(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mGsonProvider = mGsonProvider;
    }

    public static <T extends BasePresenter<?,?>> MembersInjector<BaseMapFragment<T>> create(Provider<T> mPresenterProvider, Provider<Gson> mGsonProvider) {
        return new BaseMapFragment_MembersInjector<T>(mPresenterProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(BaseMapFragment<T> instance) {
        // Any change to how the BaseFragment fields are injected therefore applies here too, with
        // no edits to this class.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
