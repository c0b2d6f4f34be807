/*
 * Binds the home fragment's views onto FgHome's fields and routes three views' clicks to its
 * onClick, then clears all of it in unbind. Only the constructor taking an explicit root is
 * offered, so the caller supplies the fragment's inflated view. Many lookups come in pairs: one
 * view and a second whose id contains "in". Both of each pair must exist in the layout, because
 * every lookup throws when an id is missing or has the wrong type. The three clickable views are
 * held separately so their listeners can be removed.
 */
package com.jalvera.heifengli.module.home;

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

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.stx.xhb.xbanner.XBanner;

public class FgHome_ViewBinding implements Unbinder {
  private FgHome target;

  /**
   * Also stored in target.fh_old2new_iv. This copy is what unbind uses to detach the listener
   * after the field is nulled.
   */
  private View fhOld2newIvView;

  private View fhToTopIvView;

  /**
   * Held only for listener removal; the fragment gets no field for this view.
   */
  private View thsTitleLlView;

  @UiThread
  public FgHome_ViewBinding(final FgHome target, View source) {
    this.target = target;

    View view;
    // The field name and id differ here: loadingLl is found under loading_hll, not loading_ll.
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_hll, "field 'loadingLl'", LinearLayout.class);
    target.fh_loading = Utils.findRequiredViewAsType(source, R.id.fh_loading, "field 'fh_loading'", SpinKitView.class);
    target.newScaleLl = Utils.findRequiredViewAsType(source, R.id.new_scale_ll, "field 'newScaleLl'", LinearLayout.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.fh_srl = Utils.findRequiredViewAsType(source, R.id.fh_srl, "field 'fh_srl'", SmartRefreshLayout.class);
    target.fhRcv = Utils.findRequiredViewAsType(source, R.id.fh_rcv, "field 'fhRcv'", RecyclerView.class);
    target.fhShowCateImgIv = Utils.findRequiredViewAsType(source, R.id.fh_show_cate_img_iv, "field 'fhShowCateImgIv'", ImageView.class);
    target.fhShowCateImginIv = Utils.findRequiredViewAsType(source, R.id.fh_show_cate_img_iniv, "field 'fhShowCateImginIv'", ImageView.class);
    target.fhci_rl = Utils.findRequiredViewAsType(source, R.id.fhci_rl, "field 'fhci_rl'", RelativeLayout.class);
    target.fhci_inrl = Utils.findRequiredViewAsType(source, R.id.fhci_inrl, "field 'fhci_inrl'", RelativeLayout.class);
    target.fh_cate2_hsv = Utils.findRequiredViewAsType(source, R.id.fh_cate2_hsv, "field 'fh_cate2_hsv'", HorizontalScrollView.class);
    target.fh_cate2_inhsv = Utils.findRequiredViewAsType(source, R.id.fh_cate2_inhsv, "field 'fh_cate2_inhsv'", HorizontalScrollView.class);
    target.fhciRv = Utils.findRequiredViewAsType(source, R.id.fhci_rv, "field 'fhciRv'", RecyclerView.class);
    target.fhciinRv = Utils.findRequiredViewAsType(source, R.id.fhci_inrv, "field 'fhciinRv'", RecyclerView.class);
    target.fhCate1Ll = Utils.findRequiredViewAsType(source, R.id.fh_cate1_ll, "field 'fhCate1Ll'", LinearLayout.class);
    target.fhCate1inLl = Utils.findRequiredViewAsType(source, R.id.fh_cate1_inll, "field 'fhCate1inLl'", LinearLayout.class);
    target.fhCate2Ll = Utils.findRequiredViewAsType(source, R.id.fh_cate2_ll, "field 'fhCate2Ll'", LinearLayout.class);
    target.fhCate2inLl = Utils.findRequiredViewAsType(source, R.id.fh_cate2_inll, "field 'fhCate2inLl'", LinearLayout.class);
    // These two are bound as plain Views, so any view type with the id passes.
    target.fhShowCateImgV = Utils.findRequiredView(source, R.id.fh_show_cate_img_v, "field 'fhShowCateImgV'");
    target.fhShowCateImginV = Utils.findRequiredView(source, R.id.fh_show_cate_img_inv, "field 'fhShowCateImginV'");
    target.fhciTv = Utils.findRequiredViewAsType(source, R.id.fhci_tv, "field 'fhciTv'", TextView.class);
    target.fhciinTv = Utils.findRequiredViewAsType(source, R.id.fhci_intv, "field 'fhciinTv'", TextView.class);
    // Looked up once and used both as a field and as a click source. The description string names
    // both uses, so the error for a missing id reports each.
    view = Utils.findRequiredView(source, R.id.fh_old2new_iv, "field 'fh_old2new_iv' and method 'onClick'");
    // castView checks that the found view is an ImageView before the field is assigned, and throws
    // if it is not.
    target.fh_old2new_iv = Utils.castView(view, R.id.fh_old2new_iv, "field 'fh_old2new_iv'", ImageView.class);
    fhOld2newIvView = view;
    // All three listeners pass the clicked view to the same onClick, which must tell them apart by
    // that view. The debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fh_to_top_fl = Utils.findRequiredViewAsType(source, R.id.fh_to_top_fl, "field 'fh_to_top_fl'", FrameLayout.class);
    target.fhSv = Utils.findRequiredViewAsType(source, R.id.fh_sv, "field 'fhSv'", ScrollView.class);
    target.fhsrl = Utils.findRequiredViewAsType(source, R.id.fhs_rl, "field 'fhsrl'", RelativeLayout.class);
    target.fhTitleLl = Utils.findRequiredViewAsType(source, R.id.fh_title_ll, "field 'fhTitleLl'", LinearLayout.class);
    target.fhHeaderLl = Utils.findRequiredViewAsType(source, R.id.fh_header_ll, "field 'fhHeaderLl'", LinearLayout.class);
    target.fhCateLl = Utils.findRequiredViewAsType(source, R.id.fh_cate_ll, "field 'fhCateLl'", LinearLayout.class);
    target.fhCateIncludeLl = Utils.findRequiredViewAsType(source, R.id.fh_cate_include_ll, "field 'fhCateIncludeLl'", LinearLayout.class);
    // Unlike fh_old2new_iv, this view gets no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.fh_to_top_iv, "method 'onClick'");
    fhToTopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ths_title_ll, "method 'onClick'");
    thsTitleLlView = view;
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
    FgHome target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer references the old views.
    target.loadingLl = null;
    target.fh_loading = null;
    target.newScaleLl = null;
    target.xBanner = null;
    target.fh_srl = null;
    target.fhRcv = null;
    target.fhShowCateImgIv = null;
    target.fhShowCateImginIv = null;
    target.fhci_rl = null;
    target.fhci_inrl = null;
    target.fh_cate2_hsv = null;
    target.fh_cate2_inhsv = null;
    target.fhciRv = null;
    target.fhciinRv = null;
    target.fhCate1Ll = null;
    target.fhCate1inLl = null;
    target.fhCate2Ll = null;
    target.fhCate2inLl = null;
    target.fhShowCateImgV = null;
    target.fhShowCateImginV = null;
    target.fhciTv = null;
    target.fhciinTv = null;
    target.fh_old2new_iv = null;
    target.fh_to_top_fl = null;
    target.fhSv = null;
    target.fhsrl = null;
    target.fhTitleLl = null;
    target.fhHeaderLl = null;
    target.fhCateLl = null;
    target.fhCateIncludeLl = null;

    // Listener removal runs after the fields are cleared, using the separately held views, and
    // ends the listeners' references to the fragment.
    fhOld2newIvView.setOnClickListener(null);
    fhOld2newIvView = null;
    fhToTopIvView.setOnClickListener(null);
    fhToTopIvView = null;
    thsTitleLlView.setOnClickListener(null);
    thsTitleLlView = null;
  }
}
