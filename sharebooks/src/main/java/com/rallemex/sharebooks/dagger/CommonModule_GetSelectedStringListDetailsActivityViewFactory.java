/*
 * Turns CommonModule.getSelectedStringListDetailsActivityView() into a Dagger Factory. get()
 * delegates to the module given at construction, and the static proxy delegates to the module it
 * is passed. In both, checkNotNull makes a null view fail immediately with a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetSelectedStringListDetailsActivityViewFactory implements Factory<CommonViewInterface.SelectedStringListDetailsActivityView> {
  private final CommonModule module;

  public CommonModule_GetSelectedStringListDetailsActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.SelectedStringListDetailsActivityView get() {  
    // Each call re-invokes the module, so whether callers share one view depends on what the
    // module returns.
    return Preconditions.checkNotNull(
        module.getSelectedStringListDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetSelectedStringListDetailsActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetSelectedStringListDetailsActivityViewFactory(module);
  }

  public static CommonViewInterface.SelectedStringListDetailsActivityView proxyGetSelectedStringListDetailsActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getSelectedStringListDetailsActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
