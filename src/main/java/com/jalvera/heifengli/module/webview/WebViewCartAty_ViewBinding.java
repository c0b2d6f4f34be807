/*
 * Binds the views of WebViewCartAty, including its refresh layout, to the activity's fields. It
 * forwards debounced clicks on both title-bar back views to the activity's onClick, which handles
 * either id by going back. Each lookup fails at once if the id is missing or the view has another
 * type. unbind clears the fields and both click listeners, and it may run only once, because it
 * sets target to null first and a later call throws.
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

public class WebViewCartAty_ViewBinding implements Unbinder {
  private WebViewCartAty target;

  private View bttbLImgIvView;
  private View bttbLImgLlView;

  @UiThread
  public WebViewCartAty_ViewBinding(WebViewCartAty target) {
    // Binding against the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewCartAty_ViewBinding(final WebViewCartAty target, View source) {
    this.target = target;

    target.fsBttb = Utils.findRequiredViewAsType(source, R.id.fsc_bttb, "field 'fsBttb'", BaseTopTitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.fscSrl = Utils.findRequiredViewAsType(source, R.id.fsc_srl, "field 'fscSrl'", SmartRefreshLayout.class);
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
    WebViewCartAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsBttb = null;
    target.webview = null;
    target.progressBar = null;
    target.loadingLl = null;
    target.fscSrl = null;

    // The stored view references are what allow these listeners to be detached; the fields are
    // then set to null so the binding holds no views.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
