/*
 * Dagger module that hands back the MyApplication given to its constructor and builds one shared
 * Gson. Both bindings are singletons for the life of the AppComponent that holds this module. The
 * Gson uses a fixed date pattern and a custom serializer for primitive doubles.
 */
package com.rallemex.sharebooks.dagger

import com.rallemex.sharebooks.base.MyApplication
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import javax.inject.Singleton

/**
 * @说明: 提供全局的Application和Gson
 */
@Module
class AppModule(private val mApplication: MyApplication) {
    @Singleton
    @Provides
    internal fun provideMyApplication(): MyApplication {
        return mApplication
    }

    /**
     * Gson全局配置
     */
    @Singleton
    @Provides
    internal fun provideGson(): Gson {
        // The date pattern uses a 24-hour clock down to seconds, with no time zone, so parsing and
        // formatting follow the device's default zone.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            //设置时间格式
            .registerTypeAdapter(Double::class.javaPrimitiveType,
                object : JsonSerializer<Double> {
                    override fun serialize(src: Double?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                        return JsonPrimitive(src)
                    }
                })
            //JsonSerializer自定义序列化的操作
            .create()
    }


}
