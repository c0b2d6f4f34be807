/*
 * Connects BindPhoneNumberAty to its layout. The constructor finds each required view by id,
 * checks its type and assigns it to the activity's field, and it routes clicks on the get-code and
 * confirm views through debounced listeners to the activity's onClick. unbind reverses this by
 * nulling the fields and detaching both listeners, and it may run only once.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class BindPhoneNumberAty_ViewBinding implements Unbinder {
  private BindPhoneNumberAty target;

  private View abpnGetVercodeTvView;

  private View abpnConfirmBtnView;

  @UiThread
  public BindPhoneNumberAty_ViewBinding(BindPhoneNumberAty target) {
    // Uses the window's decor view as the root, so it must run after the content view is set, as
    // initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumberAty_ViewBinding(final BindPhoneNumberAty target, View source) {
    this.target = target;

    View view;
    target.abpn_reload_wv = Utils.findRequiredViewAsType(source, R.id.abpn_reload_wv, "field 'abpn_reload_wv'", WebView.class);
    target.abpnBttb = Utils.findRequiredViewAsType(source, R.id.abpn_bttb, "field 'abpnBttb'", BaseTopTitleBar.class);
    target.abpnTipsBindPhoneTv = Utils.findRequiredViewAsType(source, R.id.abpn_tips_bind_phone_tv, "field 'abpnTipsBindPhoneTv'", TextView.class);
    target.abpnInputPhoneTv = Utils.findRequiredViewAsType(source, R.id.abpn_input_phone_tv, "field 'abpnInputPhoneTv'", EditText.class);
    target.abpnVercodeEt = Utils.findRequiredViewAsType(source, R.id.abpn_vercode_et, "field 'abpnVercodeEt'", EditText.class);
    // One lookup serves both the field and the click listener, so this view must exist and must be
    // a TextView.
    view = Utils.findRequiredView(source, R.id.abpn_get_vercode_tv, "field 'abpnGetVercodeTv' and method 'onClick'");
    target.abpnGetVercodeTv = Utils.castView(view, R.id.abpn_get_vercode_tv, "field 'abpnGetVercodeTv'", TextView.class);
    abpnGetVercodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.abpnConfirmInputTipsTv = Utils.findRequiredViewAsType(source, R.id.abpn_confirm_input_tips_tv, "field 'abpnConfirmInputTipsTv'", TextView.class);
    // The confirm button is looked up only to attach the listener; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.abpn_confirm_btn, "method 'onClick'");
    abpnConfirmBtnView = view;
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
    BindPhoneNumberAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call to unbind throw instead of clearing the same views
    // again.
    this.target = null;

    target.abpn_reload_wv = null;
    target.abpnBttb = null;
    target.abpnTipsBindPhoneTv = null;
    target.abpnInputPhoneTv = null;
    target.abpnVercodeEt = null;
    target.abpnGetVercodeTv = null;
    target.abpnConfirmInputTipsTv = null;

    abpnGetVercodeTvView.setOnClickListener(null);
    abpnGetVercodeTvView = null;
    abpnConfirmBtnView.setOnClickListener(null);
    abpnConfirmBtnView = null;
  }
}
