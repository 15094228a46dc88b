package com.rallemex.usharegobook.pay;

/**
 * 请求结果回调
 */
public interface OnRequestListener {
    /**
     * 请求成功
     */
    void onSuccess(String paySign);

    /**
     * 请求失败
     */
    void onError(String error);
}
