/*
 * Delivers a MessageFragmentPresenter and a Gson into a MessageFragment. Each injectMembers call
 * resolves the two stored providers and delegates the writes to the base fragment injector.
 */
package com.rallemex.sharebooks.operation.ui.msg;

import com.rallemex.sharebooks.base.BaseFragment_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.MessageFragmentPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessageFragmentPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Stores the providers without calling them, so building the injector obtains no presenter.
   */
  public MessageFragment_MembersInjector(Provider<MessageFragmentPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessageFragmentPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new MessageFragment_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The presenter is fetched and set before the Gson provider is even asked for its value.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
