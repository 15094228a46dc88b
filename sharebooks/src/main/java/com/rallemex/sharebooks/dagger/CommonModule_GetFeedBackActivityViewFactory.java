/*
 * Returns CommonViewInterface.FeedBackActivityView as provided by the held CommonModule. Each
 * get() call asks the module again and checks the result, and the static proxy repeats this for a
 * module given as an argument. A null view throws a NullPointerException with the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetFeedBackActivityViewFactory implements Factory<CommonViewInterface.FeedBackActivityView> {
  private final CommonModule module;

  public CommonModule_GetFeedBackActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.FeedBackActivityView get() {
    // Because no value is kept, the module decides whether callers share one view.
    return Preconditions.checkNotNull(
        module.getFeedBackActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetFeedBackActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetFeedBackActivityViewFactory(module);
  }

  public static CommonViewInterface.FeedBackActivityView proxyGetFeedBackActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getFeedBackActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
