/*
 * Delivers the LibraryRecordDetailsView from CommonModule to Dagger. create builds a factory bound
 * to one module, whose get calls getLibraryRecordDetailsView; the static proxy calls that getter
 * on any module passed in, and both refuse a null view.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLibraryRecordDetailsViewFactory implements Factory<CommonViewInterface.LibraryRecordDetailsView> {
  private final CommonModule module;

  public CommonModule_GetLibraryRecordDetailsViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.LibraryRecordDetailsView get() {
    // The module is consulted on every get; a null answer ends in NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.getLibraryRecordDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLibraryRecordDetailsViewFactory create(CommonModule module) {
    return new CommonModule_GetLibraryRecordDetailsViewFactory(module);
  }

  /**
   * Same result and null rule as get, without creating a factory.
   */
  public static CommonViewInterface.LibraryRecordDetailsView proxyGetLibraryRecordDetailsView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLibraryRecordDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
