/*
 * Looks up the ten views of one goods row and stores them on a Cate8imgCateAda.ViewHolder, then
 * clears them in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name followed by _ViewBinding, so the name must match. Every lookup throws when
 * its id is missing from the row or the view has another type.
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

public class Cate8imgCateAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private Cate8imgCateAda.ViewHolder target;

  @UiThread
  public Cate8imgCateAda$ViewHolder_ViewBinding(Cate8imgCateAda.ViewHolder target, View source) {
    this.target = target;

    target.isghgoodsimgll = Utils.findRequiredViewAsType(source, R.id.isgh_goods_img_ll, "field 'isghgoodsimgll'", LinearLayout.class);
    target.isghLl = Utils.findRequiredViewAsType(source, R.id.isgh_ll, "field 'isghLl'", RelativeLayout.class);
    target.isghGoodsImg = Utils.findRequiredViewAsType(source, R.id.isgh_goods_img, "field 'isghGoodsImg'", ImageView.class);
    target.isghGoodsName = Utils.findRequiredViewAsType(source, R.id.isgh_goods_name, "field 'isghGoodsName'", TextView.class);
    target.isghGoodsColorNum = Utils.findRequiredViewAsType(source, R.id.isgh_goods_colornum, "field 'isghGoodsColorNum'", TextView.class);
    target.isghGoodsAttrLl = Utils.findRequiredViewAsType(source, R.id.isgh_goods_attr_ll, "field 'isghGoodsAttrLl'", LinearLayout.class);
    target.isghGoodsNetPrice = Utils.findRequiredViewAsType(source, R.id.isgh_goods_net_price, "field 'isghGoodsNetPrice'", TextView.class);
    target.isghGoodsPrice = Utils.findRequiredViewAsType(source, R.id.isgh_goods_price, "field 'isghGoodsPrice'", TextView.class);
    target.isghGoodsBuy = Utils.findRequiredViewAsType(source, R.id.isgh_goods_buy, "field 'isghGoodsBuy'", TextView.class);
    // Bound as a plain View, so no type check is made for the line view.
    target.isghlinev = Utils.findRequiredView(source, R.id.isgh_line_v, "field 'isghlinev'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Cate8imgCateAda.ViewHolder target = this.target;
    // Guards against a repeated unbind, which has nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object is still
    // referenced.
    target.isghgoodsimgll = null;
    target.isghLl = null;
    target.isghGoodsImg = null;
    target.isghGoodsName = null;
    target.isghGoodsColorNum = null;
    target.isghGoodsAttrLl = null;
    target.isghGoodsNetPrice = null;
    target.isghGoodsPrice = null;
    target.isghGoodsBuy = null;
    target.isghlinev = null;
  }
}
