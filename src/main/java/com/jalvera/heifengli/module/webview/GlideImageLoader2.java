/*
 * Lets the gallery picker display images through Glide: displayImage loads the path into the given
 * GalleryImageView, with the request tied to the supplied context. The activity, width and height
 * arguments are not used.
 */
package com.jalvera.heifengli.module.webview;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader2  implements ImageLoader {

    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        //This can be replaced with your ImageLoader Implementation
        Glide.with(context).load(path).into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
