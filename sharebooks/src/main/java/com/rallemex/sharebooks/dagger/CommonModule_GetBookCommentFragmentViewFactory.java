/*
 * Turns CommonModule.getBookCommentFragmentView() into a Factory for
 * CommonViewInterface.BookCommentFragmentView. The factory keeps the module passed to create() or
 * the constructor and calls it on every get(). The static proxy does the same work without a
 * factory object, and both reject a null result with a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookCommentFragmentViewFactory implements Factory<CommonViewInterface.BookCommentFragmentView> {
  private final CommonModule module;

  public CommonModule_GetBookCommentFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookCommentFragmentView get() {
    return Preconditions.checkNotNull(
        module.getBookCommentFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookCommentFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetBookCommentFragmentViewFactory(module);
  }

  /**
   * Takes the module as an argument, so it needs no factory instance.
   */
  public static CommonViewInterface.BookCommentFragmentView proxyGetBookCommentFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookCommentFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
