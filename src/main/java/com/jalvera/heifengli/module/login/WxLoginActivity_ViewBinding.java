/*
 * Connects WxLoginActivity to its layout. It assigns three required views to the activity's
 * fields: the title bar, the new-user banner and the protocol-accept icon. It also attaches
 * debouncing click listeners to the accept icon, the login area and the protocol text, each
 * forwarding to target.onClick. ButterKnife.bind in initView creates it, so setTitle1 and the
 * banner check that follow can use the fields. unbind nulls the fields and detaches the listeners.
 */
package com.jalvera.heifengli.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View atyWxLoginProAcceptIvView;

  private View atyWxLoginLLView;

  private View atyWxLoginProctolTvView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.awlBttb = Utils.findRequiredViewAsType(source, R.id.awl_bttb, "field 'awlBttb'", BaseTopTitleBar.class);
    target.awl_getmoney_ll = Utils.findRequiredViewAsType(source, R.id.awl_getmoney_ll, "field 'awl_getmoney_ll'", LinearLayout.class);
    // The accept icon is looked up once and serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.aty_wx_login_pro_accept_iv, "field 'atyWxLoginProAcceptIv' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.atyWxLoginProAcceptIv = Utils.castView(view, R.id.aty_wx_login_pro_accept_iv, "field 'atyWxLoginProAcceptIv'", ImageView.class);
    atyWxLoginProAcceptIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login area is bound for clicks only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.aty_wx_login_LL, "method 'onClick'");
    atyWxLoginLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_wx_login_proctol_tv, "method 'onClick'");
    atyWxLoginProctolTvView = view;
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
    WxLoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awlBttb = null;
    target.awl_getmoney_ll = null;
    target.atyWxLoginProAcceptIv = null;

    atyWxLoginProAcceptIvView.setOnClickListener(null);
    atyWxLoginProAcceptIvView = null;
    atyWxLoginLLView.setOnClickListener(null);
    atyWxLoginLLView = null;
    atyWxLoginProctolTvView.setOnClickListener(null);
    atyWxLoginProctolTvView = null;
  }
}
