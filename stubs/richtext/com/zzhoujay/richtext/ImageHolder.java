// Stand-in for RichText (zzhoujay, com.zzhoujay.richtext): the library is not served by any
// registry here. Image size and scale constants, with the library's 2.x values.
package com.zzhoujay.richtext;

public class ImageHolder {
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public @interface ScaleType {
        int FIT_CENTER = 3;
    }
}
