/*
 * Lets Dagger obtain a ReaderListActivityView from a CommonModule. create() binds one module to a
 * new factory, and each later get() calls that module's getReaderListActivityView() again. Nothing
 * is cached, and a null result is rejected with a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetReaderListActivityViewFactory implements Factory<CommonViewInterface.ReaderListActivityView> {
  private final CommonModule module;

  public CommonModule_GetReaderListActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.ReaderListActivityView get() {  
    return Preconditions.checkNotNull(
        module.getReaderListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetReaderListActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetReaderListActivityViewFactory(module);
  }

  /**
   * Applies the same null check as get(), but takes the module as an argument instead of using the
   * stored field.
   */
  public static CommonViewInterface.ReaderListActivityView proxyGetReaderListActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getReaderListActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
