/*
 * Supplies CommonViewInterface.BookChestHomeActivityView by calling
 * CommonModule.getBookChestHomeActivityView on each get, after a null check that throws
 * NullPointerException. create wraps a module. The static proxy offers the same checked call to
 * code holding only a module instance.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookChestHomeActivityViewFactory
    implements Factory<CommonViewInterface.BookChestHomeActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookChestHomeActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookChestHomeActivityView get() {
    // Every call reaches the module again, so any single-instance behaviour must come from the
    // module or an outer scope.
    return Preconditions.checkNotNull(
        module.getBookChestHomeActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookChestHomeActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookChestHomeActivityViewFactory(module);
  }

  public static CommonViewInterface.BookChestHomeActivityView proxyGetBookChestHomeActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookChestHomeActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
