/*
 * Hands CommonModule's MineFragmentView to the graph through a Factory. The create route keeps the
 * module for later get calls and the static proxy takes it as a parameter; each calls
 * getMineFragmentView and rejects null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMineFragmentViewFactory implements Factory<CommonViewInterface.MineFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMineFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MineFragmentView get() {
    // No result is kept between calls; a null view from the module becomes NullPointerException.
    return Preconditions.checkNotNull(
        module.getMineFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMineFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMineFragmentViewFactory(module);
  }

  public static CommonViewInterface.MineFragmentView proxyGetMineFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMineFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
