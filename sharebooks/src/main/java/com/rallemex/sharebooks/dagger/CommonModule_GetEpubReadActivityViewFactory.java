/*
 * Provides CommonViewInterface.EpubReadActivityView from a CommonModule. A factory made by
 * create() stores the module and calls getEpubReadActivityView() on every get(); the static proxy
 * does the same on a given module. A null result on either route throws a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetEpubReadActivityViewFactory implements Factory<CommonViewInterface.EpubReadActivityView> {
  private final CommonModule module;

  public CommonModule_GetEpubReadActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.EpubReadActivityView get() {
    return Preconditions.checkNotNull(
        module.getEpubReadActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetEpubReadActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetEpubReadActivityViewFactory(module);
  }

  /**
   * Offers the same lookup and null check as get() without building a factory object.
   */
  public static CommonViewInterface.EpubReadActivityView proxyGetEpubReadActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getEpubReadActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
