/*
 * Makes CommonModule's MainActivityView available to Dagger. A factory built with create forwards
 * each get to getMainActivityView, and the static proxy reaches the same getter from a bare
 * module; each rejects a null return.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMainActivityViewFactory implements Factory<CommonViewInterface.MainActivityView> {
  private final CommonModule module;

  public CommonModule_GetMainActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MainActivityView get() {
    // No caching in this class: every get is a fresh module call, and null raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getMainActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMainActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMainActivityViewFactory(module);
  }

  public static CommonViewInterface.MainActivityView proxyGetMainActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMainActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
