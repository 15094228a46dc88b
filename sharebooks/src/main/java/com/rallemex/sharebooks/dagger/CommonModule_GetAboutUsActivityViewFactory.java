/*
 * Supplies CommonViewInterface.AboutUsActivityView by calling CommonModule.getAboutUsActivityView
 * on each get and turning a null return into NullPointerException. create binds one module. The
 * static proxy repeats the checked call for a given module instance.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAboutUsActivityViewFactory
    implements Factory<CommonViewInterface.AboutUsActivityView> {
  private final CommonModule module;

  public CommonModule_GetAboutUsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.AboutUsActivityView get() {
    return Preconditions.checkNotNull(
        module.getAboutUsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetAboutUsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetAboutUsActivityViewFactory(module);
  }

  /**
   * Uses the same null check as get, so both paths fail the same way when the module returns null.
   */
  public static CommonViewInterface.AboutUsActivityView proxyGetAboutUsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getAboutUsActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
 }
}
