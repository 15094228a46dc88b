/*
 * Injects a LibraryBookListActivity with a LibraryBookListPresenter and a Gson. The create method
 * and the constructor both just store the two providers, which are read only when injectMembers
 * runs.
 */
package com.rallemex.sharebooks.operation.ui.library;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.LibraryBookListPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryBookListActivity_MembersInjector implements MembersInjector<LibraryBookListActivity> {
  private final Provider<LibraryBookListPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public LibraryBookListActivity_MembersInjector(
      Provider<LibraryBookListPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory that returns the same injector the public constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<LibraryBookListActivity> create(
      Provider<LibraryBookListPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new LibraryBookListActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(LibraryBookListActivity instance) {
    // Values come from get() at injection time, not at construction time; the presenter is written
    // first, then Gson.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
