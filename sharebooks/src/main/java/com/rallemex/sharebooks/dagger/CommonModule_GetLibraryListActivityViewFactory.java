/*
 * Wraps CommonModule's getLibraryListActivityView as a Factory of CollectListActivityView. Dagger
 * obtains the factory through create and calls get; code that holds the module alone can use the
 * static proxy, which checks the result for null the same way.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryListActivityViewFactory implements Factory<CommonViewInterface.CollectListActivityView> {
  private final CommonModule module;

  public CommonModule_GetLibraryListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectListActivityView get() {
    // Delegates straight to the module and fails fast with NullPointerException if the getter
    // gives back null.
    return Preconditions.checkNotNull(
        module.getLibraryListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryListActivityViewFactory(module);
  }

  public static CommonViewInterface.CollectListActivityView proxyGetLibraryListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
