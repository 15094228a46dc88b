/*
 * Gives out CommonViewInterface.FirstActivityView by delegating to
 * CommonModule.getFirstActivityView(). The factory route (create, then get) and the static proxy
 * route both pass the result through Preconditions.checkNotNull, so a null from the module throws
 * a NullPointerException instead of being returned.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetFirstActivityViewFactory implements Factory<CommonViewInterface.FirstActivityView> {
  private final CommonModule module;

  public CommonModule_GetFirstActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.FirstActivityView get() {
    // The module is called on every get(); this factory caches nothing.
    return Preconditions.checkNotNull(
        module.getFirstActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetFirstActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetFirstActivityViewFactory(module);
  }

  public static CommonViewInterface.FirstActivityView proxyGetFirstActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getFirstActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
