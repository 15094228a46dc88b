// Stand-in for WeBank OCR (com.webank.mbank.ocr): an identity service not rebuilt here. The login
// always fails with "服务不可用", on the main thread as the SDK answers after its network login;
// a scan started anyway fails the same way.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXIDCardResult;

public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private static final String ERROR_CODE = "-1";
    private static final String UNAVAILABLE = "服务不可用";

    private final EXIDCardResult resultReturn = new EXIDCardResult();

    private WbCloudOcrSDK() {
    }

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** The data bundle (order, sign, user …) is not read: the service is unavailable. */
    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginFailed(ERROR_CODE, UNAVAILABLE));
    }

    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(ERROR_CODE, UNAVAILABLE));
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal
    }

    public interface OcrLoginListener {

        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {

        void onFinish(String resultCode, String resultMsg);
    }
}
