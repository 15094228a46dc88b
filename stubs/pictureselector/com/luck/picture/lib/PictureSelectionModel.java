// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. The settings of one request; forResult starts the system picker or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The system picker and camera have no preview, crop, sound, grid or in-picker camera button of
 * this library's kind, so those settings are accepted without effect.
 */
public class PictureSelectionModel {
    final Context context;
    final boolean camera;
    private Activity activity;
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean compress;
    int quality = 90;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Both modes compress the same way here (see PictureFileUtils.compress). */
    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    /** The JPEG quality of compressed files. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    /**
     * Starts the system camera or image picker for a result on the calling activity, with the
     * given request code; PictureSelector.obtainMultipleResult reads that result. Without such an
     * app nothing opens and no result comes. The request is remembered without its activity.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        Activity caller = activity;
        activity = null;
        PictureSelector.request = this;
        try {
            caller.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            PictureSelector.request = null;
        }
    }
}
