/*
 * Provides CommonViewInterface.BookPayDetailsActivityView from the CommonModule held in the final
 * module field. get() forwards to the module on every call and checks the result; the static proxy
 * repeats that check for a module passed in directly. A null result never gets through: it becomes
 * a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookPayDetailsActivityViewFactory implements Factory<CommonViewInterface.BookPayDetailsActivityView> {
  private final CommonModule module;

  /**
   * The module must be set here, since get() dereferences it without a check.
   */
  public CommonModule_GetBookPayDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookPayDetailsActivityView get() {
    return Preconditions.checkNotNull(
        module.getBookPayDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookPayDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookPayDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.BookPayDetailsActivityView proxyGetBookPayDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookPayDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
