/*
 * Yields CommonViewInterface.AddIDCardActivityView from CommonModule.getAddIDCardActivityView,
 * checked against null on every get. The static proxy accepts a module directly, for callers that
 * hold no factory.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAddIDCardActivityViewFactory
    implements Factory<CommonViewInterface.AddIDCardActivityView> {
  private final CommonModule module;

  public CommonModule_GetAddIDCardActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.AddIDCardActivityView get() {
    // A null from the module throws NullPointerException with the message below instead of leaving
    // an empty field.
    return Preconditions.checkNotNull(
        module.getAddIDCardActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetAddIDCardActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetAddIDCardActivityViewFactory(module);
  }

  /**
   * Mirrors get, including the null check.
   */
  public static CommonViewInterface.AddIDCardActivityView proxyGetAddIDCardActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getAddIDCardActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
