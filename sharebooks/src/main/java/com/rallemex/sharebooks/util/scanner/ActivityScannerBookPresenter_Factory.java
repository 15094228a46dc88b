/*
 * Builds ActivityScannerBookPresenter instances for Dagger, taking a CommonModel and the scanner
 * activity view from two providers. The static create method wraps the providers, and the factory
 * holds no other state.
 */
package com.rallemex.sharebooks.util.scanner;

import com.rallemex.sharebooks.dagger.CommonModel;
import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityScannerBookPresenter_Factory
        implements Factory<ActivityScannerBookPresenter> {
    private final Provider<CommonModel> cProvider;

    private final Provider<CommonViewInterface.ActivityScannerBookActivityView> vProvider;

    public ActivityScannerBookPresenter_Factory(
            Provider<CommonModel> cProvider,
            Provider<CommonViewInterface.ActivityScannerBookActivityView> vProvider) {
        this.cProvider = cProvider;
        this.vProvider = vProvider;
    }

    @Override
    public ActivityScannerBookPresenter get() {
        // Each call asks both providers again and returns a new presenter, so any sharing of the
        // model or view is decided by the providers, not here.
        return new ActivityScannerBookPresenter(cProvider.get(), vProvider.get());
    }

    public static ActivityScannerBookPresenter_Factory create(
            Provider<CommonModel> cProvider,
            Provider<CommonViewInterface.ActivityScannerBookActivityView> vProvider) {
        return new ActivityScannerBookPresenter_Factory(cProvider, vProvider);
    }
}
