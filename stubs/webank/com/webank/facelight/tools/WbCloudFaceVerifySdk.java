// Stand-in for WeBank face verification (com.webank.facelight): an identity service not rebuilt
// here. The login answers on the main thread, as the SDK does after its network login, and takes any
// signed order. The verification finds the face of the person on the device, named by the system
// property "sharebooks.identity" ("name,ID number"); without the setting no face is found and it fails.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Logs in with the server's signed order (sign and order_id); an unsigned one is refused. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        boolean signed = data.getString("sign", "").length() > 0 && data.getString("order_id", "").length() > 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signed) listener.onLoginSuccess();
            else listener.onLoginFailed(new WbFaceError("签名无效"));
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        boolean found = System.getProperty("sharebooks.identity") != null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(found ? new WbFaceVerifyResult(true, null)
                : new WbFaceVerifyResult(false, new WbFaceError("未检测到人脸（未设置 sharebooks.identity）"))));
    }
}
