/*
 * Supplies the MyApplication instance by asking AppModule.provideMyApplication$app_xiaomiRelease
 * each time get is called. A null from the module raises NullPointerException through
 * Preconditions.checkNotNull, so this binding never yields null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.base.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMyApplication$app_xiaomiReleaseFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideMyApplication$app_xiaomiReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return Preconditions.checkNotNull(
        module.provideMyApplication$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMyApplication$app_xiaomiReleaseFactory create(AppModule module) {
    return new AppModule_ProvideMyApplication$app_xiaomiReleaseFactory(module);
  }

  /**
   * Makes the same checked call as get, usable with a module instance but no factory object.
   */
  public static MyApplication proxyProvideMyApplication$app_xiaomiRelease(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyApplication$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
