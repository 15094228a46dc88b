package com.rallemex.sharebooks.module.weekbooks;

import org.json.JSONObject;

/**
 * Holds the callback of the article screen's BookRequest.
 */
public class NewsCallbackHolder {

    /**
     * The whole reply when its code is "200", else the code; called on OkHttp's thread.
     */
    public interface DataCallback {

        void onSuccess(JSONObject data);

        void onFailure(String errorString);
    }
}
