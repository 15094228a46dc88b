/*
 * Gives out CommonViewInterface.CardTelephoneActivityActivity2 by calling
 * getCardTelephoneActivityActivity2() on the CommonModule it holds. get() and the static proxy
 * share the same body: call the module, then check for null. A null return throws a
 * NullPointerException, so code asking for the view never receives null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetCardTelephoneActivityActivity2Factory implements Factory<CommonViewInterface.CardTelephoneActivityActivity2> {
  private final CommonModule module;

  public CommonModule_GetCardTelephoneActivityActivity2Factory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CardTelephoneActivityActivity2 get() {
    // The module is asked again on each call; whether one object is shared rests on the module.
    return Preconditions.checkNotNull(
        module.getCardTelephoneActivityActivity2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetCardTelephoneActivityActivity2Factory create(CommonModule module) {
    return new CommonModule_GetCardTelephoneActivityActivity2Factory(module);
  }

  public static CommonViewInterface.CardTelephoneActivityActivity2 proxyGetCardTelephoneActivityActivity2(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getCardTelephoneActivityActivity2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
