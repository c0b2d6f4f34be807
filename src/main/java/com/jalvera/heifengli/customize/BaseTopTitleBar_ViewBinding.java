/*
 * ButterKnife binder for BaseTopTitleBar. The constructor looks up each of the seven ids under a
 * source view and assigns it to the matching package-private field, and unbind() nulls them all.
 * The one-argument constructor uses the bar as its own source, matching the bind on the inflated
 * root in initView.
 */
package com.jalvera.heifengli.customize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class BaseTopTitleBar_ViewBinding implements Unbinder {
  private BaseTopTitleBar target;

  @UiThread
  public BaseTopTitleBar_ViewBinding(BaseTopTitleBar target) {
    this(target, target);
  }

  @UiThread
  public BaseTopTitleBar_ViewBinding(BaseTopTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, and names the field
    // in the message.
    target.bttbBgll = Utils.findRequiredViewAsType(source, R.id.bttb_bg_ll, "field 'bttbBgll'", LinearLayout.class);
    target.bttbLImgLl = Utils.findRequiredViewAsType(source, R.id.bttb_l_img_ll, "field 'bttbLImgLl'", LinearLayout.class);
    target.bttbRimgLl = Utils.findRequiredViewAsType(source, R.id.bttb_r_img_ll, "field 'bttbRimgLl'", LinearLayout.class);
    target.bttbLImgIv = Utils.findRequiredViewAsType(source, R.id.bttb_l_img_iv, "field 'bttbLImgIv'", ImageView.class);
    target.bttbCenTxtTv = Utils.findRequiredViewAsType(source, R.id.bttb_cen_txt_tv, "field 'bttbCenTxtTv'", TextView.class);
    target.bttbenSearchIn = Utils.findRequiredViewAsType(source, R.id.bttb_cen_search_in, "field 'bttbenSearchIn'", LinearLayout.class);
    target.bttbRImgIv = Utils.findRequiredViewAsType(source, R.id.bttb_r_img_iv, "field 'bttbRImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopTitleBar target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binder no longer holds the view.
    this.target = null;

    target.bttbBgll = null;
    target.bttbLImgLl = null;
    target.bttbRimgLl = null;
    target.bttbLImgIv = null;
    target.bttbCenTxtTv = null;
    target.bttbenSearchIn = null;
    target.bttbRImgIv = null;
  }
}
