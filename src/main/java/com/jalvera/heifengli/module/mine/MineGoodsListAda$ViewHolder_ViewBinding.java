/*
 * Fills the eight view fields of MineGoodsListAda.ViewHolder from one row view and clears them
 * again in unbind. It has no click bindings; ButterKnife.bind(this, view) in the ViewHolder
 * constructor is what invokes it.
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

public class MineGoodsListAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private MineGoodsListAda.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row view or has a different class. The quoted
   * field name is only used in that message.
   */
  @UiThread
  public MineGoodsListAda$ViewHolder_ViewBinding(MineGoodsListAda.ViewHolder target,
      View source) {
    this.target = target;

    target.isgv_ll = Utils.findRequiredViewAsType(source, R.id.isgv_ll, "field 'isgv_ll'", RelativeLayout.class);
    target.isgv_content_ll = Utils.findRequiredViewAsType(source, R.id.isgv_content_ll, "field 'isgv_content_ll'", LinearLayout.class);
    target.isgv_goods_img_ll = Utils.findRequiredViewAsType(source, R.id.isgv_goods_img_ll, "field 'isgv_goods_img_ll'", LinearLayout.class);
    target.isgv_goods_img = Utils.findRequiredViewAsType(source, R.id.isgv_goods_img, "field 'isgv_goods_img'", ImageView.class);
    target.isgv_goods_name = Utils.findRequiredViewAsType(source, R.id.isgv_goods_name, "field 'isgv_goods_name'", TextView.class);
    target.isgv_goods_colornum = Utils.findRequiredViewAsType(source, R.id.isgv_goods_colornum, "field 'isgv_goods_colornum'", TextView.class);
    target.isgv_goods_net_price = Utils.findRequiredViewAsType(source, R.id.isgv_goods_net_price, "field 'isgv_goods_net_price'", TextView.class);
    target.isgv_goods_price = Utils.findRequiredViewAsType(source, R.id.isgv_goods_price, "field 'isgv_goods_price'", TextView.class);
  }

  /**
   * Same contract as other Unbinder implementations: call it once; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineGoodsListAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so the holder must not be bound to data again.
    target.isgv_ll = null;
    target.isgv_content_ll = null;
    target.isgv_goods_img_ll = null;
    target.isgv_goods_img = null;
    target.isgv_goods_name = null;
    target.isgv_goods_colornum = null;
    target.isgv_goods_net_price = null;
    target.isgv_goods_price = null;
  }
}
