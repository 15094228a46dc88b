/*
 * Supplies BaseApi by passing each get to BaseApiModule.getBaseApi$app_xiaomiRelease and rejecting
 * a null result with NullPointerException. create binds the factory to one module.
 * proxyGetBaseApi$app_xiaomiRelease makes the same checked call statically.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApiModule_GetBaseApi$app_xiaomiReleaseFactory
    implements Factory<BaseApi> {
  private final BaseApiModule module;

  public BaseApiModule_GetBaseApi$app_xiaomiReleaseFactory(BaseApiModule module) {
    this.module = module;
  }

  @Override
  public BaseApi get() {
    // Nothing is cached here: two get calls invoke the module method twice.
    return Preconditions.checkNotNull(
        module.getBaseApi$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseApiModule_GetBaseApi$app_xiaomiReleaseFactory create(BaseApiModule module) {
    return new BaseApiModule_GetBaseApi$app_xiaomiReleaseFactory(module);
  }

  public static BaseApi proxyGetBaseApi$app_xiaomiRelease(BaseApiModule instance) {
    return Preconditions.checkNotNull(
        instance.getBaseApi$app_xiaomiRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
