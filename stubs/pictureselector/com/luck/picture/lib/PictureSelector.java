// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. Requests go to the system image picker or camera (see PictureSelectionModel);
// their results are turned into LocalMedia items with file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The request started last; its settings apply to the result the caller hands back. */
    static PictureSelectionModel request;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /** The system camera returns a small photo in its result; that photo is the picked image. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The images of a picker or camera result, at most maxSelectNum (one in single mode), as
     * files in the cache folder; with compress(true) each also gets a compressed copy. Images
     * that cannot be read are left out; an image that cannot be compressed stays uncompressed.
     */
    @SuppressWarnings("deprecation")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = request;
        if (model == null || data == null) return result;
        Context context = model.context;
        List<String> paths = new ArrayList<>();
        if (model.camera) {
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                try {
                    paths.add(PictureFileUtils.save(context, photo));
                } catch (IOException ignored) {
                }
            }
        } else {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = model.selectionMode == PictureConfig.SINGLE ? 1 : model.maxSelectNum;
            for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                try {
                    paths.add(PictureFileUtils.toFile(context, uris.get(i)));
                } catch (IOException ignored) {
                }
            }
        }
        for (String path : paths) {
            LocalMedia media = new LocalMedia(path);
            if (model.compress) {
                try {
                    media.setCompressPath(PictureFileUtils.compress(context, path, model.quality));
                } catch (IOException ignored) {
                }
            }
            result.add(media);
        }
        return result;
    }
}
