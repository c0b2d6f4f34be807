// Stand-in for Skeleton (com.ethanhua.skeleton): placeholder screens shown in a view's or a list's place while it loads.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    /** The shimmer: the placeholder fades down and back, one way per duration, until cleared. */
    static void shimmer(View view, int duration) {
        // The library sweeps a gradient highlight across the placeholder; this stub only fades its
        // alpha.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
