/*
 * Sets the presenter and Gson fields of an ActivityScannerBook through
 * BaseActivity_MembersInjector, so the fields it sets are the ones declared on the base activity.
 * The providers given to create are kept and queried on every injectMembers call.
 */
package com.rallemex.sharebooks.util.scanner;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityScannerBook_MembersInjector implements MembersInjector<ActivityScannerBook> {
    private final Provider<ActivityScannerBookPresenter>
            mPresenterProvider;
    private final Provider<Gson> mGsonProvider;

    public ActivityScannerBook_MembersInjector(
            Provider<ActivityScannerBookPresenter> mPresenterProvider,
            Provider<Gson> mGsonProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<ActivityScannerBook> create(
            Provider<ActivityScannerBookPresenter> mPresenterProvider,
            Provider<Gson> mGsonProvider) {
        return new ActivityScannerBook_MembersInjector(mPresenterProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(ActivityScannerBook instance) {
        // The presenter is injected before Gson, and each value is fetched from its provider at
        // injection time rather than when the injector is built.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
