/*
 * Provides CommonViewInterface.IntegralActivityView by forwarding to
 * CommonModule.getIntegralActivityView(). The factory from create() keeps the module and calls it
 * on each get(); the static proxy does the same for a given module. Either way, a null result
 * throws a NullPointerException with the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetIntegralActivityViewFactory implements Factory<CommonViewInterface.IntegralActivityView> {
  private final CommonModule module;

  public CommonModule_GetIntegralActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.IntegralActivityView get() {
    return Preconditions.checkNotNull(
        module.getIntegralActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetIntegralActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetIntegralActivityViewFactory(module);
  }

  /**
   * Needs only a module argument, so it works without a factory instance.
   */
  public static CommonViewInterface.IntegralActivityView proxyGetIntegralActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getIntegralActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
