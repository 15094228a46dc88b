/*
 * Plain field holder that Gson fills from the server's order JSON. The JSON keys must match these
 * field names exactly, including packageValue, or the field stays null.
 */
package com.rallemex.sharebooks.util.pay;

/**
 * 微信支付参数（服务端下单返回），以 JSON 交给 WeChatPayTools
 */
public class WeChatPayModel {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public WeChatPayModel(String appid, String partnerid, String prepayid, String packageValue,
                          String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageValue = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
