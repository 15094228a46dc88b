/*
 * Hands out CommonViewInterface.ChangeUserInfoActivityView by forwarding to
 * CommonModule.getChangeUserInfoActivityView(). The factory route (create, then get) and the
 * static proxy route run the same call followed by Preconditions.checkNotNull. As a result, a null
 * view turns into a NullPointerException with the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetChangeUserInfoActivityViewFactory implements Factory<CommonViewInterface.ChangeUserInfoActivityView> {
  private final CommonModule module;

  public CommonModule_GetChangeUserInfoActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ChangeUserInfoActivityView get() {
    // Each get() goes back to the module; nothing is cached in this class.
    return Preconditions.checkNotNull(
        module.getChangeUserInfoActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetChangeUserInfoActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetChangeUserInfoActivityViewFactory(module);
  }

  public static CommonViewInterface.ChangeUserInfoActivityView proxyGetChangeUserInfoActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getChangeUserInfoActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
