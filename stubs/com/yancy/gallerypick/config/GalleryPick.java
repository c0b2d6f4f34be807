// Stand-in for GalleryPick (com.yancy.gallerypick): opens the picker activity with the current config.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        galleryConfig.iHandlerCallBack.onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
