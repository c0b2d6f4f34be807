// Stand-in for Skeleton's RecyclerViewSkeletonScreen (com.ethanhua.skeleton): fills a list with placeholder rows until hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {

    /** Placeholder rows shown: enough to fill a screen. */
    private static final int COUNT = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    /** Eats touches while a frozen placeholder is shown, so the list does not scroll. */
    private final RecyclerView.OnItemTouchListener freeze = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        recyclerView.setAdapter(new SkeletonAdapter(builder.layoutRes, builder.shimmer, builder.duration));
        if (builder.frozen) {
            recyclerView.addOnItemTouchListener(freeze);
        }
    }

    /** Gives the list its own adapter back. */
    public void hide() {
        recyclerView.removeOnItemTouchListener(freeze);
        recyclerView.setAdapter(actualAdapter);
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final boolean shimmer;
        private final int duration;

        SkeletonAdapter(int layoutRes, boolean shimmer, int duration) {
            this.layoutRes = layoutRes;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (shimmer) {
                Skeleton.shimmer(holder.itemView, duration);
            }
        }

        @Override
        public int getItemCount() {
            return COUNT;
        }
    }

    /** angle and color shape the shimmer's highlight in the library; this fade shimmer takes them without use. */
    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        /**
         * Without load() this stays 0 and inflating it throws, while the library falls back to its
         * own default row layout.
         */
        private int layoutRes;
        private boolean shimmer = true;
        private boolean frozen = true;
        private int duration = 1000;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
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

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorRes) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            return new RecyclerViewSkeletonScreen(this);
        }
    }
}
