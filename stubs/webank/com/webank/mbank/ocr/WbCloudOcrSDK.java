// Stand-in for WeBank OCR (com.webank.mbank.ocr): an identity service not rebuilt here. The login
// answers on the main thread, as the SDK does after its network login, and takes any signed order.
// The scan reads the ID card of the person on the device, named by the system property
// "sharebooks.identity" ("name,ID number,front image,back image"), and reports that name and number
// with the pictures it took of the card's two sides: the image files named there (as the camera
// stand-in takes its frame), none where the setting names only the name and number. Without the
// setting no card is found and the scan fails.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXIDCardResult;

public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private static final String ERROR_CODE = "-1";

    private final EXIDCardResult resultReturn = new EXIDCardResult();

    private WbCloudOcrSDK() {
    }

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** Logs in with the server's signed order (sign and order_id); an unsigned one is refused. */
    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        boolean signed = data.getString("sign", "").length() > 0 && data.getString("order_id", "").length() > 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signed) listener.onLoginSuccess();
            else listener.onLoginFailed(ERROR_CODE, "签名无效");
        });
    }

    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        String setting = System.getProperty("sharebooks.identity");
        String[] card = setting == null ? new String[0] : setting.split(",");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (card.length < 2) {
                listener.onFinish(ERROR_CODE, "未识别到身份证（未设置 sharebooks.identity）");
                return;
            }
            resultReturn.name = card[0].trim();
            resultReturn.cardNum = card[1].trim();
            resultReturn.frontFullImageSrc = card.length > 2 ? card[2].trim() : null;
            resultReturn.backFullImageSrc = card.length > 3 ? card[3].trim() : null;
            listener.onFinish("0", "识别成功");
        });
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
