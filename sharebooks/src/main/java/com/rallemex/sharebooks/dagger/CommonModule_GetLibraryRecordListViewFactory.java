/*
 * Turns CommonModule's getLibraryRecordListView into a Dagger Factory of LibraryRecordListView.
 * The create path keeps the module in a field for later get calls, while the static proxy takes
 * the module as an argument; both reject null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryRecordListViewFactory implements Factory<CommonViewInterface.LibraryRecordListView> {
  private final CommonModule module;

  public CommonModule_GetLibraryRecordListViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.LibraryRecordListView get() {
    // Calls the module each time and throws NullPointerException with this message on a null
    // result.
    return Preconditions.checkNotNull(
        module.getLibraryRecordListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryRecordListViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryRecordListViewFactory(module);
  }

  public static CommonViewInterface.LibraryRecordListView proxyGetLibraryRecordListView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryRecordListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
