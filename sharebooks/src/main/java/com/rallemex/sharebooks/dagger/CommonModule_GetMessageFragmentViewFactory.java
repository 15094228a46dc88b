/*
 * Provides the MessageFragmentView from CommonModule to Dagger. create ties a factory to a module
 * so that get can call getMessageFragmentView; the static proxy makes the same call on a supplied
 * module, and both reject null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMessageFragmentViewFactory implements Factory<CommonViewInterface.MessageFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMessageFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MessageFragmentView get() {
    // The module is asked on every get; null stops here with NullPointerException.
    return Preconditions.checkNotNull(
        module.getMessageFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMessageFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMessageFragmentViewFactory(module);
  }

  public static CommonViewInterface.MessageFragmentView proxyGetMessageFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMessageFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
