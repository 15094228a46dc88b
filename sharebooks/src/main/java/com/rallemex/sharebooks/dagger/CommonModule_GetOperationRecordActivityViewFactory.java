/*
 * Hands Dagger the operation-record view that CommonModule provides. The factory keeps one module
 * and calls its provider method on every get(). The static proxy calls the same method on a module
 * given by the caller.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetOperationRecordActivityViewFactory implements Factory<CommonViewInterface.OperationRecordActivityView> {
  private final CommonModule module;

  public CommonModule_GetOperationRecordActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.OperationRecordActivityView get() {
    // If the module's method returns null, checkNotNull throws a NullPointerException carrying
    // this message, so nothing downstream receives null.
    return Preconditions.checkNotNull(
        module.getOperationRecordActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetOperationRecordActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetOperationRecordActivityViewFactory(module);
  }

  public static CommonViewInterface.OperationRecordActivityView proxyGetOperationRecordActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getOperationRecordActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
