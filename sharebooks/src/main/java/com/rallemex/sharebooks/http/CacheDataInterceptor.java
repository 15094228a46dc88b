package com.rallemex.sharebooks.http;

import com.rallemex.sharebooks.common.GetApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheDataInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //判断是否有网络
        if(!NetUtils.isConnected(GetApplication.getContext())){
            //这里可以根据网络状况设置缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        //走网络请求
        Response response = chain.proceed(request);
        // Connectivity is read again after proceed, so it can differ from the first check. Online
        // gives max-age 10 seconds; offline gives max-stale 60*60*24*7 = 604800 seconds.
        if(NetUtils.isConnected(GetApplication.getContext())){
            //去网络过的请求可以根据自己需求设置缓存时间
            response = response.newBuilder()
                    .header("Cache-Control","public, max-age="+10)
                    .removeHeader("Pragma")
                    .build();
        }else{
            //没有网络设置超时为1周,只要没超过 max-age+max-stale 就可以用
            response = response.newBuilder()
                    .header("Cache-Control","public, only-if-cached, max-stale="+60*60*24*7)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }
}
