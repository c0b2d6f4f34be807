/*
 * Wires the views and click handlers that FgSell declares with ButterKnife annotations. The
 * constructor looks up the title bar, loading layout and refresh layout by id, assigns them to the
 * fragment's fields, and gives both title-bar back views debounced listeners that forward to
 * FgSell.onClick. unbind clears those fields and listeners and may run only once.
 */
package com.jalvera.heifengli.module.sell;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class FgSell_ViewBinding implements Unbinder {
  private FgSell target;

  private View bttbLImgIvView;

  private View bttbLImgLlView;

  @UiThread
  public FgSell_ViewBinding(final FgSell target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the string names the
    // field in that error.
    target.fsBttb = Utils.findRequiredViewAsType(source, R.id.fs_bttb, "field 'fsBttb'", BaseTopTitleBar.class);
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.fs_srl = Utils.findRequiredViewAsType(source, R.id.fs_srl, "field 'fs_srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
    bttbLImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FgSell target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsBttb = null;
    target.loadingLl = null;
    target.fs_srl = null;

    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
