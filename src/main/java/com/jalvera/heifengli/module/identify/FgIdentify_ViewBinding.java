/*
 * A ButterKnife binder that fills FgIdentify's four view fields from an inflated layout and sets
 * them back to null when unbind is called.
 */
package com.jalvera.heifengli.module.identify;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class FgIdentify_ViewBinding implements Unbinder {
  private FgIdentify target;

  @UiThread
  public FgIdentify_ViewBinding(FgIdentify target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.fiBttb = Utils.findRequiredViewAsType(source, R.id.fi_bttb, "field 'fiBttb'", BaseTopTitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgIdentify target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiBttb = null;
    target.mWebView = null;
    target.progressBar = null;
    target.loadingLl = null;
  }
}
