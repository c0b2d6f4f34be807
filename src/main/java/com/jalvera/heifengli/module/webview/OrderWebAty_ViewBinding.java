/*
 * Connects OrderWebAty's annotated fields and back-button clicks to views in its layout, and
 * releases them on unbind. The constructor fills awvBttb, webiew and progressBar and attaches
 * debounced listeners to both left title-bar ids; these forward to target.onClick. unbind clears
 * all of this exactly once.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class OrderWebAty_ViewBinding implements Unbinder {
  private OrderWebAty target;

  private View bttbLImgIvView;
  private View bttbLImgLlView;

  @UiThread
  public OrderWebAty_ViewBinding(OrderWebAty target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWebAty_ViewBinding(final OrderWebAty target, View source) {
    this.target = target;

    View view;
    target.awvBttb = Utils.findRequiredViewAsType(source, R.id.aow_title_bttb, "field 'awvBttb'", BaseTopTitleBar.class);
    target.webiew = Utils.findRequiredViewAsType(source, R.id.aow_webview, "field 'webiew'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.aow_progressBar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView fails when the id is not found under source, so the layout must contain
    // both left title-bar ids.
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
    OrderWebAty target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice. Fields and
    // listeners are then dropped so that views and activity stop referring to each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awvBttb = null;
    target.webiew = null;
    target.progressBar = null;

    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
