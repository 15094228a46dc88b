/*
 * Hands out the CommonViewInterface.BookChestOrderDetailsActivityView that a CommonModule
 * provides, either through get() on an instance made by create() or through the static proxy call.
 * Both routes pass the module's result through Preconditions.checkNotNull, so a null from the
 * module throws a NullPointerException carrying the given message instead of reaching the caller.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookChestOrderDetailsActivityViewFactory implements Factory<CommonViewInterface.BookChestOrderDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookChestOrderDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookChestOrderDetailsActivityView get() {
    // Nothing is cached: each get() asks the module again, so sharing depends on what the module
    // returns.
    return Preconditions.checkNotNull(
        module.getBookChestOrderDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookChestOrderDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookChestOrderDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.BookChestOrderDetailsActivityView proxyGetBookChestOrderDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookChestOrderDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
