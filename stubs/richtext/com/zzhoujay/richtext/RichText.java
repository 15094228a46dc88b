// Stand-in for RichText (zzhoujay, com.zzhoujay.richtext): the library is not served by any
// registry here. Renders HTML into a TextView with the platform's Html.fromHtml.
package com.zzhoujay.richtext;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /**
     * Releases what the texts bound to the tag still load. This stand-in renders at once and
     * loads no images, so nothing is pending.
     */
    public static void clear(Object tag) {
    }

    RichText() {
    }
}
