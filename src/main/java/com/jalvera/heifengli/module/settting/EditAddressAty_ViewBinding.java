/*
 * Connects EditAddressAty to its layout. The constructor finds the title bar and four clickable
 * views in the source view, keeps them, and routes each click to target.onClick; unbind later
 * clears the title bar field and detaches every listener. Any required view missing from the
 * layout makes the constructor throw, naming the field or method it was needed for, and unbind may
 * run only once.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class EditAddressAty_ViewBinding implements Unbinder {
  private EditAddressAty target;

  private View bttbLImgIv;

  private View addRegionLl;

  private View addSaveTv;

  private View bttbLImgLl;

  @UiThread
  public EditAddressAty_ViewBinding(EditAddressAty target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressAty_ViewBinding(final EditAddressAty target, View source) {
    this.target = target;

    View view;
    target.addDttb = Utils.findRequiredViewAsType(source, R.id.add_bttb, "field 'addDttb'", BaseTopTitleBar.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIv = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_region_ll, "method 'onClick'");
    addRegionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_save_tv, "method 'onClick'");
    addSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_ll, "method 'onClick'");
    bttbLImgLl = view;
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
    EditAddressAty target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDttb = null;

    bttbLImgIv.setOnClickListener(null);
    bttbLImgIv = null;
    addRegionLl.setOnClickListener(null);
    addRegionLl = null;
    addSaveTv.setOnClickListener(null);
    addSaveTv = null;
    bttbLImgLl.setOnClickListener(null);
    bttbLImgLl = null;
  }
}
