/*
 * Attaches a debouncing click listener to the guide start button that forwards to
 * GuideAty.onClick, and unbind detaches it. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.jalvera.heifengli.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  private View guideIbStartView;

  @UiThread
  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAty_ViewBinding(final GuideAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no guide_ib_start view.
    view = Utils.findRequiredView(source, R.id.guide_ib_start, "method 'onClick'");
    guideIbStartView = view;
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
    GuideAty target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    guideIbStartView.setOnClickListener(null);
    guideIbStartView = null;
  }
}
