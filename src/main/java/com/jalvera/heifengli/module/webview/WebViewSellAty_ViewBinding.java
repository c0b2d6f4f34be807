/*
 * Butter Knife binding for WebViewSellAty. The constructor looks up each required view by id,
 * stores it in the activity's field, and attaches debouncing click listeners that send the
 * title-bar back image and its container to onClick. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class WebViewSellAty_ViewBinding implements Unbinder {
    private WebViewSellAty target;

    private View bttbLImgIvView;
    private View bttbLImgLlView;

    @UiThread
    public WebViewSellAty_ViewBinding(WebViewSellAty target) {
        // With no explicit root, views are searched for in the window's decor view, so
        // setContentView must run first, as it does in initView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewSellAty_ViewBinding(WebViewSellAty target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, and the quoted field name
        // appears in that error.
        target.fsBttb = Utils.findRequiredViewAsType(source, R.id.fs_bttb, "field 'fsBttb'", BaseTopTitleBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
        target.fs_srl = Utils.findRequiredViewAsType(source, R.id.fs_srl, "field 'fs_srl'", SmartRefreshLayout.class);

        // Kept in fields so unbind can detach the listeners.
        this.bttbLImgIvView = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // double tap does not run the back logic twice.
        this.bttbLImgIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        this.bttbLImgLlView = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
        this.bttbLImgLlView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
             target.onClick(clicked);
         }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewSellAty target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.fsBttb = null;
        target.webview = null;
        target.progressBar = null;
        target.loadingLl = null;
        target.fs_srl = null;
        this.bttbLImgIvView.setOnClickListener(null);
        this.bttbLImgIvView = null;
        this.bttbLImgLlView.setOnClickListener(null);
        this.bttbLImgLlView = null;
    }
}
