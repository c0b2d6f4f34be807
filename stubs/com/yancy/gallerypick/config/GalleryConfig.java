// Stand-in for GalleryPick (com.yancy.gallerypick): picker settings; the builder that made a config can change it later.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

public class GalleryConfig {
    IHandlerCallBack iHandlerCallBack;
    String provider;
    boolean multiSelect;
    int maxSize = 9;
    boolean openCamera;
    String filePath = "/Gallery/Pictures";
    private Builder builder;

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder() {
            config.builder = this;
        }

        /** Kept for the picker's own grid; the system picker used here shows its own thumbnails. */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /** FileProvider authority the camera writes its photo through. */
        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        /** The system picker can't pre-select earlier picks, so the list is not used. */
        public Builder pathList(List<String> pathList) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** Cropping is not offered by this stand-in. */
        public Builder crop(boolean crop) {
            return this;
        }

        /** Cropping is not offered by this stand-in. */
        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        /** The system gallery offers its own sources; the camera is opened with isOpenCamera. */
        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder isOpenCamera(boolean openCamera) {
            config.openCamera = openCamera;
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
