/*
 * Makes CommonModule's MyOrderFragmentActivityView injectable as a Dagger Factory. get on a
 * factory from create calls getMyOrderFragmentActivityView on the stored module; the static proxy
 * calls it on a module argument, and both throw rather than return null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyOrderFragmentActivityViewFactory implements Factory<CommonViewInterface.MyOrderFragmentActivityView> {
  private final CommonModule module;

  public CommonModule_GetMyOrderFragmentActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyOrderFragmentActivityView get() {
    // Goes back to the module on every call and raises NullPointerException with this text if it
    // returns null.
    return Preconditions.checkNotNull(
        module.getMyOrderFragmentActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyOrderFragmentActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMyOrderFragmentActivityViewFactory(module);
  }

  public static CommonViewInterface.MyOrderFragmentActivityView proxyGetMyOrderFragmentActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyOrderFragmentActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
