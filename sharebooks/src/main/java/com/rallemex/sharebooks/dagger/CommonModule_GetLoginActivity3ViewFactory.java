/*
 * Provides the LoginActivity3View from CommonModule through a Dagger Factory. A factory from
 * create answers each get by calling getLoginActivity3View, and the static proxy does the same on
 * a supplied module; both end in an exception if the view is null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetLoginActivity3ViewFactory implements Factory<CommonViewInterface.LoginActivity3View> {
  private final CommonModule module;

  public CommonModule_GetLoginActivity3ViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.LoginActivity3View get() {
    // Nothing is stored between calls; null from the module becomes NullPointerException.
    return Preconditions.checkNotNull(
        module.getLoginActivity3View(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetLoginActivity3ViewFactory create(CommonModule module) {
    return new CommonModule_GetLoginActivity3ViewFactory(module);
  }

  public static CommonViewInterface.LoginActivity3View proxyGetLoginActivity3View(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getLoginActivity3View(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
