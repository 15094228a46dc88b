/*
 * Posts an empty form to the given URL through HttpClient. The parsed JSON goes to BookCallback
 * only when the HTTP status is successful and the body's "code" is "200". Every other outcome
 * makes no callback at all.
 */
package com.rallemex.sharebooks.module.home.request;

import com.rallemex.sharebooks.module.home.callback.BookCallback;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换一批书：code 为 200 时把整个 JSON 交给回调
 */
public class BookRequest {

    private BookCallback callback;

    public BookRequest(BookCallback callback) {
        this.callback = callback;
    }

    public void request(String url) {
        new HttpClient().post(url, new FormBody.Builder().build(), new Callback() {
            // A network failure is ignored, so the caller gets no signal.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(response.body().string());
                        // A non-"200" code or a non-2xx status also ends without a callback.
                        if (json.optString("code").equals("200"))
                            callback.onBookListLoaded(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including JSON errors. An IOException while reading the
                    // body still closes the response before it leaves onResponse.
                    response.close();
                }
            }
        });
    }
}
