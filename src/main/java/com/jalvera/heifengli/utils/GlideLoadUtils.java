/*
 * Thin wrappers that start a Glide load into an ImageView, tied to the given Context's lifecycle
 * by Glide.with; they differ only in the transformation applied.
 */
package com.jalvera.heifengli.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * describe:Glide加载图片
 */
public class GlideLoadUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Crops to the view and rounds the corners by 8 dp, as the home banner shows them.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // This converts dp to pixels. At density 3.0 it gives 8 * 3.0 = 24 px, and the cast
        // truncates, so density 1.33 gives 10.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that fills the
        // view rather than on the source image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * placeholder is a drawable resource shown while loading and on failure; 0 shows none.
     */
    public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder)).into(imageView);
    }
}
