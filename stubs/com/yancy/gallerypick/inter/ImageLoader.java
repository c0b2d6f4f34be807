// Stand-in for GalleryPick (com.yancy.gallerypick): the app's image loader for the picker's own grid (the system picker used here shows its own).
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
