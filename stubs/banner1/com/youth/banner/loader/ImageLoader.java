// Stand-in for youth banner 1.4.x: not served by any registry here; only what the sharebooks app
// calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Banner pages that are plain ImageViews. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
