/*
 * Hands out CommonViewInterface.AddBookActivityView by calling CommonModule.getAddBookActivityView
 * on each get, with Preconditions.checkNotNull rejecting null. create wraps a module, and the
 * static proxy runs the same checked call.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAddBookActivityViewFactory
    implements Factory<CommonViewInterface.AddBookActivityView> {
  private final CommonModule module;

  public CommonModule_GetAddBookActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.AddBookActivityView get() {
    // Whether the same view object comes back each time depends on what the module method returns;
    // this factory keeps nothing.
    return Preconditions.checkNotNull(
        module.getAddBookActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetAddBookActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetAddBookActivityViewFactory(module);
  }

  public static CommonViewInterface.AddBookActivityView proxyGetAddBookActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getAddBookActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
