/*
 * Bridges CommonModule.getChangeTelePhoneActivityView3() to the Factory interface for
 * CommonViewInterface.ChangeTelePhoneActivityView3. create() builds the factory around a module;
 * get() then forwards to that module each time. The static proxy skips the factory object. Either
 * way, a null result is rejected with a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetChangeTelePhoneActivityView3Factory implements Factory<CommonViewInterface.ChangeTelePhoneActivityView3> {
  private final CommonModule module;

  public CommonModule_GetChangeTelePhoneActivityView3Factory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ChangeTelePhoneActivityView3 get() {
    return Preconditions.checkNotNull(
        module.getChangeTelePhoneActivityView3(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it just allows building the factory through a static call.
   */
  public static CommonModule_GetChangeTelePhoneActivityView3Factory create(CommonModule module) {
    return new CommonModule_GetChangeTelePhoneActivityView3Factory(module);
  }

  public static CommonViewInterface.ChangeTelePhoneActivityView3 proxyGetChangeTelePhoneActivityView3(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getChangeTelePhoneActivityView3(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
