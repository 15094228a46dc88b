/*
 * Provides a CollectBookListByTypeActivityView to Dagger through the module method
 * getlibrayBookListByTypeActivityView(), so the method name and the injected type differ. Both
 * get() and the static proxy reject a null result with a NullPointerException carrying the message
 * shown.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetlibrayBookListByTypeActivityViewFactory implements Factory<CommonViewInterface.CollectBookListByTypeActivityView>{
  /**
   * Queried on every get(); the factory holds no other state.
   */
  private final CommonModule module;

  public CommonModule_GetlibrayBookListByTypeActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.CollectBookListByTypeActivityView get() {  
    return Preconditions.checkNotNull(
        module.getlibrayBookListByTypeActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetlibrayBookListByTypeActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetlibrayBookListByTypeActivityViewFactory(module);
  }

  public static CommonViewInterface.CollectBookListByTypeActivityView proxyGetlibrayBookListByTypeActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getlibrayBookListByTypeActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
