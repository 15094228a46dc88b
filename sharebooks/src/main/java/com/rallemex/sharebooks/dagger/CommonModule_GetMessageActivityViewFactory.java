/*
 * Serves CommonModule's MessageActivityView as a Dagger Factory. get, on a factory built by
 * create, calls getMessageActivityView on the stored module; the static proxy does the same for a
 * module passed in, and both refuse null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMessageActivityViewFactory implements Factory<CommonViewInterface.MessageActivityView> {
  private final CommonModule module;

  public CommonModule_GetMessageActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MessageActivityView get() {
    // The module is called anew on every get, and a null return fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getMessageActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMessageActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetMessageActivityViewFactory(module);
  }

  public static CommonViewInterface.MessageActivityView proxyGetMessageActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMessageActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
