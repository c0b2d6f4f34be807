/*
 * Looks up the four views of one FgHome.FgHCateAda.ViewHolder row by id and stores them in its
 * fields. findRequiredViewAsType casts each view to the given class and puts the quoted field name
 * in its error if the view is missing or has another type. unbind clears the target and those
 * fields. ButterKnife.bind in the ViewHolder constructor creates this class.
 */
package com.jalvera.heifengli.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class FgHome$FgHCateAda$ViewHolder_ViewBinding implements Unbinder {
  private FgHome.FgHCateAda.ViewHolder target;

  @UiThread
  public FgHome$FgHCateAda$ViewHolder_ViewBinding(FgHome.FgHCateAda.ViewHolder target,
      View source) {
    this.target = target;

    target.ic2i_rl = Utils.findRequiredViewAsType(source, R.id.ic2i_rl, "field 'ic2i_rl'", RelativeLayout.class);
    target.ic2iLl = Utils.findRequiredViewAsType(source, R.id.ic2i_Ll, "field 'ic2iLl'", LinearLayout.class);
    target.ic2iIv = Utils.findRequiredViewAsType(source, R.id.ic2i_iv, "field 'ic2iIv'", ImageView.class);
    target.ic2iTv = Utils.findRequiredViewAsType(source, R.id.ic2i_tv, "field 'ic2iTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgHome.FgHCateAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.ic2i_rl = null;
    target.ic2iLl = null;
    target.ic2iIv = null;
    target.ic2iTv = null;
  }
}
