/*
 * Supplies the notice-activity view that CommonModule provides, for Dagger to inject. get() asks
 * the module held since construction each time it is called. proxyGetNoticeActivityActivity does
 * the same for a module passed in, without building a factory.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetNoticeActivityActivityFactory implements Factory<CommonViewInterface.NoticeActivityActivity> {
  private final CommonModule module;

  public CommonModule_GetNoticeActivityActivityFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.NoticeActivityActivity get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a missing view fails here rather than later.
    return Preconditions.checkNotNull(
        module.getNoticeActivityActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetNoticeActivityActivityFactory create(CommonModule module) {
    return new CommonModule_GetNoticeActivityActivityFactory(module);
  }

  public static CommonViewInterface.NoticeActivityActivity proxyGetNoticeActivityActivity(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getNoticeActivityActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
