/*
 * Supplies CommonViewInterface.CardTelephoneActivityActivity from a CommonModule, either via an
 * instance from create() whose get() delegates to the stored module, or via the static proxy on a
 * given module. A null from getCardTelephoneActivityActivity() is turned into a
 * NullPointerException by Preconditions.checkNotNull on both paths.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetCardTelephoneActivityActivityFactory implements Factory<CommonViewInterface.CardTelephoneActivityActivity> {
  private final CommonModule module;

  public CommonModule_GetCardTelephoneActivityActivityFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CardTelephoneActivityActivity get() {
    return Preconditions.checkNotNull(
        module.getCardTelephoneActivityActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetCardTelephoneActivityActivityFactory create(CommonModule module) {
    return new CommonModule_GetCardTelephoneActivityActivityFactory(module);
  }

  /**
   * The same call and check as get(), with the module supplied by the caller instead of the field.
   */
  public static CommonViewInterface.CardTelephoneActivityActivity proxyGetCardTelephoneActivityActivity(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getCardTelephoneActivityActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
