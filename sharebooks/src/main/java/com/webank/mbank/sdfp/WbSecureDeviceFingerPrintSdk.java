/*
 * Wraps a device-security SDK behind a lazily created singleton and forwards its outcome to a
 * caller-supplied callback. The caller gets the shared instance, then calls checkDeviceSecurity,
 * which starts the SDK and, if startup succeeds, asks it to generate a token. Either the token or
 * an integer error code ends up in the callback.
 */
package com.webank.mbank.sdfp;

import android.content.Context;

import com.tencent.safecloud.device.SCInterface;
import com.tencent.safecloud.device.openlib.SCCallback;

public class WbSecureDeviceFingerPrintSdk {

    private static final String TAG = "WbSecureDeviceFingerPrintSdk";

    private static WbSecureDeviceFingerPrintSdk _instance;

    /**
     * Replaced on every checkDeviceSecurity call, so it only reflects the most recent caller.
     */
    private WbSdfpResultCallback wbSdfpResultCallback;

    /**
     * Synchronized so that two threads racing on the first call cannot each create their own
     * instance.
     */
    public static synchronized WbSecureDeviceFingerPrintSdk getInstance() {
        if (_instance == null) {
            _instance = new WbSecureDeviceFingerPrintSdk();
        }
        return _instance;
    }

    private WbSecureDeviceFingerPrintSdk() {
        super();
    }

    /**
     * 检查设备安全
     */
    public void checkDeviceSecurity(Context context, boolean logEnable, final WbSdfpResultCallback wbSdfpResultCallback) {
        this.wbSdfpResultCallback = wbSdfpResultCallback;
        // Logging and the server address are set again on every call, before startup.
        SCInterface.instance.setLogEnable(logEnable);
        SCInterface.instance.setServerUrl("https://dp.finsec.qq.com/f1");
        // Token generation starts only when startup returns 0; any other result is reported
        // through onFail with the startup code.
        int startCode = SCInterface.instance.startWithAppId(context, "YOUR_APP_ID");
        if (0 == startCode) {
            SCInterface.instance.generatorToken(context, new SCCallback() {
                @Override
                public void onSuccess() {
                    // The SDK's success callback carries no data, so the token is read back from
                    // the SDK here.
                    String token = SCInterface.instance.getToken();
                    wbSdfpResultCallback.onSuccess(token);
                }

                @Override
                public void onFail(int errorCode) {
                    wbSdfpResultCallback.onFail(errorCode);
                }
            });
        } else {
            wbSdfpResultCallback.onFail(startCode);
        }
    }

    /**
     * 获取sdk版本信息
     */
    public String getSCISdkVersion() {
        return SCInterface.instance.getSDKVersion();
    }
}
