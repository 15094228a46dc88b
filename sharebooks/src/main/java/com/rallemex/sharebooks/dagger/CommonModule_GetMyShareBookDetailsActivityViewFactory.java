/*
 * Supplies CommonModule's MyShareBookDetailsActivityView to the Dagger graph. Through create and
 * get, or through the static proxy with a module argument, the same getter is called and its
 * result must be non-null or an exception is thrown.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyShareBookDetailsActivityViewFactory implements Factory<CommonViewInterface.MyShareBookDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetMyShareBookDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyShareBookDetailsActivityView get() {
    // Not cached: each get is a new module call, and a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.getMyShareBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyShareBookDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMyShareBookDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.MyShareBookDetailsActivityView proxyGetMyShareBookDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyShareBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
