/*
 * Binds the two views MainAty needs, looking them up by id in the activity's window decor view or
 * in a given root view, and stores them in the activity's fields. unbind clears those fields and
 * the held activity reference.
 */
package com.jalvera.heifengli.module;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class MainAty_ViewBinding implements Unbinder {

    private MainAty target;

    @UiThread
    public MainAty_ViewBinding(MainAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainAty_ViewBinding(MainAty target, View source) {
        this.target = target;
        target.preloading_wv = Utils.findRequiredViewAsType(source, R.id.preloading_wv, "field 'preloading_wv'", WebView.class);
        target.tab_framly = Utils.findRequiredViewAsType(source, R.id.tab_framly, "field 'tab_framly'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainAty target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.preloading_wv = null;
        target.tab_framly = null;
    }
}
