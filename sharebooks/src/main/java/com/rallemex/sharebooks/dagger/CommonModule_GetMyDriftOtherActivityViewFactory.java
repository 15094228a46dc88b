/*
 * Serves the MyDriftOtherActivityView held by CommonModule to Dagger. A factory built with create
 * calls getMyDriftOtherActivityView at every get, and the static proxy does so without a factory
 * object; each fails on a null view.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyDriftOtherActivityViewFactory implements Factory<CommonViewInterface.MyDriftOtherActivityView> {
  private final CommonModule module;

  public CommonModule_GetMyDriftOtherActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyDriftOtherActivityView get() {
    // Nothing is cached, so each get reaches the module, and null ends in NullPointerException.
    return Preconditions.checkNotNull(
        module.getMyDriftOtherActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyDriftOtherActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMyDriftOtherActivityViewFactory(module);
  }

  public static CommonViewInterface.MyDriftOtherActivityView proxyGetMyDriftOtherActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyDriftOtherActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
