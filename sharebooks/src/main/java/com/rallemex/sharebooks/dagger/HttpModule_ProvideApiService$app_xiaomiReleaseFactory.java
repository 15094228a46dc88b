/*
 * Produces the ApiService binding from Retrofit. get() pulls a Retrofit from retrofitProvider and
 * passes it to HttpModule.provideApiService$app_xiaomiRelease(). A null result is rejected with a
 * NullPointerException carrying the message shown. DaggerAppComponent wraps this factory in
 * DoubleCheck, so the module method runs once per component, while the static proxy takes a
 * Retrofit directly and bypasses any caching.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.http.subscribers.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideApiService$app_xiaomiReleaseFactory implements Factory<ApiService>{
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApiService$app_xiaomiReleaseFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {  
    // retrofitProvider.get() runs first, so building ApiService may trigger building Retrofit and,
    // behind it, OkHttpClient.
    return Preconditions.checkNotNull(
        module.provideApiService$app_xiaomiRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideApiService$app_xiaomiReleaseFactory create(HttpModule module, Provider<Retrofit> retrofitProvider) {  
    return new HttpModule_ProvideApiService$app_xiaomiReleaseFactory(module, retrofitProvider);
  }

  public static ApiService proxyProvideApiService$app_xiaomiRelease(HttpModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(
        instance.provideApiService$app_xiaomiRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
