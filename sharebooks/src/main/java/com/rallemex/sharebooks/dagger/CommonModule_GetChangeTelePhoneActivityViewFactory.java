/*
 * Provides CommonViewInterface.ChangeTelePhoneActivityView through the CommonModule given at
 * construction. Every get() calls getChangeTelePhoneActivityView() again and checks the result,
 * and the static proxy does the same for a module passed in. A null from the module stops with a
 * NullPointerException before any caller sees it.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetChangeTelePhoneActivityViewFactory implements Factory<CommonViewInterface.ChangeTelePhoneActivityView> {
  private final CommonModule module;

  public CommonModule_GetChangeTelePhoneActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ChangeTelePhoneActivityView get() {
    // The factory keeps no copy of the view; a fresh module call backs each get().
    return Preconditions.checkNotNull(
        module.getChangeTelePhoneActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetChangeTelePhoneActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetChangeTelePhoneActivityViewFactory(module);
  }

  public static CommonViewInterface.ChangeTelePhoneActivityView proxyGetChangeTelePhoneActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getChangeTelePhoneActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
