/*
 * Fills the ten view fields of a SearchGoodslistAda.ViewHolder from one inflated row and clears
 * them again in unbind. A lookup throws if an id is missing from the row, and unbinding twice
 * throws IllegalStateException. Unlike the activity binding, no listeners are attached here; row
 * clicks are set by the adapter in onBindViewHolder.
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

public class SearchGoodslistAda$ViewHolder_ViewBinding implements Unbinder {
  private SearchGoodslistAda.ViewHolder target;

  @UiThread
  public SearchGoodslistAda$ViewHolder_ViewBinding(SearchGoodslistAda.ViewHolder target,
      View source) {
    this.target = target;

    // source is the row's item view, passed in when the holder's constructor binds itself.
    target.isghgoodsimgll = Utils.findRequiredViewAsType(source, R.id.isgh_goods_img_ll, "field 'isghgoodsimgll'", LinearLayout.class);
    target.isghLl = Utils.findRequiredViewAsType(source, R.id.isgh_ll, "field 'isghLl'", RelativeLayout.class);
    target.isghGoodsImg = Utils.findRequiredViewAsType(source, R.id.isgh_goods_img, "field 'isghGoodsImg'", ImageView.class);
    target.isghGoodsName = Utils.findRequiredViewAsType(source, R.id.isgh_goods_name, "field 'isghGoodsName'", TextView.class);
    target.isghGoodsColorNum = Utils.findRequiredViewAsType(source, R.id.isgh_goods_colornum, "field 'isghGoodsColorNum'", TextView.class);
    target.isghGoodsAttrLl = Utils.findRequiredViewAsType(source, R.id.isgh_goods_attr_ll, "field 'isghGoodsAttrLl'", LinearLayout.class);
    target.isghGoodsNetPrice = Utils.findRequiredViewAsType(source, R.id.isgh_goods_net_price, "field 'isghGoodsNetPrice'", TextView.class);
    target.isghGoodsPrice = Utils.findRequiredViewAsType(source, R.id.isgh_goods_price, "field 'isghGoodsPrice'", TextView.class);
    target.isghGoodsBuy = Utils.findRequiredViewAsType(source, R.id.isgh_goods_buy, "field 'isghGoodsBuy'", TextView.class);
    // The divider is held as a plain View, so no cast is needed.
    target.isghlinev = Utils.findRequiredView(source, R.id.isgh_line_v, "field 'isghlinev'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodslistAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to its row views.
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
