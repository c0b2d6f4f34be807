/*
 * Binds WebViewAgentAty's awvaLl field to R.id.awva_ll, searching the window's decor view by
 * default, and clears it on unbind. No click listeners are attached. A second unbind throws,
 * because target is nulled first.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class WebViewAgentAty_ViewBinding implements Unbinder {
  private WebViewAgentAty target;

  @UiThread
  public WebViewAgentAty_ViewBinding(WebViewAgentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAgentAty_ViewBinding(WebViewAgentAty target, View source) {
    this.target = target;

    target.awvaLl = Utils.findRequiredViewAsType(source, R.id.awva_ll, "field 'awvaLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAgentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awvaLl = null;
  }
}
