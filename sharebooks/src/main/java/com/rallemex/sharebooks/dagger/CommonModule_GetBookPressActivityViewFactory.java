/*
 * Delivers CommonViewInterface.BookPressActivityView by asking the stored CommonModule each time
 * get() runs. create() is a static shorthand for the constructor, and the static proxy calls the
 * module method on a given instance. Both apply Preconditions.checkNotNull, so a null view ends in
 * a NullPointerException.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetBookPressActivityViewFactory implements Factory<CommonViewInterface.BookPressActivityView> {
  private final CommonModule module;

  public CommonModule_GetBookPressActivityViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.BookPressActivityView get() {
    // No caching happens here; repeated get() calls repeat the module call.
    return Preconditions.checkNotNull(
        module.getBookPressActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetBookPressActivityViewFactory create(CommonModule module) {
    return new CommonModule_GetBookPressActivityViewFactory(module);
  }

  public static CommonViewInterface.BookPressActivityView proxyGetBookPressActivityView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getBookPressActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
