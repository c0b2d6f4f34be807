/*
 * Connects ModifyPhoneAty's annotated fields and click handler to its layout. The constructor
 * looks up each required view, throwing when one is absent, fills the activity's five view fields
 * and gives each of the four clickable ids a debouncing listener that forwards to target.onClick.
 * The extra view fields keep those clickable views so unbind can detach their listeners. unbind
 * nulls everything and may run only once.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class ModifyPhoneAty_ViewBinding implements Unbinder {
  private ModifyPhoneAty target;

  private View ampGetCodeTvView;

  private View bttbLImgIvView;

  private View ampConfirmTvView;

  private View bttbLImgLlView;

  @UiThread
  public ModifyPhoneAty_ViewBinding(ModifyPhoneAty target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // initView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneAty_ViewBinding(final ModifyPhoneAty target, View source) {
    this.target = target;

    View view;
    target.amphBttb = Utils.findRequiredViewAsType(source, R.id.amph_bttb, "field 'amphBttb'", BaseTopTitleBar.class);
    target.ampNowPhoneEt = Utils.findRequiredViewAsType(source, R.id.amp_now_phone_et, "field 'ampNowPhoneEt'", TextView.class);
    target.ampInputPhoneEt = Utils.findRequiredViewAsType(source, R.id.amp_input_phone_et, "field 'ampInputPhoneEt'", EditText.class);
    target.ampVerCodeEt = Utils.findRequiredViewAsType(source, R.id.amp_ver_code_et, "field 'ampVerCodeEt'", EditText.class);
    // This view is both the ampGetCodeTv field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.amp_get_code_tv, "field 'ampGetCodeTv' and method 'onClick'");
    target.ampGetCodeTv = Utils.castView(view, R.id.amp_get_code_tv, "field 'ampGetCodeTv'", TextView.class);
    ampGetCodeTvView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amp_confirm__tv, "method 'onClick'");
    ampConfirmTvView = view;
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
    ModifyPhoneAty target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amphBttb = null;
    target.ampNowPhoneEt = null;
    target.ampInputPhoneEt = null;
    target.ampVerCodeEt = null;
    target.ampGetCodeTv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ampGetCodeTvView.setOnClickListener(null);
    ampGetCodeTvView = null;
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    ampConfirmTvView.setOnClickListener(null);
    ampConfirmTvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
