/*
 * Binds the views of WebViewAty to its fields and routes clicks on the two title-bar back views to
 * its onClick, then undoes all of it in unbind. The constructor looks up each view by id under a
 * root view and fails at once if a required view is absent or of the wrong type. It keeps the two
 * clicked views so that unbind can detach their listeners. unbind may run only once per binding.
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

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class WebViewAty_ViewBinding implements Unbinder {
  private WebViewAty target;

  private View bttbLImgIvView;
  private View bttbLImgLlView;

  @UiThread
  public WebViewAty_ViewBinding(WebViewAty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAty_ViewBinding(final WebViewAty target, View source) {
    this.target = target;

    target.awvBttb = Utils.findRequiredViewAsType(source, R.id.awv_title_bttb, "field 'awvBttb'", BaseTopTitleBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.webiew = Utils.findRequiredViewAsType(source, R.id.awv_webview, "field 'webiew'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
    bttbLImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAty target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awvBttb = null;
    target.loadingLl = null;
    target.webiew = null;
    target.progressBar = null;

    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
