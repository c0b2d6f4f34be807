/*
 * Wires the FgMine fragment to its inflated layout by filling its view fields and sending taps on
 * seventeen views to the fragment's single onClick(View), each through a
 * DebouncingOnClickListener. The constructor does all lookups at once on the UI thread against the
 * root view it is given. The private View fields keep every clickable view so that unbind can
 * detach the listeners later, including those that have no field on the fragment. The required
 * order is to construct once and then unbind once. After unbind the fragment's view fields are
 * null, and a second unbind throws IllegalStateException.
 */
package com.jalvera.heifengli.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class FgMine_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it back to null, which is how a repeated unbind is
   * detected.
   */
  private FgMine target;

  /**
   * Each of these View fields is set only in the constructor and cleared only in unbind. For ids
   * bound just for a click, such as user_login_tv, this is the only reference kept to the view.
   */
  private View fmUserHeadIvView;

  private View fmUserHeadTvView;

  private View fmShowCateImgIvView;

  private View fmShowCateImginIvView;

  private View userLoginTvView;

  private View fmSellLlView;

  private View fmBuyLlView;

  private View fmCouponLlView;

  private View fmBalanceLlView;

  private View fmIndentOnlineLlView;

  private View fmMySearchWarrantyLlView;

  private View bttbRImgIvView;

  private View bttbRImgLlView;

  private View fmApproveLlView;

  private View fmCollectLlView;

  private View fmAttentionLlView;

  private View fmInviteLlView;

  /**
   * Every findRequiredView* call throws if the id is absent from source or the view has another
   * class. The string argument names the field or method for that error, so removing one of these
   * ids from the layout fails here instead of leaving a null field.
   */
  @UiThread
  public FgMine_ViewBinding(FgMine target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view in turn, before it is copied into its
    // private field.
    View view;
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_hll, "field 'loadingLl'", LinearLayout.class);
    target.fmBttb = Utils.findRequiredViewAsType(source, R.id.fm_bttb, "field 'fmBttb'", BaseTopTitleBar.class);
    target.fmUserLoginLl = Utils.findRequiredViewAsType(source, R.id.fm_user_login_ll, "field 'fmUserLoginLl'", LinearLayout.class);
    target.fmUserUnloginLl = Utils.findRequiredViewAsType(source, R.id.fm_user_unlogin_ll, "field 'fmUserUnloginLl'", LinearLayout.class);
    // Views that are both a field and a click target are looked up untyped first and then cast.
    // The same instance ends up in the fragment field, in the private field and as the listener's
    // owner.
    view = Utils.findRequiredView(source, R.id.fm_user_head_iv, "field 'fmUserHeadIv' and method 'onClick'");
    target.fmUserHeadIv = Utils.castView(view, R.id.fm_user_head_iv, "field 'fmUserHeadIv'", ImageView.class);
    fmUserHeadIvView = view;
    // The listener captures target and calls the one shared onClick, so onClick must tell the
    // views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_user_head_tv, "field 'fmUserHeadTv' and method 'onClick'");
    target.fmUserHeadTv = Utils.castView(view, R.id.fm_user_head_tv, "field 'fmUserHeadTv'", TextView.class);
    fmUserHeadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fm_sv = Utils.findRequiredViewAsType(source, R.id.fm_sv, "field 'fm_sv'", ScrollView.class);
    target.fm_rcv = Utils.findRequiredViewAsType(source, R.id.fm_rcv, "field 'fm_rcv'", RecyclerView.class);
    target.fm_cate2_hsv = Utils.findRequiredViewAsType(source, R.id.fm_cate2_hsv, "field 'fm_cate2_hsv'", HorizontalScrollView.class);
    target.fmci_rl = Utils.findRequiredViewAsType(source, R.id.fmci_rl, "field 'fmci_rl'", RelativeLayout.class);
    target.fmciTv = Utils.findRequiredViewAsType(source, R.id.fmci_tv, "field 'fmciTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_show_cate_img_iv, "field 'fmShowCateImgIv' and method 'onClick'");
    target.fmShowCateImgIv = Utils.castView(view, R.id.fm_show_cate_img_iv, "field 'fmShowCateImgIv'", ImageView.class);
    fmShowCateImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.fmShowCateImgV = Utils.findRequiredView(source, R.id.fm_show_cate_img_v, "field 'fmShowCateImgV'");
    target.fmci_inrl = Utils.findRequiredViewAsType(source, R.id.fmci_inrl, "field 'fmci_inrl'", RelativeLayout.class);
    target.fmciRv = Utils.findRequiredViewAsType(source, R.id.fmci_rv, "field 'fmciRv'", RecyclerView.class);
    target.fmciinTv = Utils.findRequiredViewAsType(source, R.id.fmci_intv, "field 'fmciinTv'", TextView.class);
    // Paired with fmShowCateImgV above; the "in" ids mirror the non-"in" ones, and both sets are
    // bound.
    target.fmShowCateImginV = Utils.findRequiredView(source, R.id.fm_show_cate_img_inv, "field 'fmShowCateImginV'");
    target.fm_cate2_inhsv = Utils.findRequiredViewAsType(source, R.id.fm_cate2_inhsv, "field 'fm_cate2_inhsv'", HorizontalScrollView.class);
    target.fmciinRv = Utils.findRequiredViewAsType(source, R.id.fmci_inrv, "field 'fmciinRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fm_show_cate_img_iniv, "field 'fmShowCateImginIv' and method 'onClick'");
    target.fmShowCateImginIv = Utils.castView(view, R.id.fm_show_cate_img_iniv, "field 'fmShowCateImginIv'", ImageView.class);
    fmShowCateImginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fmCate2Ll = Utils.findRequiredViewAsType(source, R.id.fm_cate2_ll, "field 'fmCate2Ll'", LinearLayout.class);
    target.fmCate2inLl = Utils.findRequiredViewAsType(source, R.id.fm_cate2_inll, "field 'fmCate2inLl'", LinearLayout.class);
    target.fm_srl = Utils.findRequiredViewAsType(source, R.id.fm_srl, "field 'fm_srl'", SmartRefreshLayout.class);
    target.fmCate1inLl = Utils.findRequiredViewAsType(source, R.id.fm_cate1_inll, "field 'fmCate1inLl'", LinearLayout.class);
    target.fmCate1Ll = Utils.findRequiredViewAsType(source, R.id.fm_cate1_ll, "field 'fmCate1Ll'", LinearLayout.class);
    target.fmHeaderLl = Utils.findRequiredViewAsType(source, R.id.fm_header_ll, "field 'fmHeaderLl'", FrameLayout.class);
    target.fmCateLl = Utils.findRequiredViewAsType(source, R.id.fm_cate_ll, "field 'fmCateLl'", LinearLayout.class);
    target.fmCateIncludeLl = Utils.findRequiredViewAsType(source, R.id.fm_cate_include_ll, "field 'fmCateIncludeLl'", LinearLayout.class);
    // From here on the views are bound only for their click; the fragment gets no field for them,
    // and its onClick receives them as p0.
    view = Utils.findRequiredView(source, R.id.user_login_tv, "method 'onClick'");
    userLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_sell_ll, "method 'onClick'");
    fmSellLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_buy_ll, "method 'onClick'");
    fmBuyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_coupon_ll, "method 'onClick'");
    fmCouponLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_balance_ll, "method 'onClick'");
    fmBalanceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_indent_online_ll, "method 'onClick'");
    fmIndentOnlineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_search_warranty_ll, "method 'onClick'");
    fmMySearchWarrantyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both bttb_r_img_iv and bttb_r_img_ll get the same handler, so a tap on either reaches
    // onClick with its own id.
    view = Utils.findRequiredView(source, R.id.bttb_r_img_iv, "method 'onClick'");
    bttbRImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_r_img_ll, "method 'onClick'");
    bttbRImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_approve_ll, "method 'onClick'");
    fmApproveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_collect_ll, "method 'onClick'");
    fmCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_attention_ll, "method 'onClick'");
    fmAttentionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; any new clickable id needs a field, a listener here and a matching pair
    // of lines in unbind.
    view = Utils.findRequiredView(source, R.id.fm_invite_ll, "method 'onClick'");
    fmInviteLlView = view;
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
    FgMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected while the fragment itself
    // lives on. Any use of these fields after unbind gives a NullPointerException until the next
    // binding.
    target.loadingLl = null;
    target.fmBttb = null;
    target.fmUserLoginLl = null;
    target.fmUserUnloginLl = null;
    target.fmUserHeadIv = null;
    target.fmUserHeadTv = null;
    target.fm_sv = null;
    target.fm_rcv = null;
    target.fm_cate2_hsv = null;
    target.fmci_rl = null;
    target.fmciTv = null;
    target.fmShowCateImgIv = null;
    target.fmShowCateImgV = null;
    target.fmci_inrl = null;
    target.fmciRv = null;
    target.fmciinTv = null;
    target.fmShowCateImginV = null;
    target.fm_cate2_inhsv = null;
    target.fmciinRv = null;
    target.fmShowCateImginIv = null;
    target.fmCate2Ll = null;
    target.fmCate2inLl = null;
    target.fm_srl = null;
    target.fmCate1inLl = null;
    target.fmCate1Ll = null;
    target.fmHeaderLl = null;
    target.fmCateLl = null;
    target.fmCateIncludeLl = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment through its captured target.
    fmUserHeadIvView.setOnClickListener(null);
    fmUserHeadIvView = null;
    fmUserHeadTvView.setOnClickListener(null);
    fmUserHeadTvView = null;
    fmShowCateImgIvView.setOnClickListener(null);
    fmShowCateImgIvView = null;
    fmShowCateImginIvView.setOnClickListener(null);
    fmShowCateImginIvView = null;
    userLoginTvView.setOnClickListener(null);
    userLoginTvView = null;
    fmSellLlView.setOnClickListener(null);
    fmSellLlView = null;
    fmBuyLlView.setOnClickListener(null);
    fmBuyLlView = null;
    fmCouponLlView.setOnClickListener(null);
    fmCouponLlView = null;
    fmBalanceLlView.setOnClickListener(null);
    fmBalanceLlView = null;
    fmIndentOnlineLlView.setOnClickListener(null);
    fmIndentOnlineLlView = null;
    fmMySearchWarrantyLlView.setOnClickListener(null);
    fmMySearchWarrantyLlView = null;
    bttbRImgIvView.setOnClickListener(null);
    bttbRImgIvView = null;
    bttbRImgLlView.setOnClickListener(null);
    bttbRImgLlView = null;
    fmApproveLlView.setOnClickListener(null);
    fmApproveLlView = null;
    fmCollectLlView.setOnClickListener(null);
    fmCollectLlView = null;
    fmAttentionLlView.setOnClickListener(null);
    fmAttentionLlView = null;
    fmInviteLlView.setOnClickListener(null);
    fmInviteLlView = null;
  }
}
