/*
 * Supplies CommonViewInterface.DriftingTrackCommentListActivityView by forwarding to
 * CommonModule.getDriftingTrackCommentListActivityView(). The factory path uses the module kept in
 * its final field, and the static proxy uses one passed in. Both run Preconditions.checkNotNull,
 * so a null module result throws a NullPointerException rather than reaching the caller.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetDriftingTrackCommentListActivityViewFactory implements Factory<CommonViewInterface.DriftingTrackCommentListActivityView> {
  private final CommonModule module;

  public CommonModule_GetDriftingTrackCommentListActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.DriftingTrackCommentListActivityView get() {
    // Nothing is held between calls; each get() asks the module again.
    return Preconditions.checkNotNull(
        module.getDriftingTrackCommentListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetDriftingTrackCommentListActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetDriftingTrackCommentListActivityViewFactory(module);
  }

  public static CommonViewInterface.DriftingTrackCommentListActivityView proxyGetDriftingTrackCommentListActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getDriftingTrackCommentListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
