/*
 * Exposes CommonModule.getHandleCardActivityView() as a Factory of
 * CommonViewInterface.HandleCardActivityView. The module kept in the final field backs every
 * get(); the static proxy runs the same lookup on a passed-in module. A null from the module
 * becomes a NullPointerException with the given message on both paths.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetHandleCardActivityViewFactory implements Factory<CommonViewInterface.HandleCardActivityView> {
  private final CommonModule module;

  public CommonModule_GetHandleCardActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.HandleCardActivityView get() {
    return Preconditions.checkNotNull(
        module.getHandleCardActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory around the given module, exactly as the constructor does.
   */
  public static CommonModule_GetHandleCardActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetHandleCardActivityViewFactory(module);
  }

  public static CommonViewInterface.HandleCardActivityView proxyGetHandleCardActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getHandleCardActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
