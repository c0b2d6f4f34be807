// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton): puts a placeholder layout in a view's place until hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen {

    private final View view;
    private final View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(builder.layoutRes, parent, false);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
        if (builder.shimmer) {
            Skeleton.shimmer(skeleton, builder.duration);
        }
    }

    /** Puts the view back in the placeholder's place. */
    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(skeleton);
        skeleton.clearAnimation();
        parent.removeView(skeleton);
        parent.addView(view, index, view.getLayoutParams());
    }

    /** angle and color shape the shimmer's highlight in the library; this fade shimmer takes them without use. */
    public static class Builder {
        private final View view;
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorRes) {
            return this;
        }

        public ViewSkeletonScreen show() {
            return new ViewSkeletonScreen(this);
        }
    }
}
