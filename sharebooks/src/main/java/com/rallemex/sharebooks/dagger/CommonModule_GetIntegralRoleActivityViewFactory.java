/*
 * Hands the CommonModule's IntegralRoleActivityView to Dagger as a Factory. create wraps a module
 * for the graph, and the static proxy serves callers holding only the module; both read the same
 * getter and reject null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetIntegralRoleActivityViewFactory implements Factory<CommonViewInterface.IntegralRoleActivityView> {
  private final CommonModule module;

  public CommonModule_GetIntegralRoleActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.IntegralRoleActivityView get() {
    // Asks the module afresh on every call, since nothing is cached here, and throws
    // NullPointerException with this message when the getter returns null.
    return Preconditions.checkNotNull(
        module.getIntegralRoleActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetIntegralRoleActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetIntegralRoleActivityViewFactory(module);
  }

  public static CommonViewInterface.IntegralRoleActivityView proxyGetIntegralRoleActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getIntegralRoleActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
