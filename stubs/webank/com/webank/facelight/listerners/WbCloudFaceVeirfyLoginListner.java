// Stand-in for WeBank face verification (com.webank.facelight): an identity service not rebuilt
// here. The answer to the SDK login (names spelt as in the SDK).
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
