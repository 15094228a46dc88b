/*
 * Injects a MessageCommentFragment with a MessageCommentFragmentPresenter and a Gson. Unlike the
 * activity injectors, the assignments go through the base fragment injector's static setters.
 */
package com.rallemex.sharebooks.operation.ui.msg;

import com.rallemex.sharebooks.base.BaseFragment_MembersInjector;
import com.rallemex.sharebooks.operation.presenter.MessageCommentFragmentPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCommentFragment_MembersInjector implements MembersInjector<MessageCommentFragment> {
  /**
   * Resolved through get() on every injectMembers call rather than once at construction.
   */
  private final Provider<MessageCommentFragmentPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public MessageCommentFragment_MembersInjector(
      Provider<MessageCommentFragmentPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<MessageCommentFragment> create(
      Provider<MessageCommentFragmentPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new MessageCommentFragment_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MessageCommentFragment instance) {
    // Presenter first, then Gson. The fragment instance passed in is written to and nothing is
    // returned, so the caller keeps using the same object.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
