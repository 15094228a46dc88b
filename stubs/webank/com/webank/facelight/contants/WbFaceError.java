// Stand-in for WeBank face verification (com.webank.facelight): an identity service not rebuilt
// here. Why a login or verification failed.
package com.webank.facelight.contants;

public class WbFaceError {
    private final String reason;

    public WbFaceError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
