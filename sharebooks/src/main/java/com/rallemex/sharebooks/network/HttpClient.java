package com.rallemex.sharebooks.network;

import com.rallemex.sharebooks.http.ServerSettingKt;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts a form to the server. The call is asynchronous and the callback runs on OkHttp's thread. The
 * server setting (system property sharebooks.server) replaces the scheme, host and port written in the
 * url.
 */
public class HttpClient {

    static final OkHttpClient CLIENT = new OkHttpClient();

    public void post(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder()
                .url(ServerSettingKt.serverUrl(url))
                .post(body)
                .build();
        CLIENT.newCall(request).enqueue(callback);
    }

    public void request(String url, RequestBody body, Callback callback) {
        post(url, body, callback);
    }

    public void enqueue(String url, RequestBody body, Callback callback) {
        post(url, body, callback);
    }
}
