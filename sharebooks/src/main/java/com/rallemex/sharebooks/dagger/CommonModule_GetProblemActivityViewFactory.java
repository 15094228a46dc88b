/*
 * Wraps CommonModule.getProblemActivityView() as a Dagger Factory for ProblemActivityView. The
 * instance path (create, then get) and the static proxy follow the same rule: the module's result
 * must not be null, or checkNotNull throws a NullPointerException with the message shown.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetProblemActivityViewFactory implements Factory<CommonViewInterface.ProblemActivityView> {
  private final CommonModule module;

  public CommonModule_GetProblemActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.ProblemActivityView get() {  
    return Preconditions.checkNotNull(
        module.getProblemActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetProblemActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetProblemActivityViewFactory(module);
  }

  /**
   * Static path for callers that hold a module but no factory object.
   */
  public static CommonViewInterface.ProblemActivityView proxyGetProblemActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getProblemActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
