/*
 * Binds the MyDriftBookListActivityView from CommonModule into the graph as a Factory. create
 * produces a factory whose get calls getMyDriftBookListActivityView on its stored module; the
 * static proxy does this for any module given, and both reject null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyDriftBookListActivityViewFactory implements Factory<CommonViewInterface.MyDriftBookListActivityView> {
  private final CommonModule module;

  public CommonModule_GetMyDriftBookListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyDriftBookListActivityView get() {
    // Runs the module getter on every get with no caching, and converts a null result into
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getMyDriftBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyDriftBookListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMyDriftBookListActivityViewFactory(module);
  }

  public static CommonViewInterface.MyDriftBookListActivityView proxyGetMyDriftBookListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyDriftBookListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
