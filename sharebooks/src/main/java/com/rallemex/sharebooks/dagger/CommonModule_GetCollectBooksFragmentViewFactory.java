/*
 * Exposes CommonModule.getCollectBooksFragmentView() as a Factory of
 * CommonViewInterface.CollectBooksFragmentView. Build it once with create(module); each later
 * get() forwards to that module. The static proxy performs the same call on a caller-supplied
 * module. Both reject null with a NullPointerException carrying the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetCollectBooksFragmentViewFactory implements Factory<CommonViewInterface.CollectBooksFragmentView> {
  private final CommonModule module;

  public CommonModule_GetCollectBooksFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectBooksFragmentView get() {
    // No caching: repeated get() calls repeat the module call and the null check.
    return Preconditions.checkNotNull(
        module.getCollectBooksFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetCollectBooksFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetCollectBooksFragmentViewFactory(module);
  }

  public static CommonViewInterface.CollectBooksFragmentView proxyGetCollectBooksFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getCollectBooksFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
