/*
 * Binds AddAddressAty's five view fields from its layout and connects the title bar's back icon
 * and its container to AddAddressAty.onClick. References to those two clickable views are kept so
 * unbind can remove their listeners; unbind then nulls the activity fields and refuses a second
 * call.
 */
package com.jalvera.heifengli.module.settting;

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

public class AddAddressAty_ViewBinding implements Unbinder {
  private AddAddressAty target;

  private View bttbLImgIvView;
  private View bttbLImgLlView;

  @UiThread
  public AddAddressAty_ViewBinding(AddAddressAty target) {
    // With no explicit root the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressAty_ViewBinding(final AddAddressAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.aaaDttb = Utils.findRequiredViewAsType(source, R.id.aaa_bttb, "field 'aaaDttb'", BaseTopTitleBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.webiew = Utils.findRequiredViewAsType(source, R.id.aaa_webview, "field 'webiew'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.aaaSrl = Utils.findRequiredViewAsType(source, R.id.aaa_srl, "field 'aaaSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // quick double tap can't trigger back twice.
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
    AddAddressAty target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aaaDttb = null;
    target.loadingLl = null;
    target.webiew = null;
    target.progressBar = null;
    target.aaaSrl = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // activity through the anonymous listeners.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
