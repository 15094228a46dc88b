// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. The media kind to pick; this stand-in picks images only.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
