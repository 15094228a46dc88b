/*
 * Produces Gson by calling AppModule.provideGson$app_xiaomiRelease on every get, so any caching
 * happens in the module or outside this factory. Preconditions.checkNotNull turns a null result
 * into a NullPointerException with the given message. The static proxy does the same without a
 * factory instance.
 */
package com.rallemex.sharebooks.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGson$app_xiaomiReleaseFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGson$app_xiaomiReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGson$app_xiaomiReleaseFactory create(AppModule module) {
    return new AppModule_ProvideGson$app_xiaomiReleaseFactory(module);
  }

  public static Gson proxyProvideGson$app_xiaomiRelease(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
