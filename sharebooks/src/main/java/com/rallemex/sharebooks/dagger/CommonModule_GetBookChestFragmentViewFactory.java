/*
 * Binds CommonViewInterface.BookChestOrderFragmentView to CommonModule.getBookChestFragmentView.
 * The method name says BookChest while the returned type says BookChestOrder, so search by the
 * type when tracing this binding.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookChestFragmentViewFactory
    implements Factory<CommonViewInterface.BookChestOrderFragmentView> {
  private final CommonModule module;

  public CommonModule_GetBookChestFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookChestOrderFragmentView get() {
    // A null from the module throws NullPointerException; otherwise the view passes through
    // unchanged and is not cached.
    return Preconditions.checkNotNull(
        module.getBookChestFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookChestFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetBookChestFragmentViewFactory(module);
  }

  public static CommonViewInterface.BookChestOrderFragmentView proxyGetBookChestFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookChestFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
