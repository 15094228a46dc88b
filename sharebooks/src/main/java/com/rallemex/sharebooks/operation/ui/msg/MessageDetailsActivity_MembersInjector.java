/*
 * Sets up a MessageDetailsActivity by asking two providers, held since construction, for a
 * MessageDetailsPresenter and a Gson, then writing both through the base activity injector.
 */
package com.rallemex.sharebooks.operation.ui.msg;

import com.rallemex.sharebooks.base.BaseActivity_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.MessageDetailsPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsActivity_MembersInjector implements MembersInjector<MessageDetailsActivity> {
  private final Provider<MessageDetailsPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public MessageDetailsActivity_MembersInjector(
      Provider<MessageDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<MessageDetailsActivity> create(
      Provider<MessageDetailsPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    // Static factory that simply wraps the constructor, so both routes give an injector with
    // identical behaviour.
    return new MessageDetailsActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MessageDetailsActivity instance) {
    // Each provider's get() runs once per call, so injecting the same activity again passes in
    // whatever the providers return at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
