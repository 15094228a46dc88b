// Stand-in for GalleryPick (com.yancy.gallerypick): the library is not served by any registry
// here. The settings of one pick, made by GalleryConfig.Builder.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

public class GalleryConfig {
    private final IHandlerCallBack iHandlerCallBack;
    private final boolean multiSelect;
    private final int maxSize;

    private GalleryConfig(Builder builder) {
        iHandlerCallBack = builder.iHandlerCallBack;
        multiSelect = builder.multiSelect;
        maxSize = builder.maxSize;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /** The most images one pick returns. */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * The system picker used by this stand-in draws its own thumbnails and has no camera button
     * and no cropping, so imageLoader, isShowCamera and crop, and provider and filePath (which
     * serve camera and crop files), are accepted without effect.
     */
    public static class Builder {
        private IHandlerCallBack iHandlerCallBack;
        private boolean multiSelect;
        private int maxSize = 9;

        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.multiSelect = multiSelect;
            this.maxSize = maxSize;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
