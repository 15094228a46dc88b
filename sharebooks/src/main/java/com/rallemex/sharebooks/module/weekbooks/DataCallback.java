package com.rallemex.sharebooks.module.weekbooks;

import org.json.JSONObject;

/**
 * The result of a BookRequest: the whole reply when its code is "200", else the code. It is called on
 * OkHttp's thread.
 */
public interface DataCallback {

    void onDataLoaded(JSONObject data);

    void onDataError(String code);
}
