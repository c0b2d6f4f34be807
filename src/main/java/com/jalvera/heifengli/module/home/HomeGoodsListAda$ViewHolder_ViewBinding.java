/*
 * Wires one goods-list row's views into a HomeGoodsListAda.ViewHolder and later removes that
 * wiring. The constructor looks up each listed id under the row's root view, casts it to the
 * field's type and stores it on the holder. For the eight grid image ids it also keeps the view in
 * a field of its own and attaches a listener that forwards clicks to the holder's onClick. unbind
 * reverses this by clearing the holder's fields and the eight listeners, and it works only once
 * per binding.
 */
package com.jalvera.heifengli.module.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

/**
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name
 * with _ViewBinding added, so the class name must keep that form.
 */
public class HomeGoodsListAda$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HomeGoodsListAda.ViewHolder target;

  /**
   * The eight grid views are kept here as well as on the holder, so unbind can still detach their
   * listeners after it has nulled the holder's fields.
   */
  private View gsh1View;
  private View gsh2View;
  private View gsh3View;
  private View gsh4View;
  private View gsh5View;
  private View gsh6View;
  private View gsh7View;
  private View gsh8View;

  /**
   * Runs on the main thread. Each findRequired call throws an IllegalStateException naming the
   * quoted field if source lacks the id, and the cast variants also fail when the found view is
   * not of the given class, so the row layout must contain every id listed here.
   */
  @UiThread
  public HomeGoodsListAda$ViewHolder_ViewBinding(final HomeGoodsListAda.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ighgoodsimgll = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_img_ll, "field 'ighgoodsimgll'", LinearLayout.class);
    target.ighLl = Utils
        .findRequiredViewAsType(source, R.id.igh_ll, "field 'ighLl'", RelativeLayout.class);
    target.ighGoodsImg = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_img, "field 'ighGoodsImg'", ImageView.class);
    target.ighGoodsName = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_name, "field 'ighGoodsName'", TextView.class);
    target.ighGoodsColorNum = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_colornum, "field 'ighGoodsColorNum'", TextView.class);
    target.ighGoodsAttrLl = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_attr_ll, "field 'ighGoodsAttrLl'", LinearLayout.class);
    target.ighGoodsNetPrice = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_net_price, "field 'ighGoodsNetPrice'", TextView.class);
    target.igh_goods_jiaofen_price = Utils
            .findRequiredViewAsType(source, R.id.igh_goods_jiaofen_price, "field 'igh_goods_jiaofen_price'", TextView.class);
    target.ighGoodsPrice = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_price, "field 'ighGoodsPrice'", TextView.class);
    target.ighGoodsBuy = Utils
        .findRequiredViewAsType(source, R.id.igh_goods_buy, "field 'ighGoodsBuy'", TextView.class);
    // Kept as a plain View, so no cast is done.
    target.ighlinev = Utils.findRequiredView(source, R.id.igh_line_v, "field 'ighlinev'");
    target.gshLLa = Utils.findRequiredViewAsType(source, R.id.gsh_lla, "field 'gshLLa'", LinearLayout.class);
    target.gshLLb = Utils.findRequiredViewAsType(source, R.id.gsh_llb, "field 'gshLLb'", LinearLayout.class);
    // Each of gsh_1 to gsh_8 follows this pattern: one lookup feeds the holder field, the field
    // kept for unbind, and the click listener. The description string is used only in error
    // messages.
    view = Utils.findRequiredView(source, R.id.gsh_1, "field 'gsh1' and method 'onClick'");
    target.gsh1 = Utils.castView(view, R.id.gsh_1, "field 'gsh1'", ImageView.class);
    gsh1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread. doClick then passes the clicked view to the holder, whose switch on getId picks
    // the grid entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_2, "field 'gsh2' and method 'onClick'");
    target.gsh2 = Utils.castView(view, R.id.gsh_2, "field 'gsh2'", ImageView.class);
    gsh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_3, "field 'gsh3' and method 'onClick'");
    target.gsh3 = Utils.castView(view, R.id.gsh_3, "field 'gsh3'", ImageView.class);
    gsh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_4, "field 'gsh4' and method 'onClick'");
    target.gsh4 = Utils.castView(view, R.id.gsh_4, "field 'gsh4'", ImageView.class);
    gsh4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_5, "field 'gsh5' and method 'onClick'");
    target.gsh5 = Utils.castView(view, R.id.gsh_5, "field 'gsh5'", ImageView.class);
    gsh5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_6, "field 'gsh6' and method 'onClick'");
    target.gsh6 = Utils.castView(view, R.id.gsh_6, "field 'gsh6'", ImageView.class);
    gsh6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_7, "field 'gsh7' and method 'onClick'");
    target.gsh7 = Utils.castView(view, R.id.gsh_7, "field 'gsh7'", ImageView.class);
    gsh7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsh_8, "field 'gsh8' and method 'onClick'");
    target.gsh8 = Utils.castView(view, R.id.gsh_8, "field 'gsh8'", ImageView.class);
    gsh8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These last four are plain lookups with no listener, so unbind only nulls them.
    target.ighBottomHsv = Utils
            .findRequiredViewAsType(source, R.id.igh_bottom_hsv, "field 'ighBottomHsv'", HorizontalScrollView.class);


    target.igh_user_recom_tv = Utils
            .findRequiredViewAsType(source, R.id.igh_user_recom_tv, "field 'igh_user_recom_tv'", TextView.class);

    target.igh_user_recom_line = Utils
            .findRequiredView(source, R.id.igh_user_recom_line, "field 'igh_user_recom_line'");

    target.igh_user_recom_ll = Utils.findRequiredViewAsType(source, R.id.igh_user_recom_ll, "field 'igh_user_recom_ll'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListAda.ViewHolder target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeat call fails the check above.
    this.target = null;

    target.ighgoodsimgll = null;
    target.ighLl = null;
    target.ighGoodsImg = null;
    target.ighGoodsName = null;
    target.ighGoodsColorNum = null;
    target.ighGoodsAttrLl = null;
    target.ighGoodsNetPrice = null;
    target.igh_goods_jiaofen_price = null;
    target.ighGoodsPrice = null;
    target.ighGoodsBuy = null;
    target.ighlinev = null;
    target.gshLLa = null;
    target.gshLLb = null;
    target.gsh1 = null;
    target.gsh2 = null;
    target.gsh3 = null;
    target.gsh4 = null;
    target.gsh5 = null;
    target.gsh6 = null;
    target.gsh7 = null;
    target.gsh8 = null;
    target.ighBottomHsv = null;
    target.igh_user_recom_tv = null;
    target.igh_user_recom_line = null;
    target.igh_user_recom_ll = null;

    // Setting the listener to null drops the anonymous listener, which holds the holder through
    // its captured target.
    gsh1View.setOnClickListener(null);
    gsh1View = null;
    gsh2View.setOnClickListener(null);
    gsh2View = null;
    gsh3View.setOnClickListener(null);
    gsh3View = null;
    gsh4View.setOnClickListener(null);
    gsh4View = null;
    gsh5View.setOnClickListener(null);
    gsh5View = null;
    gsh6View.setOnClickListener(null);
    gsh6View = null;
    gsh7View.setOnClickListener(null);
    gsh7View = null;
    gsh8View.setOnClickListener(null);
    gsh8View = null;
  }
}
