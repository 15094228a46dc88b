// Stand-in for WeBank face verification (com.webank.facelight): an identity service not rebuilt
// here. The login always fails with "服务不可用", on the main thread as the SDK answers after its
// network login; a verification started anyway fails the same way.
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
    private static final String UNAVAILABLE = "服务不可用";

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** The data bundle (order, sign, user …) is not read: the service is unavailable. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginFailed(new WbFaceError(UNAVAILABLE)));
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError(UNAVAILABLE))));
    }
}
