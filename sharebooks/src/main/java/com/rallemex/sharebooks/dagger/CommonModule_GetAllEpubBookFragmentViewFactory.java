/*
 * Provides CommonViewInterface.AllEpubBookFragmentView, a fragment view rather than an activity
 * view. Each get calls CommonModule.getAllEpubBookFragmentView and rejects null with
 * NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAllEpubBookFragmentViewFactory
    implements Factory<CommonViewInterface.AllEpubBookFragmentView> {
  private final CommonModule module;

  public CommonModule_GetAllEpubBookFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.AllEpubBookFragmentView get() {
    return Preconditions.checkNotNull(
        module.getAllEpubBookFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path; the factory keeps only the given module.
   */
  public static CommonModule_GetAllEpubBookFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetAllEpubBookFragmentViewFactory(module);
  }

  /**
   * Lets callers get the checked view from a module instance without building a factory.
   */
  public static CommonViewInterface.AllEpubBookFragmentView proxyGetAllEpubBookFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getAllEpubBookFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
