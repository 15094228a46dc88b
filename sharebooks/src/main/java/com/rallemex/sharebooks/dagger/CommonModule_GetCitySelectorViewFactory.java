/*
 * Gives CommonViewInterface.CitySelectorView by calling getCitySelectorView() on a held
 * CommonModule, either through get() on a factory from create() or through the static proxy. Both
 * run Preconditions.checkNotNull on the result, so a null from the module throws a
 * NullPointerException instead of being returned.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetCitySelectorViewFactory implements Factory<CommonViewInterface.CitySelectorView> {
  private final CommonModule module;

  public CommonModule_GetCitySelectorViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CitySelectorView get() {
    // Called anew on every get(); this class keeps no state beyond the module.
    return Preconditions.checkNotNull(
        module.getCitySelectorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetCitySelectorViewFactory create(CommonModule module) {
    return new CommonModule_GetCitySelectorViewFactory(module);
  }

  public static CommonViewInterface.CitySelectorView proxyGetCitySelectorView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getCitySelectorView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
