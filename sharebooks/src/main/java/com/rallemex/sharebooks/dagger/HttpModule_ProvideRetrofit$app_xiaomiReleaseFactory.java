/*
 * Produces the Retrofit binding from an OkHttpClient. get() obtains the client from
 * okHttpClientProvider, passes it to HttpModule.provideRetrofit$app_xiaomiRelease(), and turns a
 * null result into a NullPointerException with the message shown. The component wraps this factory
 * in DoubleCheck and feeds its output to the ApiService factory, so Retrofit is built once, on the
 * first request for ApiService.
 */
package com.rallemex.sharebooks.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofit$app_xiaomiReleaseFactory implements Factory<Retrofit>{
  private final HttpModule module;

  /**
   * Resolved inside get() rather than in the constructor, so the client is created only when
   * Retrofit is first needed.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideRetrofit$app_xiaomiReleaseFactory(HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {  
    return Preconditions.checkNotNull(
        module.provideRetrofit$app_xiaomiRelease(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideRetrofit$app_xiaomiReleaseFactory create(HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new HttpModule_ProvideRetrofit$app_xiaomiReleaseFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit$app_xiaomiRelease(HttpModule instance, OkHttpClient okHttpClient) {  
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_xiaomiRelease(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
