/*
 * Wraps CommonModule's getMessageDetailsActivityView as a Factory of MessageDetailsActivityView.
 * Dagger builds the factory with create and calls get; the static proxy gives the same result from
 * a module argument, and both throw when the getter returns null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMessageDetailsActivityViewFactory implements Factory<CommonViewInterface.MessageDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetMessageDetailsActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MessageDetailsActivityView get() {
    // Forwards to the module on each call and turns a null view into NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.getMessageDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMessageDetailsActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMessageDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.MessageDetailsActivityView proxyGetMessageDetailsActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMessageDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
