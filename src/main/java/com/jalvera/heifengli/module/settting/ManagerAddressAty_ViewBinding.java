/*
 * Connects ManagerAddressAty to its layout. It stores the title bar, WebView, progress bar and
 * refresh layout in the activity's fields, and routes clicks on the two title bar icons and their
 * two containers to onClick. On unbind it nulls those fields and removes each listener. A required
 * view missing from the layout makes construction throw, so the activity's layout must contain
 * every id looked up here.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class ManagerAddressAty_ViewBinding implements Unbinder {
  private ManagerAddressAty target;

  private View bttbLImgIv;

  private View bttbRImgIv;

  private View bttbRImgLl;

  private View bttbLImgLl;

  @UiThread
  public ManagerAddressAty_ViewBinding(ManagerAddressAty target) {
    // The decor view is the search root, so setContentView must already have run, as initView does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAddressAty_ViewBinding(final ManagerAddressAty target, View source) {
    this.target = target;

    View view;
    target.amdBttb = Utils.findRequiredViewAsType(source, R.id.amd_bttb, "field 'amdBttb'", BaseTopTitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.amd_webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.amdSrl = Utils.findRequiredViewAsType(source, R.id.amd_srl, "field 'amdSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIv = view;
    // All four listeners debounce together, so a rapid second tap on another title bar view is
    // ignored until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_r_img_iv, "method 'onClick'");
    bttbRImgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_r_img_ll, "method 'onClick'");
    bttbRImgLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
    bttbLImgLl = view;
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
    ManagerAddressAty target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amdBttb = null;
    target.webview = null;
    target.progressBar = null;
    target.amdSrl = null;

    // Removing each listener also drops the reference to the activity held by its anonymous class.
    bttbLImgIv.setOnClickListener(null);
    bttbLImgIv = null;
    bttbRImgIv.setOnClickListener(null);
    bttbRImgIv = null;
    bttbRImgLl.setOnClickListener(null);
    bttbRImgLl = null;
    bttbLImgLl.setOnClickListener(null);
    bttbLImgLl = null;
  }
}
