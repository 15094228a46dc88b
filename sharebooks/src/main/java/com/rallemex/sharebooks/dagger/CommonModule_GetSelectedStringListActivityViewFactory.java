/*
 * Exposes CommonModule.getSelectedStringListActivityView() to Dagger as a Factory of
 * SelectedStringListActivityView. The stored module is fixed at construction and queried on every
 * get(). Both get() and the static proxy throw a NullPointerException with the message shown when
 * the module returns null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetSelectedStringListActivityViewFactory implements Factory<CommonViewInterface.SelectedStringListActivityView>{
  /**
   * Set once in the constructor, and every result of get() comes from this module.
   */
  private final CommonModule module;

  public CommonModule_GetSelectedStringListActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.SelectedStringListActivityView get() {  
    return Preconditions.checkNotNull(
        module.getSelectedStringListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetSelectedStringListActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetSelectedStringListActivityViewFactory(module);
  }

  public static CommonViewInterface.SelectedStringListActivityView proxyGetSelectedStringListActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getSelectedStringListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
