// Stand-in for RichText (zzhoujay, com.zzhoujay.richtext): the library is not served by any
// registry here. The settings of one text, made by RichTextConfigBuild and applied by into().
package com.zzhoujay.richtext;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {

    private RichTextConfig() {
    }

    /**
     * Images are not downloaded here: each <img> shows the placeholder at its own size, or
     * nothing without one. So autoFix, autoPlay, scaleType, size and error are accepted without
     * effect.
     */
    public static class RichTextConfigBuild {
        private final String source;
        private int placeHolder;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild scaleType(int scaleType) {
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        public RichTextConfigBuild placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public RichTextConfigBuild error(int error) {
            return this;
        }

        /** Ties the text to a tag (usually the screen) for RichText.clear(tag). */
        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        @SuppressWarnings("deprecation")
        public RichText into(TextView textView) {
            Html.ImageGetter images = src -> {
                Drawable drawable = placeHolder != 0 ? textView.getResources().getDrawable(placeHolder) : new ColorDrawable(0);
                drawable.setBounds(0, 0, Math.max(drawable.getIntrinsicWidth(), 0), Math.max(drawable.getIntrinsicHeight(), 0));
                return drawable;
            };
            textView.setText(Html.fromHtml(source, images, null));
            return new RichText();
        }
    }
}
