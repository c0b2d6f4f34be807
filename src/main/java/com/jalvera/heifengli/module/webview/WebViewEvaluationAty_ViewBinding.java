/*
 * Binds the activity's views and back-button clicks for ButterKnife. The constructor looks up each
 * view under source, assigns it to the target's fields and routes clicks on both back views to
 * target.onClick. unbind reverses this by nulling the fields and listeners, and may run only once.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class WebViewEvaluationAty_ViewBinding implements Unbinder {
  private WebViewEvaluationAty target;

  private View bttbLImgIvView;

  private View bttbLImgLlView;

  @UiThread
  public WebViewEvaluationAty_ViewBinding(WebViewEvaluationAty target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewEvaluationAty_ViewBinding(final WebViewEvaluationAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another view type,
    // naming the field in the message.
    target.awveBttb = Utils.findRequiredViewAsType(source, R.id.awve_title_bttb, "field 'awveBttb'", BaseTopTitleBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.loading_ll_txt = Utils.findRequiredViewAsType(source, R.id.loading_ll_txt, "field 'loading_ll_txt'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.awve_webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap on back runs onClick once.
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
    WebViewEvaluationAty target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awveBttb = null;
    target.loadingLl = null;
    target.loading_ll_txt = null;
    target.webview = null;
    target.progressBar = null;

    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
