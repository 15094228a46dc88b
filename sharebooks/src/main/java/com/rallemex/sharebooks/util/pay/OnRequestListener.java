/*
 * Receives the single outcome of one pay or auth call.
 */
package com.rallemex.sharebooks.util.pay;

/**
 * 支付/授权结果回调
 */
public interface OnRequestListener {
    void onSuccess(String s);

    void onError(String s);
}
