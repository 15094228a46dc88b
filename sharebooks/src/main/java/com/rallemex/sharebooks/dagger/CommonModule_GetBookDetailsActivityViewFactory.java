/*
 * Wraps CommonModule.getBookDetailsActivityView() as a Factory. Build it with create(module) or
 * the constructor, then call get(); the static proxy covers the case where only a module is at
 * hand. Either path throws a NullPointerException with the stated message when the module returns
 * null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookDetailsActivityViewFactory implements Factory<CommonViewInterface.BookDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookDetailsActivityView get() {
    // Each call goes back to the module, so this factory holds no instance of its own.
    return Preconditions.checkNotNull(
        module.getBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.BookDetailsActivityView proxyGetBookDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
