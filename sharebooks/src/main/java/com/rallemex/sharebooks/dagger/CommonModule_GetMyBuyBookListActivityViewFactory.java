/*
 * Exposes CommonModule's MyBuyBookListActivityView to Dagger. A factory made by create forwards
 * each get to getMyBuyBookListActivityView, and the static proxy does the same from a module
 * passed in; both paths refuse a null result.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyBuyBookListActivityViewFactory implements Factory<CommonViewInterface.MyBuyBookListActivityView> {
  private final CommonModule module;

  public CommonModule_GetMyBuyBookListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyBuyBookListActivityView get() {
    // Throws NullPointerException with the given message when the module getter yields null;
    // otherwise returns its value directly.
    return Preconditions.checkNotNull(
        module.getMyBuyBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyBuyBookListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMyBuyBookListActivityViewFactory(module);
  }

  public static CommonViewInterface.MyBuyBookListActivityView proxyGetMyBuyBookListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyBuyBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
