/*
 * Gives a MessageActivity its MessageActivityPresenter and Gson by pulling one value from each
 * stored provider per injectMembers call and handing it to the base activity setters.
 */
package com.rallemex.sharebooks.operation.ui.msg;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.MessageActivityPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<MessageActivityPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public MessageActivity_MembersInjector(Provider<MessageActivityPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    // The constructor only stores references; no provider is queried until an activity is
    // injected.
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessageActivityPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new MessageActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // The presenter is assigned before Gson, and both go through static setters rather than direct
    // field access.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
