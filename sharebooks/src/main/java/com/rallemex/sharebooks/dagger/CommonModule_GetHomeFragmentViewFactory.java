/*
 * Hands out CommonViewInterface.HomeFragmentView by calling getHomeFragmentView() on a stored
 * CommonModule. get() and the static proxy both apply Preconditions.checkNotNull, so a null from
 * the module throws a NullPointerException rather than reaching the code that asked for the view.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetHomeFragmentViewFactory implements Factory<CommonViewInterface.HomeFragmentView> {
  private final CommonModule module;

  public CommonModule_GetHomeFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.HomeFragmentView get() {
    // Each get() repeats the module call; no instance is cached here.
    return Preconditions.checkNotNull(
        module.getHomeFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetHomeFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetHomeFragmentViewFactory(module);
  }

  public static CommonViewInterface.HomeFragmentView proxyGetHomeFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getHomeFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
