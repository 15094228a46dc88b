// Stand-in for WeBank face verification (com.webank.facelight): an identity service not rebuilt
// here. The answer to a verification.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {

    void onFinish(WbFaceVerifyResult result);
}
