/*
 * Posts a form through HttpClient and turns the reply into one DataCallback call, on OkHttp's
 * background thread. The body is parsed as JSON and its "code" field is read. "200" passes the
 * whole object to onDataLoaded, and any other code goes to onDataError. A network failure, an
 * unreadable body or non-JSON text all report "404". send and post are the same call as request.
 */
package com.rallemex.sharebooks.module.weekbooks.request;

import com.rallemex.sharebooks.module.weekbooks.DataCallback;
import com.rallemex.sharebooks.module.weekbooks.NewsCallbackHolder;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form and reports the reply to the callback: the whole JSON when its code is "200", else the
 * code ("404" when the server could not be reached or the reply was not JSON).
 */
public class BookRequest {

    private final DataCallback callback;

    public BookRequest(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Adapts the other callback type: onDataLoaded maps to onSuccess and onDataError to onFailure.
     */
    public BookRequest(final NewsCallbackHolder.DataCallback callback) {
        this(new DataCallback() {
            @Override
            public void onDataLoaded(JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onDataError(String code) {
                callback.onFailure(code);
            }
        });
    }

    public void request(String url, FormBody body) {
        new HttpClient().post(url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onDataError("404");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json;
                try {
                    // The body can be read only once, and it is read fully here before the
                    // response is closed.
                    json = new JSONObject(response.body().string());
                } catch (JSONException | IOException e) {
                    callback.onDataError("404");
                    return;
                } finally {
                    // Runs on the error return as well, so the response is closed on every path
                    // after it arrives.
                    response.close();
                }
                // A reply without "code" yields "", so onDataError receives an empty code rather
                // than "404".
                String code = json.optString("code");
                if (code.equals("200")) {
                    callback.onDataLoaded(json);
                } else {
                    callback.onDataError(code);
                }
            }
        });
    }

    public void send(String url, FormBody body) {
        request(url, body);
    }

    public void post(String url, FormBody body) {
        request(url, body);
    }
}
