/*
 * Declares six callbacks with empty defaults, so an implementer overrides only those it needs.
 */
package com.rallemex.sharebooks.module.home.callback;

import org.json.JSONObject;

/**
 * QuestionRequest 的结果回调。三种请求各有一组回调，调用方只实现自己用到的那组：
 * request: onHomeDataLoaded / onHomeRequestError(msg) / onHomeRequestFailed(msg)；
 * get: onSuccess / onError(code)；load: onSuccess / onFailure(msg)。
 * 回调在网络线程上执行。
 */
public interface QuestionCallback {

    /**
     * Empty bodies mean any callback an implementer leaves out is dropped.
     */
    default void onHomeDataLoaded(JSONObject json) {
    }

    default void onHomeRequestError(String msg) {
    }

    default void onHomeRequestFailed(String msg) {
    }

    default void onSuccess(JSONObject json) {
    }

    default void onError(String code) {
    }

    default void onFailure(String msg) {
    }
}
