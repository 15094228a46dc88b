/*
 * Implements AppComponent by wiring the app-level object graph: MyApplication and BaseApi feed an
 * OkHttpClient, which feeds Retrofit, which feeds ApiService, while Gson stands alone. Builder
 * collects the modules, and initialize() chains one factory per binding. Each factory is wrapped
 * in DoubleCheck.provider, so the first get() builds the object and every later get() returns that
 * same instance. Nothing is built until a getter is called.
 */
package com.rallemex.sharebooks.dagger;

import com.rallemex.sharebooks.base.MyApplication;
import com.rallemex.sharebooks.http.BaseApi;
import com.rallemex.sharebooks.http.subscribers.ApiService;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideMyApplication$app_xiaomiReleaseProvider;

  private Provider<BaseApi> getBaseApi$app_xiaomiReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_xiaomiReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_xiaomiReleaseProvider;

  private Provider<ApiService> provideApiService$app_xiaomiReleaseProvider;

  private Provider<Gson> provideGson$app_xiaomiReleaseProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * modules.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: each provider must be set before it is passed to a dependent
   * factory, otherwise that factory would capture null. For example, the OkHttpClient factory
   * receives the MyApplication and BaseApi providers assigned just above it.
   */
  private void initialize(final Builder builder) {  
    this.provideMyApplication$app_xiaomiReleaseProvider = DoubleCheck.provider(AppModule_ProvideMyApplication$app_xiaomiReleaseFactory.create(builder.appModule));

    this.getBaseApi$app_xiaomiReleaseProvider = DoubleCheck.provider(BaseApiModule_GetBaseApi$app_xiaomiReleaseFactory.create(builder.baseApiModule));

    this.provideOkHttpClient$app_xiaomiReleaseProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClient$app_xiaomiReleaseFactory.create(builder.httpModule, provideMyApplication$app_xiaomiReleaseProvider, getBaseApi$app_xiaomiReleaseProvider));

    this.provideRetrofit$app_xiaomiReleaseProvider = DoubleCheck.provider(HttpModule_ProvideRetrofit$app_xiaomiReleaseFactory.create(builder.httpModule, provideOkHttpClient$app_xiaomiReleaseProvider));

    this.provideApiService$app_xiaomiReleaseProvider = DoubleCheck.provider(HttpModule_ProvideApiService$app_xiaomiReleaseFactory.create(builder.httpModule, provideRetrofit$app_xiaomiReleaseProvider));

    this.provideGson$app_xiaomiReleaseProvider = DoubleCheck.provider(AppModule_ProvideGson$app_xiaomiReleaseFactory.create(builder.appModule));
  }

  @Override
  public MyApplication getMyApplication() {  
    return provideMyApplication$app_xiaomiReleaseProvider.get();
  }

  /**
   * The first call builds the whole chain: ApiService needs Retrofit, which needs OkHttpClient,
   * which needs MyApplication and BaseApi. A later getBaseApi() then returns the BaseApi already
   * cached during that call.
   */
  @Override
  public ApiService getApiService() {  
    return provideApiService$app_xiaomiReleaseProvider.get();
  }

  @Override
  public BaseApi getBaseApi() {  
    return getBaseApi$app_xiaomiReleaseProvider.get();
  }

  @Override
  public Gson getGson() {  
    return provideGson$app_xiaomiReleaseProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private BaseApiModule baseApiModule;

    private Builder() {  
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (baseApiModule == null) {
        throw new IllegalStateException(BaseApiModule.class.getCanonicalName() + " must be set");
      }
      // HttpModule is optional and defaults to a new instance, unlike the two modules checked
      // above.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected at once with a NullPointerException, and a second call replaces
     * the earlier module.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {  
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder baseApiModule(BaseApiModule baseApiModule) {  
      this.baseApiModule = Preconditions.checkNotNull(baseApiModule);
      return this;
    }
  }
}
