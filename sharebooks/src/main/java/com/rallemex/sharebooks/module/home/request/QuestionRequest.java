/*
 * Posts an empty form to a URL and sends the result to one of three callback groups in
 * QuestionCallback. request, get and load only set the mode. post and onFailed use that mode to
 * pick which callbacks are called for success, server error, HTTP failure, parse failure and I/O
 * failure. Every outcome leads to exactly one callback.
 */
package com.rallemex.sharebooks.module.home.request;

import com.rallemex.sharebooks.module.home.callback.QuestionCallback;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无参数的数据请求：code 为 200 时把整个 JSON 交给回调，否则报告错误。
 * request/get/load 的区别只在于调用哪一组回调（见 QuestionCallback）。
 */
public class QuestionRequest {

    /**
     * Mode values passed from the public methods to post and onFailed to select the callback
     * group.
     */
    private static final int HOME = 0;
    private static final int GET = 1;
    private static final int LOAD = 2;

    private QuestionCallback callback;

    public QuestionRequest(QuestionCallback callback) {
        this.callback = callback;
    }

    /**
     * 首页数据
     */
    public void request(String url) {
        post(url, HOME);
    }

    public void get(String url) {
        post(url, GET);
    }

    public void load(String url) {
        post(url, LOAD);
    }

    /**
     * mode is final because the anonymous Callback captures it.
     */
    private void post(String url, final int mode) {
        new HttpClient().post(url, new FormBody.Builder().build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailed(mode, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This path runs before the try/finally, so it closes the response itself before
                // reporting.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailed(mode, "访问服务器失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    String code = json.optString("code");
                    // A "200" code goes to onHomeDataLoaded in HOME mode and to onSuccess in GET
                    // and LOAD modes.
                    if (code.equals("200")) {
                        if (mode == HOME)
                            callback.onHomeDataLoaded(json);
                        else
                            callback.onSuccess(json);
                    } else if (mode == HOME) {
                        callback.onHomeRequestError(json.optString("msg"));
                    } else if (mode == GET) {
                        // In GET mode the server's code is passed, not its "msg".
                        callback.onError(code);
                    } else {
                        callback.onFailure(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    onFailed(mode, "数据解析错误");
                } catch (IOException e) {
                    onFailed(mode, "网络连接失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Local failures use the same mode mapping. In GET mode onError therefore receives either a
     * server code or one of these message strings.
     */
    private void onFailed(int mode, String msg) {
        if (mode == HOME)
            callback.onHomeRequestFailed(msg);
        else if (mode == GET)
            callback.onError(msg);
        else
            callback.onFailure(msg);
    }
}
