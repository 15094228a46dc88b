/*
 * Supplies the MapFragmentView returned by CommonModule as a Dagger Factory. create pairs the
 * factory with a module for later get calls; the static proxy serves direct callers, and both
 * paths stop with an exception on null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMapFragmentViewFactory implements Factory<CommonViewInterface.MapFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMapFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MapFragmentView get() {
    // Throws NullPointerException with the given message if getMapFragmentView returns null;
    // otherwise passes the view through.
    return Preconditions.checkNotNull(
        module.getMapFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMapFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMapFragmentViewFactory(module);
  }

  public static CommonViewInterface.MapFragmentView proxyGetMapFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMapFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
