/*
 * Supplies CommonViewInterface.BookCommentListActivityView by delegating to the CommonModule it
 * was built with. get() and the static proxy method run the same module call and the same null
 * check. A null from the module therefore throws a NullPointerException at lookup time rather than
 * later in the code that uses the view.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookCommentListActivityViewFactory implements Factory<CommonViewInterface.BookCommentListActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookCommentListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookCommentListActivityView get() {
    // The module is called on each get(); no value is kept between calls.
    return Preconditions.checkNotNull(
        module.getBookCommentListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookCommentListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookCommentListActivityViewFactory(module);
  }

  public static CommonViewInterface.BookCommentListActivityView proxyGetBookCommentListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookCommentListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
