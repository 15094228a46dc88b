/*
 * Supplies CommonViewInterface.ChooseStackPointView from a CommonModule. The module passed to
 * create() or the constructor is kept in a final field, and get() calls it every time. The static
 * proxy repeats the lookup on any module it is given. Null results on either route throw a
 * NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetChooseStackPointViewFactory implements Factory<CommonViewInterface.ChooseStackPointView> {
  private final CommonModule module;

  public CommonModule_GetChooseStackPointViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ChooseStackPointView get() {
    // Without this check a null view would reach the caller unnoticed.
    return Preconditions.checkNotNull(
        module.getChooseStackPointView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetChooseStackPointViewFactory create(CommonModule module) {
    return new CommonModule_GetChooseStackPointViewFactory(module);
  }

  public static CommonViewInterface.ChooseStackPointView proxyGetChooseStackPointView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getChooseStackPointView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
