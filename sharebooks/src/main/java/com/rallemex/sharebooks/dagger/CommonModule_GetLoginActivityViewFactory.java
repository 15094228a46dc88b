/*
 * Binds CommonModule's getLoginActivityView into the graph as a Factory of LoginActivityView. get
 * works on the module held since create, the static proxy on the one handed in, and both throw
 * rather than return null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLoginActivityViewFactory implements Factory<CommonViewInterface.LoginActivityView> {
  private final CommonModule module;

  public CommonModule_GetLoginActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.LoginActivityView get() {
    // Re-invokes the module on every get; a null view stops here with NullPointerException and
    // this message.
    return Preconditions.checkNotNull(
        module.getLoginActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLoginActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetLoginActivityViewFactory(module);
  }

  public static CommonViewInterface.LoginActivityView proxyGetLoginActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLoginActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
