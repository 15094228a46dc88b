/*
 * Supplies the CollectByFollowFragmentView from CommonModule's getLibRaryByFollowFragmentView.
 * Dagger uses a Factory instance from create, while the static proxy asks a given module directly;
 * either way a null result is refused.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibRaryByFollowFragmentViewFactory implements Factory<CommonViewInterface.CollectByFollowFragmentView> {
  /**
   * Held for the factory's lifetime; the constructor does not check it, so a null module only
   * fails at the first get.
   */
  private final CommonModule module;

  public CommonModule_GetLibRaryByFollowFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectByFollowFragmentView get() {
    // Each get repeats the module call, so any reuse of one view instance is up to CommonModule,
    // not this factory.
    return Preconditions.checkNotNull(
        module.getLibRaryByFollowFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibRaryByFollowFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetLibRaryByFollowFragmentViewFactory(module);
  }

  public static CommonViewInterface.CollectByFollowFragmentView proxyGetLibRaryByFollowFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibRaryByFollowFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
