// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. The constants the callers use, with the library's values.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int LUBAN_COMPRESS_MODE = 2;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
