/*
 * Hands Dagger the OtherUseInfoActivityView that a CommonModule supplies. Both get() and the
 * static proxy call the module's getOtherUseInfoActivityView() and pass the result through
 * Preconditions.checkNotNull. A null from the module therefore fails at once as a
 * NullPointerException with the message shown, instead of being injected.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetOtherUseInfoActivityViewFactory implements Factory<CommonViewInterface.OtherUseInfoActivityView>{
  private final CommonModule module;

  public CommonModule_GetOtherUseInfoActivityViewFactory(CommonModule module) {  
    this.module = module;
  }

  @Override
  public CommonViewInterface.OtherUseInfoActivityView get() {  
    // Nothing is cached here, so each get() asks the module again.
    return Preconditions.checkNotNull(
        module.getOtherUseInfoActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetOtherUseInfoActivityViewFactory create(CommonModule module) {  
    return new CommonModule_GetOtherUseInfoActivityViewFactory(module);
  }

  public static CommonViewInterface.OtherUseInfoActivityView proxyGetOtherUseInfoActivityView(CommonModule instance) {  
    return Preconditions.checkNotNull(
        instance.getOtherUseInfoActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
