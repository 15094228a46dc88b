/*
 * Exposes CommonModule's NewBookDetailsActivityView through a Dagger Factory. A factory built by
 * create calls getNewBookDetailsActivityView on each get, and the static proxy calls it on a given
 * module; both check that the view is not null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetNewBookDetailsActivityViewFactory implements Factory<CommonViewInterface.NewBookDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetNewBookDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.NewBookDetailsActivityView get() {
    // The module is consulted again on every call; a null return throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.getNewBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetNewBookDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetNewBookDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.NewBookDetailsActivityView proxyGetNewBookDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getNewBookDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
