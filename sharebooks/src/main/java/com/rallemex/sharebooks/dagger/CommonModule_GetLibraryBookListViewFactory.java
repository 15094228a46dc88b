/*
 * Serves the LibraryBookListView held by CommonModule to the Dagger graph. A factory built by
 * create forwards each get to the module, and the static proxy does the same for a module passed
 * in, each failing on null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryBookListViewFactory implements Factory<CommonViewInterface.LibraryBookListView> {
  private final CommonModule module;

  public CommonModule_GetLibraryBookListViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.LibraryBookListView get() {
    // Runs getLibraryBookListView on the stored module every time; a null return raises
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.getLibraryBookListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryBookListViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryBookListViewFactory(module);
  }

  public static CommonViewInterface.LibraryBookListView proxyGetLibraryBookListView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryBookListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
