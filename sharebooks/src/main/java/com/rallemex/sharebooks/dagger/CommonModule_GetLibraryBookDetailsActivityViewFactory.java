/*
 * Exposes the CollectBookDetailsActivityView from CommonModule's getLibraryBookDetailsActivityView
 * as a Dagger Factory. The instance path (create, then get) and the static proxy path both call
 * that getter and both apply the same non-null check before returning.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryBookDetailsActivityViewFactory implements Factory<CommonViewInterface.CollectBookDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetLibraryBookDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectBookDetailsActivityView get() {
    // Throws NullPointerException with the given text instead of passing a null view on to
    // whatever depends on it.
    return Preconditions.checkNotNull(
        module.getLibraryBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryBookDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryBookDetailsActivityViewFactory(module);
  }

  /**
   * Static route that needs no factory object, only a module instance; its null rule matches get.
   */
  public static CommonViewInterface.CollectBookDetailsActivityView proxyGetLibraryBookDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
