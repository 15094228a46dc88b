/*
 * Delivers CommonViewInterface.DriftingTrackActivityView from the CommonModule stored at
 * construction. get() asks the module each time and checks for null; the static proxy does the
 * same without needing a factory instance. A null view from the module ends in a
 * NullPointerException with the given message.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetDriftingTrackActivityViewFactory implements Factory<CommonViewInterface.DriftingTrackActivityView> {
  private final CommonModule module;

  public CommonModule_GetDriftingTrackActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.DriftingTrackActivityView get() {
    return Preconditions.checkNotNull(
        module.getDriftingTrackActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shorthand for the constructor, returning a new factory on each call.
   */
  public static CommonModule_GetDriftingTrackActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetDriftingTrackActivityViewFactory(module);
  }

  public static CommonViewInterface.DriftingTrackActivityView proxyGetDriftingTrackActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getDriftingTrackActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
