/*
 * Gives Dagger the operation-record details view that CommonModule provides. get() delegates to
 * the module stored by the constructor, and create() is only a static way to build the factory.
 * The static proxy applies the same null check to any module instance it is handed.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetOperationRecordDetailsActivityViewFactory implements Factory<CommonViewInterface.OperationRecordDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetOperationRecordDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.OperationRecordDetailsActivityView get() {
    // A null from getOperationRecordDetailsActivityView makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getOperationRecordDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetOperationRecordDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetOperationRecordDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.OperationRecordDetailsActivityView proxyGetOperationRecordDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getOperationRecordDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
