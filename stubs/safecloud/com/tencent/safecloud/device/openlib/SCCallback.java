// Stand-in for Tencent safecloud device fingerprint (com.tencent.safecloud.device): an identity
// service not rebuilt here. The answer to a token request.
package com.tencent.safecloud.device.openlib;

public interface SCCallback {

    void onSuccess();

    void onFail(int errorCode);
}
