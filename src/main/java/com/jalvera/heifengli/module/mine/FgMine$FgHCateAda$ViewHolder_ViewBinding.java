/*
 * Looks up the four views of a sub-category grid cell by id in the given item view and stores them
 * in the holder's fields, each one required and cast to its widget type; unbind later clears the
 * same fields and releases the holder.
 */
package com.jalvera.heifengli.module.mine;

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

public class FgMine$FgHCateAda$ViewHolder_ViewBinding implements Unbinder {
  private FgMine.FgHCateAda.ViewHolder target;

  @UiThread
  public FgMine$FgHCateAda$ViewHolder_ViewBinding(FgMine.FgHCateAda.ViewHolder target, View source) {
    this.target = target;

    target.ic2i_rl = Utils.findRequiredViewAsType(source, R.id.ic2i_rl, "field 'ic2i_rl'", RelativeLayout.class);
    target.ic2iLl = Utils.findRequiredViewAsType(source, R.id.ic2i_Ll, "field 'ic2iLl'", LinearLayout.class);
    target.ic2iIv = Utils.findRequiredViewAsType(source, R.id.ic2i_iv, "field 'ic2iIv'", ImageView.class);
    target.ic2iTv = Utils.findRequiredViewAsType(source, R.id.ic2i_tv, "field 'ic2iTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgMine.FgHCateAda.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic2i_rl = null;
    target.ic2iLl = null;
    target.ic2iIv = null;
    target.ic2iTv = null;
  }
}
