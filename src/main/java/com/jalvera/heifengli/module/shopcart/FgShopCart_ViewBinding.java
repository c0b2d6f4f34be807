/*
 * Binds FgShopCart's three fields to the given view at construction and clears them again in
 * unbind(), which may run only once.
 */
package com.jalvera.heifengli.module.shopcart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

/**
 * Connects the fields of FgShopCart to the views in its inflated layout. It binds no click
 * handlers.
 */
public class FgShopCart_ViewBinding implements Unbinder {
  private FgShopCart target;

  /**
   * Takes the fragment's inflated view as the search root; there is no constructor that uses a
   * window.
   */
  @UiThread
  public FgShopCart_ViewBinding(FgShopCart target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so every bound id must exist
    // in fg_shop_cart.
    target.fscBttb = Utils.findRequiredViewAsType(source, R.id.fsc_bttb, "field 'fscBttb'", BaseTopTitleBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.fsc_srl = Utils.findRequiredViewAsType(source, R.id.fsc_srl, "field 'fsc_srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgShopCart target = this.target;
    // A second unbind() finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's webView field is not bound here, so unbind() leaves it set.
    target.fscBttb = null;
    target.loadingLl = null;
    target.fsc_srl = null;
  }
}
