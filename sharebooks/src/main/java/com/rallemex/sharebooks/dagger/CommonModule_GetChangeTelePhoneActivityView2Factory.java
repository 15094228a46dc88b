/*
 * Returns CommonViewInterface.ChangeTelePhoneActivityView2 as supplied by the CommonModule. The
 * module is fixed at construction and consulted on each get(); the static proxy does the same
 * lookup on any module passed to it. Both throw a NullPointerException with the given message if
 * the module hands back null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetChangeTelePhoneActivityView2Factory implements Factory<CommonViewInterface.ChangeTelePhoneActivityView2> {
  private final CommonModule module;

  public CommonModule_GetChangeTelePhoneActivityView2Factory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ChangeTelePhoneActivityView2 get() {
    // Nothing is stored between calls, so every get() repeats the module call.
    return Preconditions.checkNotNull(
        module.getChangeTelePhoneActivityView2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetChangeTelePhoneActivityView2Factory create(CommonModule module) {
    return new CommonModule_GetChangeTelePhoneActivityView2Factory(module);
  }

  public static CommonViewInterface.ChangeTelePhoneActivityView2 proxyGetChangeTelePhoneActivityView2(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getChangeTelePhoneActivityView2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
