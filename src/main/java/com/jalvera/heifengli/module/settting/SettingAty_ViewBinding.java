/*
 * Binds a SettingAty's views at construction: three required lookups fill its fields, and eight
 * more attach debouncing click listeners that all call the same target.onClick with the clicked
 * view. Each clickable view is kept in a field so unbind() can remove its listener later.
 * Construct the binding once after the layout is set, then call unbind() once; a second unbind()
 * throws because target is already null.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

/**
 * Wires SettingAty's three fields and eight click targets, as its @BindView and @OnClick
 * annotations name them, to the layout. Every lookup is required, so a missing id or wrong view
 * type throws while binding.
 */
public class SettingAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and its null value is what makes a second unbind() throw.
   */
  private SettingAty target;

  /**
   * Kept only so unbind() can detach the listeners, which drops the listeners' references to
   * target.
   */
  private View bttbLImgIvView;
  private View bttbLImgLlView;
  private View atySetShipAddressLlView;
  private View atySetBindphoneLlView;
  private View atySetRecHflLlView;
  private View atySetLoveHflLLView;
  private View atySetAboutHflLlView;
  private View atySetLogoutView;

  @UiThread
  public SettingAty_ViewBinding(SettingAty target) {
    // Searches the whole window from its decor view, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    target.baseTopTitleBar = Utils.findRequiredViewAsType(source, R.id.aty_set_bttb, "field 'baseTopTitleBar'", BaseTopTitleBar.class);
    target.atySetUserNameTv = Utils.findRequiredViewAsType(source, R.id.aty_set_user_name_tv, "field 'atySetUserNameTv'", TextView.class);
    target.atySetPhoneTv = Utils.findRequiredViewAsType(source, R.id.aty_set_phone_tv, "field 'atySetPhoneTv'", TextView.class);
    // The quoted text names the method in the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target forwards to the same onClick, so SettingAty must tell the views apart by
        // the View passed in.
        target.onClick(p0);
      }
    });
    // The title bar's left image and the layout around it are bound separately, so a tap on either
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
    bttbLImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_ship_address_ll, "method 'onClick'");
    atySetShipAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_bindphone_ll, "method 'onClick'");
    atySetBindphoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_rec_hfl_ll, "method 'onClick'");
    atySetRecHflLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_love_hfl_LL, "method 'onClick'");
    atySetLoveHflLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_about_hfl_ll, "method 'onClick'");
    atySetAboutHflLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_set_logout, "method 'onClick'");
    atySetLogoutView = view;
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
    SettingAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding on to the bound views.
    target.baseTopTitleBar = null;
    target.atySetUserNameTv = null;
    target.atySetPhoneTv = null;

    // Removing each listener drops its anonymous class, which holds the old target; the field is
    // then cleared.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
    atySetShipAddressLlView.setOnClickListener(null);
    atySetShipAddressLlView = null;
    atySetBindphoneLlView.setOnClickListener(null);
    atySetBindphoneLlView = null;
    atySetRecHflLlView.setOnClickListener(null);
    atySetRecHflLlView = null;
    atySetLoveHflLLView.setOnClickListener(null);
    atySetLoveHflLLView = null;
    atySetAboutHflLlView.setOnClickListener(null);
    atySetAboutHflLlView = null;
    atySetLogoutView.setOnClickListener(null);
    atySetLogoutView = null;
  }
}
