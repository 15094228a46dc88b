/*
 * Provides CommonModule's MapHomeSearchActivityView through a Dagger Factory. The factory from
 * create calls getMapHomeSearchActivityView on its stored module at each get, and the static proxy
 * calls it on a given module; both fail on a null view.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMapHomeSearchActivityViewFactory implements Factory<CommonViewInterface.MapHomeSearchActivityView> {
  /**
   * Set once in the constructor and never checked, so a null module shows up only when get runs.
   */
  private final CommonModule module;

  public CommonModule_GetMapHomeSearchActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MapHomeSearchActivityView get() {
    // Each call goes back to the module; null is turned into NullPointerException.
    return Preconditions.checkNotNull(
        module.getMapHomeSearchActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMapHomeSearchActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMapHomeSearchActivityViewFactory(module);
  }

  public static CommonViewInterface.MapHomeSearchActivityView proxyGetMapHomeSearchActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMapHomeSearchActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
