/*
 * Lets Dagger obtain the other-user book-search view that CommonModule provides. The factory
 * stores one module and calls it again on every get(). The static proxy does the same for a
 * caller-supplied module without building a factory.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetOtherUseBookSearchActivityViewFactory implements Factory<CommonViewInterface.OtherUseBookSearchActivityView> {
  private final CommonModule module;

  public CommonModule_GetOtherUseBookSearchActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.OtherUseBookSearchActivityView get() {
    // checkNotNull turns a null return from the module into an immediate NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.getOtherUseBookSearchActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetOtherUseBookSearchActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetOtherUseBookSearchActivityViewFactory(module);
  }

  public static CommonViewInterface.OtherUseBookSearchActivityView proxyGetOtherUseBookSearchActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getOtherUseBookSearchActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
