/*
 * Provides CommonViewInterface.ActivityScannerBookActivityView from a single CommonModule. Both
 * get and the static proxy call getActivityScannerBookActivityView and pass the result through
 * Preconditions.checkNotNull. A null view therefore shows up as NullPointerException at injection
 * time, not later inside the activity.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetActivityScannerBookActivityViewFactory
    implements Factory<CommonViewInterface.ActivityScannerBookActivityView> {
  /**
   * The module is fixed at construction, so every view this factory returns comes from that one
   * module.
   */
  private final CommonModule module;

  public CommonModule_GetActivityScannerBookActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.ActivityScannerBookActivityView get() {
    return Preconditions.checkNotNull(
        module.getActivityScannerBookActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetActivityScannerBookActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetActivityScannerBookActivityViewFactory(module);
  }

  public static CommonViewInterface.ActivityScannerBookActivityView proxyGetActivityScannerBookActivityView(
      CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getActivityScannerBookActivityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
