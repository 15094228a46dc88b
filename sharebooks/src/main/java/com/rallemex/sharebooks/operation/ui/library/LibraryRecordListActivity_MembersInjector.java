/*
 * Binds a LibraryRecordListPresenter and a Gson into a LibraryRecordListActivity. The injector
 * only holds providers; injectMembers resolves them and delegates each assignment to the base
 * activity injector.
 */
package com.rallemex.sharebooks.operation.ui.library;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.LibraryRecordListPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryRecordListActivity_MembersInjector implements MembersInjector<LibraryRecordListActivity> {
  private final Provider<LibraryRecordListPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public LibraryRecordListActivity_MembersInjector(
      Provider<LibraryRecordListPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Equivalent to calling the constructor; returning the interface type lets callers hold it as
   * any MembersInjector for this activity.
   */
  public static MembersInjector<LibraryRecordListActivity> create(
      Provider<LibraryRecordListPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new LibraryRecordListActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(LibraryRecordListActivity instance) {
    // Calls the presenter provider's get() first and the Gson provider's get() second, once each
    // per injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
