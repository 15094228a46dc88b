/*
 * Provides the CollectHomeFragmentView that CommonModule returns from getLibraryHomeActivityView.
 * Instances come from create and answer get for Dagger; the static proxy reaches the same getter
 * without a factory, and both paths throw when it yields null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryHomeActivityViewFactory implements Factory<CommonViewInterface.CollectHomeFragmentView> {
  private final CommonModule module;

  public CommonModule_GetLibraryHomeActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectHomeFragmentView get() {
    // Not memoized: two get calls mean two module calls, and null on either raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getLibraryHomeActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryHomeActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryHomeActivityViewFactory(module);
  }

  public static CommonViewInterface.CollectHomeFragmentView proxyGetLibraryHomeActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryHomeActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
