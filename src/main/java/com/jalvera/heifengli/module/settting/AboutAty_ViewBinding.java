/*
 * Wires AboutAty to its layout: the constructor looks up four required views by id, stores them in
 * the activity's fields, and attaches click listeners on four more views that all forward to
 * AboutAty.onClick. The clicked views are also kept here so unbind can detach their listeners and
 * drop every reference, after which the binding can't be used again.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class AboutAty_ViewBinding implements Unbinder {
  private AboutAty target;

  private View bttbLImgIvView;
  private View abUpdateLlView;
  private View abUserSerProLlView;
  private View bttbLImgLlView;

  @UiThread
  public AboutAty_ViewBinding(AboutAty target) {
    // With no explicit root the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAty_ViewBinding(final AboutAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.atyAboutBttb = Utils.findRequiredViewAsType(source, R.id.ab_bttb, "field 'atyAboutBttb'", BaseTopTitleBar.class);
    target.ab_logo_bot_ver_tv = Utils.findRequiredViewAsType(source, R.id.ab_logo_bot_ver_tv, "field 'ab_logo_bot_ver_tv'", TextView.class);
    target.ab_version_tv = Utils.findRequiredViewAsType(source, R.id.ab_version_tv, "field 'ab_version_tv'", TextView.class);
    target.ab_new_version_tv = Utils.findRequiredViewAsType(source, R.id.ab_new_version_tv, "field 'ab_new_version_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ab_update_ll, "method 'onClick'");
    abUpdateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ab_user_ser_pro_ll, "method 'onClick'");
    abUserSerProLlView = view;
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
    AboutAty target = this.target;
    // A second unbind fails at once instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyAboutBttb = null;
    target.ab_logo_bot_ver_tv = null;
    target.ab_version_tv = null;
    target.ab_new_version_tv = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through the anonymous listeners.
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    abUpdateLlView.setOnClickListener(null);
    abUpdateLlView = null;
    abUserSerProLlView.setOnClickListener(null);
    abUserSerProLlView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
