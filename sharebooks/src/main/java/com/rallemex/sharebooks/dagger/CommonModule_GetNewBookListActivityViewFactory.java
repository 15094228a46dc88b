/*
 * Delivers the NewBookListActivityView from CommonModule to Dagger. get on a create-built factory
 * calls getNewBookListActivityView on the held module; the static proxy does the same for a module
 * argument, and both reject null with an exception.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetNewBookListActivityViewFactory implements Factory<CommonViewInterface.NewBookListActivityView> {
  private final CommonModule module;

  public CommonModule_GetNewBookListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.NewBookListActivityView get() {
    // Does no caching and throws NullPointerException carrying this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.getNewBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetNewBookListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetNewBookListActivityViewFactory(module);
  }

  public static CommonViewInterface.NewBookListActivityView proxyGetNewBookListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getNewBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
