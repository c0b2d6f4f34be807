// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a pull-to-refresh / pull-to-load-more frame around one content child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A drag down while the content is at its top (refresh enabled), or up while it is at its end
 * (load-more enabled), moves the content with the finger. Released 60dp or more away, it stays
 * there and the listener is called; finishRefresh/finishLoadMore put it back after their delay.
 * A shorter pull springs back at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final float threshold;
    private final int touchSlop;
    private float downY;
    /** True from the listener call until the finish delay has passed. */
    private boolean busy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::settle, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(this::settle, delayed);
    }

    private void settle() {
        busy = false;
        if (getChildCount() > 0) {
            // The content jumps back at once here; the library animates it back and closes its
            // header or footer.
            getChildAt(0).setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(pull(ev.getY() - downY)) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        float offset = pull(ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger one to one with nothing drawn in the gap; the
                // library damps the drag and shows a header or footer there.
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (offset >= threshold && refreshListener != null) {
                    busy = true;
                    content.setTranslationY(threshold);
                    refreshListener.onRefresh(this);
                } else if (offset <= -threshold && loadMoreListener != null) {
                    busy = true;
                    content.setTranslationY(-threshold);
                    loadMoreListener.onLoadMore(this);
                } else {
                    content.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                return true;
            default:
                return true;
        }
    }

    /** The part of a drag of dy that this layout takes: none while busy or where the content can still scroll. */
    private float pull(float dy) {
        if (busy) {
            return 0;
        }
        if (dy > 0 && enableRefresh && !canScroll(this, -1)) {
            return dy;
        }
        if (dy < 0 && enableLoadMore && !canScroll(this, 1)) {
            return dy;
        }
        return 0;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
