/*
 * Callback pair: onSuccess gets a token string, onFail an integer error code.
 */
package com.webank.mbank.sdfp;

/**
 * 设备安全检查结果：成功时给出设备 token，失败时给出错误码
 */
public interface WbSdfpResultCallback {
    void onSuccess(String token);

    void onFail(int errorCode);
}
