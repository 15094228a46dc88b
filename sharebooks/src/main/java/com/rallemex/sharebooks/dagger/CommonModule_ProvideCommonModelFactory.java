/*
 * Builds a CommonModel for Dagger from an ApiService. On each get() the factory first asks
 * apiServiceProvider for an ApiService, then hands it to the module's provideCommonModel(). A null
 * model throws a NullPointerException with the message shown. The static proxy skips the provider
 * and takes an ApiService directly.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.subscribers.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCommonModelFactory implements Factory<CommonModel> {
  private final CommonModule module;

  private final Provider<ApiService> apiServiceProvider;

  public CommonModule_ProvideCommonModelFactory(CommonModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommonModel get() {  
    // Whether the ApiService is the same on every call depends on the Provider passed in, for
    // example one wrapped by DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideCommonModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_ProvideCommonModelFactory create(CommonModule module, Provider<ApiService> apiServiceProvider) {  
    return new CommonModule_ProvideCommonModelFactory(module, apiServiceProvider);
  }

  public static CommonModel proxyProvideCommonModel(CommonModule instance, ApiService apiService) {  
    return Preconditions.checkNotNull(
        instance.provideCommonModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
