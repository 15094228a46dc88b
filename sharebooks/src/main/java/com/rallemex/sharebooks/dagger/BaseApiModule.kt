/*
 * Exposes the BaseApi passed to the constructor as a singleton binding; HttpModule reads its
 * connection time from it.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.http.BaseApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * @说明: 提供BaseApi实例
 */
@Module
class BaseApiModule constructor(private val baseApi: BaseApi) {

    @Singleton
    @Provides
    internal fun getBaseApi(): BaseApi {
        return baseApi
    }
}
