/*
 * Supplies CommonViewInterface.AddLibsIdCardActivityView by calling
 * CommonModule.getAddLibsIdCardActivityView. Both get and the static proxy apply
 * Preconditions.checkNotNull, so neither path returns null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAddLibsIdCardActivityViewFactory
    implements Factory<CommonViewInterface.AddLibsIdCardActivityView> {
  /**
   * Set once in the constructor; every view comes from this module.
   */
  private final CommonModule module;

  public CommonModule_GetAddLibsIdCardActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.AddLibsIdCardActivityView get() {
    // Each get repeats the module call and the check, and stores no result.
    return Preconditions.checkNotNull(
        module.getAddLibsIdCardActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetAddLibsIdCardActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetAddLibsIdCardActivityViewFactory(module);
  }

  public static CommonViewInterface.AddLibsIdCardActivityView proxyGetAddLibsIdCardActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getAddLibsIdCardActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
