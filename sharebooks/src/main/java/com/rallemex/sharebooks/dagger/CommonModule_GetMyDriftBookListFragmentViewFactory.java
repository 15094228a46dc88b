/*
 * Provides CommonModule's MyDriftBookListFragmentView through a Dagger Factory. The factory from
 * create calls getMyDriftBookListFragmentView at each get, and the static proxy calls it on a
 * module argument; the same null check applies to both.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyDriftBookListFragmentViewFactory implements Factory<CommonViewInterface.MyDriftBookListFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMyDriftBookListFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyDriftBookListFragmentView get() {
    // Each get delegates again to the module; a null view raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.getMyDriftBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyDriftBookListFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMyDriftBookListFragmentViewFactory(module);
  }

  public static CommonViewInterface.MyDriftBookListFragmentView proxyGetMyDriftBookListFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyDriftBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
