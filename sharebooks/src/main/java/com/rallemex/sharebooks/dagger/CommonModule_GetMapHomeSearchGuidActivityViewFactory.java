/*
 * Exposes the MapHomeSearchGuidActivityView from CommonModule to the Dagger graph. Both the create
 * plus get route and the static proxy route call getMapHomeSearchGuidActivityView, and both check
 * that the result is not null before returning it.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMapHomeSearchGuidActivityViewFactory implements Factory<CommonViewInterface.MapHomeSearchGuidActivityView> {
  private final CommonModule module;

  public CommonModule_GetMapHomeSearchGuidActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MapHomeSearchGuidActivityView get() {
    // Unmemoized delegation: each get calls the module, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getMapHomeSearchGuidActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMapHomeSearchGuidActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMapHomeSearchGuidActivityViewFactory(module);
  }

  /**
   * Lets callers that hold only a module get the view under the same null rule as get.
   */
  public static CommonViewInterface.MapHomeSearchGuidActivityView proxyGetMapHomeSearchGuidActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMapHomeSearchGuidActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
