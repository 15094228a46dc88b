/*
 * Supplies CommonViewInterface.FollowListActivityView from the CommonModule given at construction.
 * get() forwards to getFollowListActivityView() each time it runs, and the static proxy does the
 * same for any module it receives. Both reject a null result with a NullPointerException carrying
 * the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetFollowListActivityViewFactory implements Factory<CommonViewInterface.FollowListActivityView> {
  private final CommonModule module;

  public CommonModule_GetFollowListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.FollowListActivityView get() {
    // The check applies to every call, since the module is asked anew each time.
    return Preconditions.checkNotNull(
        module.getFollowListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetFollowListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetFollowListActivityViewFactory(module);
  }

  public static CommonViewInterface.FollowListActivityView proxyGetFollowListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getFollowListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
