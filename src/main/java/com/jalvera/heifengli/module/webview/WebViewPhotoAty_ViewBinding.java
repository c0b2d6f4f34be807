/*
 * Binds WebViewPhotoAty's four view fields by id and routes clicks on the two back views to its
 * onClick. unbind clears the fields and listeners; a second call throws IllegalStateException.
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

public class WebViewPhotoAty_ViewBinding implements Unbinder {
  private WebViewPhotoAty target;

  private View bttbLImgIvView;

  private View bttbLImgLlView;

  @UiThread
  public WebViewPhotoAty_ViewBinding(WebViewPhotoAty target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPhotoAty_ViewBinding(final WebViewPhotoAty target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the view is missing or of another type.
    target.awvpBttb = Utils.findRequiredViewAsType(source, R.id.awvp_title_bttb, "field 'awvpBttb'", BaseTopTitleBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.awvp_wv, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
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
    WebViewPhotoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail above.
    this.target = null;

    target.awvpBttb = null;
    target.progressBar = null;
    target.loadingLl = null;
    target.webView = null;

    // Detaching the listeners stops the views from holding the activity after unbinding.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
