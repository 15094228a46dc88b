/*
 * Provides a SetListActivityView to Dagger by calling getSetListActivityView() on a CommonModule.
 * The factory keeps only the module reference. Both get() and the static proxy repeat the call and
 * turn a null answer into a NullPointerException with the message shown.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetSetListActivityViewFactory implements Factory<CommonViewInterface.SetListActivityView> {
  private final CommonModule module;

  public CommonModule_GetSetListActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.SetListActivityView get() {  
    return Preconditions.checkNotNull(
        module.getSetListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to calling the public constructor.
   */
  public static CommonModule_GetSetListActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetSetListActivityViewFactory(module);
  }

  public static CommonViewInterface.SetListActivityView proxyGetSetListActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getSetListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
