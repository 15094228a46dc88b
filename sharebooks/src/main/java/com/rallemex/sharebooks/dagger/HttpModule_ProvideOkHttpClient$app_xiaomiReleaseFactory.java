/*
 * Produces the OkHttpClient binding from the application object and the BaseApi. On get(), the
 * factory resolves myApplicationProvider and then baseApiProvider, since Java evaluates arguments
 * left to right. It passes both to HttpModule.provideOkHttpClient$app_xiaomiRelease() and throws a
 * NullPointerException with the message shown if the module returns null. DaggerAppComponent gives
 * it DoubleCheck-wrapped providers and caches its result the same way, so the client is built once
 * per component.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.base.MyApplication;
import com.rallemex.sharebooks.http.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClient$app_xiaomiReleaseFactory implements Factory<OkHttpClient>{
  private final HttpModule module;

  private final Provider<MyApplication> myApplicationProvider;

  private final Provider<BaseApi> baseApiProvider;

  public HttpModule_ProvideOkHttpClient$app_xiaomiReleaseFactory(HttpModule module, Provider<MyApplication> myApplicationProvider, Provider<BaseApi> baseApiProvider) {  
    this.module = module;
    this.myApplicationProvider = myApplicationProvider;
    this.baseApiProvider = baseApiProvider;
  }

  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.provideOkHttpClient$app_xiaomiRelease(myApplicationProvider.get(), baseApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClient$app_xiaomiReleaseFactory create(HttpModule module, Provider<MyApplication> myApplicationProvider, Provider<BaseApi> baseApiProvider) {  
    return new HttpModule_ProvideOkHttpClient$app_xiaomiReleaseFactory(module, myApplicationProvider, baseApiProvider);
  }

  /**
   * Direct call with ready-made arguments: no providers are consulted and nothing is cached.
   */
  public static OkHttpClient proxyProvideOkHttpClient$app_xiaomiRelease(HttpModule instance, MyApplication myApplication, BaseApi baseApi) {  
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_xiaomiRelease(myApplication, baseApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
