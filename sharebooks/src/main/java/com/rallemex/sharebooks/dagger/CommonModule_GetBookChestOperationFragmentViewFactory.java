/*
 * Supplies CommonViewInterface.BookChestOperationFragmentView by calling
 * CommonModule.getBookChestOperationFragmentView on each get and rejecting null through
 * Preconditions.checkNotNull. create and the constructor both just store the module. The static
 * proxy repeats the checked call without a factory.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookChestOperationFragmentViewFactory
    implements Factory<CommonViewInterface.BookChestOperationFragmentView> {
  private final CommonModule module;

  public CommonModule_GetBookChestOperationFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookChestOperationFragmentView get() {
    return Preconditions.checkNotNull(
        module.getBookChestOperationFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookChestOperationFragmentViewFactory create(
      CommonModule module) {
    return new CommonModule_GetBookChestOperationFragmentViewFactory(module);
  }

  public static CommonViewInterface.BookChestOperationFragmentView proxyGetBookChestOperationFragmentView(
      CommonModule instance) {
    // Uses the same null check as get, so a null view fails the same way whichever path is used.
    return Preconditions.checkNotNull(
        instance.getBookChestOperationFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
