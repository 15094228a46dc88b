/*
 * Provides the MyShareBookListFragmentView from CommonModule as a Dagger Factory. create keeps a
 * module for later get calls to getMyShareBookListFragmentView, while the static proxy uses a
 * module passed in; both stop with an exception on null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyShareBookListFragmentViewFactory implements Factory<CommonViewInterface.MyShareBookListFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMyShareBookListFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyShareBookListFragmentView get() {
    // Forwards each get to the module; null becomes NullPointerException with the message below,
    // so no null view reaches dependants.
    return Preconditions.checkNotNull(
        module.getMyShareBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyShareBookListFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMyShareBookListFragmentViewFactory(module);
  }

  public static CommonViewInterface.MyShareBookListFragmentView proxyGetMyShareBookListFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyShareBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
