/*
 * Attaches the views of the Cate8imgAty layout to the activity's fields and wires two views to its
 * onClick, then undoes both in unbind. The lookups run on the UI thread against a root view and
 * throw when an id is absent or has another type, so the content view must be set first. The
 * binding keeps the activity and the two clickable views so unbind can null the fields and detach
 * the listeners. Unbind may run only once.
 */
package com.jalvera.heifengli.module.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class Cate8imgAty_ViewBinding implements Unbinder {
  private Cate8imgAty target;

  private View bttbLImgIvView;

  private View bttbLImgLlView;

  @UiThread
  public Cate8imgAty_ViewBinding(Cate8imgAty target) {
    // Searches from the window's decor view, which covers the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cate8imgAty_ViewBinding(final Cate8imgAty target, View source) {
    this.target = target;

    View view;
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.aci8Bttb = Utils.findRequiredViewAsType(source, R.id.aci8_title_bttb, "field 'aci8Bttb'", BaseTopTitleBar.class);
    target.aci8Srl = Utils.findRequiredViewAsType(source, R.id.aci8_srl, "field 'aci8Srl'", SmartRefreshLayout.class);
    target.aci8Rcv = Utils.findRequiredViewAsType(source, R.id.aci8_rcv, "field 'aci8Rcv'", RecyclerView.class);
    target.aci8TopImgIv = Utils.findRequiredViewAsType(source, R.id.aci8_top_img_iv, "field 'aci8TopImgIv'", ImageView.class);
    target.aci8_cate1_ll = Utils.findRequiredViewAsType(source, R.id.aci8_cate1_ll, "field 'aci8_cate1_ll'", LinearLayout.class);
    target.aci8_top_cate1_ll = Utils.findRequiredViewAsType(source, R.id.aci8_top_cate1_ll, "field 'aci8_top_cate1_ll'", LinearLayout.class);
    target.aci8_sv = Utils.findRequiredViewAsType(source, R.id.aci8_sv, "field 'aci8_sv'", ScrollView.class);
    target.aci8_top_img_ll = Utils.findRequiredViewAsType(source, R.id.aci8_top_img_ll, "field 'aci8_top_img_ll'", LinearLayout.class);
    target.aci8_top_cate_hsv = Utils.findRequiredViewAsType(source, R.id.aci8_top_cate_hsv, "field 'aci8_top_cate_hsv'", HorizontalScrollView.class);
    target.aci8_cen_cate_hsv = Utils.findRequiredViewAsType(source, R.id.aci8_cen_cate_hsv, "field 'aci8_cen_cate_hsv'", HorizontalScrollView.class);
    // This view gets no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // Both views pass the clicked view to one onClick, which tells them apart by it. The
    // debouncing listener drops clicks that arrive before it re-enables itself on the main thread.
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
    Cate8imgAty target = this.target;
    // Clearing target before the work makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLl = null;
    target.aci8Bttb = null;
    target.aci8Srl = null;
    target.aci8Rcv = null;
    target.aci8TopImgIv = null;
    target.aci8_cate1_ll = null;
    target.aci8_top_cate1_ll = null;
    target.aci8_sv = null;
    target.aci8_top_img_ll = null;
    target.aci8_top_cate_hsv = null;
    target.aci8_cen_cate_hsv = null;

    // Removing the listeners ends the anonymous classes' hold on the activity.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
