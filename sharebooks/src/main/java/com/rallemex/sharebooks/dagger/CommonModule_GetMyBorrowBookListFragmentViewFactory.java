/*
 * Supplies the MyBorrowBookListFragmentView from CommonModule as a Dagger Factory. get on a
 * create-built factory calls getMyBorrowBookListFragmentView on the held module, and the static
 * proxy calls it on a given module; both throw if the view is null.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.CommonViewInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetMyBorrowBookListFragmentViewFactory implements Factory<CommonViewInterface.MyBorrowBookListFragmentView> {
  private final CommonModule module;

  public CommonModule_GetMyBorrowBookListFragmentViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonViewInterface.MyBorrowBookListFragmentView get() {
    // Called fresh on each get; whether the same view comes back each time depends on
    // CommonModule, and null raises NullPointerException.
    return Preconditions.checkNotNull(
        module.getMyBorrowBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_GetMyBorrowBookListFragmentViewFactory create(CommonModule module) {
    return new CommonModule_GetMyBorrowBookListFragmentViewFactory(module);
  }

  public static CommonViewInterface.MyBorrowBookListFragmentView proxyGetMyBorrowBookListFragmentView(CommonModule instance) {
    return Preconditions.checkNotNull(
        instance.getMyBorrowBookListFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
