/*
 * One callback taking the response JSON of a book list request.
 */
package com.rallemex.sharebooks.module.home.callback;

import org.json.JSONObject;

/**
 * BookRequest 的结果回调，在网络线程上执行
 */
public interface BookCallback {

    void onBookListLoaded(JSONObject json);
}
