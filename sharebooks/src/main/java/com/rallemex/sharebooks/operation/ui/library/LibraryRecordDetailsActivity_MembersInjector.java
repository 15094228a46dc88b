/*
 * Completes a LibraryRecordDetailsActivity by writing a presenter and a Gson into it. The two
 * providers stored on construction are consulted each time injectMembers is called, and never
 * earlier.
 */
package com.rallemex.sharebooks.operation.ui.library;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.LibraryRecordDetailsPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryRecordDetailsActivity_MembersInjector implements MembersInjector<LibraryRecordDetailsActivity> {
  /**
   * Kept as a Provider rather than a presenter, so each injection requests its value only when it
   * runs.
   */
  private final Provider<LibraryRecordDetailsPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public LibraryRecordDetailsActivity_MembersInjector(
      Provider<LibraryRecordDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<LibraryRecordDetailsActivity> create(
      Provider<LibraryRecordDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new LibraryRecordDetailsActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(LibraryRecordDetailsActivity instance) {
    // The base activity injector's setters do the field writes, and injecting a different activity
    // instance reuses the same providers.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
