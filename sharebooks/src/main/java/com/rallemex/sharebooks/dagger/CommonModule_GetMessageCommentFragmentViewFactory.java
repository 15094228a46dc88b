/*
 * Supplies the MessageCommentFragmentView that CommonModule returns, for Dagger injection. A
 * factory from create answers get from its stored module, and the static proxy answers from a
 * given module; the same non-null check guards both.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMessageCommentFragmentViewFactory implements Factory<CommonViewInterface.MessageCommentFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMessageCommentFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MessageCommentFragmentView get() {
    // Does no caching, so repeated gets repeat the module call; null raises NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.getMessageCommentFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMessageCommentFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMessageCommentFragmentViewFactory(module);
  }

  public static CommonViewInterface.MessageCommentFragmentView proxyGetMessageCommentFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMessageCommentFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
