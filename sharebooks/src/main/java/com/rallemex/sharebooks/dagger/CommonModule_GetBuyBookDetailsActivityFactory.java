/*
 * Exposes CommonModule.getBuyBookDetailsActivity() as a Factory of
 * CommonViewInterface.MyBuyBookDetailsActivityView. The instance path is create() then get(); the
 * static path is the proxy method with a module argument. Both refuse a null from the module by
 * throwing a NullPointerException with the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBuyBookDetailsActivityFactory implements Factory<CommonViewInterface.MyBuyBookDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetBuyBookDetailsActivityFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyBuyBookDetailsActivityView get() {
    // The type returned is MyBuyBookDetailsActivityView even though the module method is named
    // getBuyBookDetailsActivity.
    return Preconditions.checkNotNull(
        module.getBuyBookDetailsActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBuyBookDetailsActivityFactory create(CommonModule module) {
    return new CommonModule_GetBuyBookDetailsActivityFactory(module);
  }

  public static CommonViewInterface.MyBuyBookDetailsActivityView proxyGetBuyBookDetailsActivity(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBuyBookDetailsActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
