/*
 * Provides CommonViewInterface.BookChestOperationDetailsActivityView from one CommonModule, fixed
 * at construction. Both get and proxyGetBookChestOperationDetailsActivityView call
 * getBookChestOperationDetailsActivityView and pass the result through Preconditions.checkNotNull.
 * A null view therefore stops injection with NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookChestOperationDetailsActivityViewFactory
    implements Factory<CommonViewInterface.BookChestOperationDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookChestOperationDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookChestOperationDetailsActivityView get() {
    // Nothing is stored between calls; the module method runs once per get.
    return Preconditions.checkNotNull(
        module.getBookChestOperationDetailsActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookChestOperationDetailsActivityViewFactory create(
      CommonModule module) {
    return new CommonModule_GetBookChestOperationDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.BookChestOperationDetailsActivityView
      proxyGetBookChestOperationDetailsActivityView(CommonModule instance) {
    // Same module call and message as get, so either entry point behaves alike.
    return Preconditions.checkNotNull(
        instance.getBookChestOperationDetailsActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
