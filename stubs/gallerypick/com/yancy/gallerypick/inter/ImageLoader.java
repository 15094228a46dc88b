// Stand-in for GalleryPick (com.yancy.gallerypick): the library is not served by any registry
// here. The caller's image loader; the system picker of this stand-in draws its own thumbnails,
// so it is not called.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
