/*
 * Connects SearchAty to its layout. The constructor looks up five views, stores them in the
 * activity's fields and attaches click listeners to four views, each forwarding to
 * SearchAty.onClick; unbind undoes both. The one-argument constructor searches the activity's
 * whole window. Unbinding twice throws IllegalStateException, because the first call clears
 * target.
 */
package com.jalvera.heifengli.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

public class SearchAty_ViewBinding implements Unbinder {
  private SearchAty target;

  /**
   * Kept only so that unbind can detach the click listeners set on these views.
   */
  private View asInputEtView;

  private View asClearIvView;

  private View bttbLImgIvView;

  private View bttbLImgLlView;

  @UiThread
  public SearchAty_ViewBinding(SearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAty_ViewBinding(final SearchAty target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from source; the quoted text names the
    // field or method for that error message.
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.asBttb = Utils.findRequiredViewAsType(source, R.id.as_title_bttb, "field 'asBttb'", BaseTopTitleBar.class);
    // The input is both a field and a click source, so it is found once and then cast to EditText.
    view = Utils.findRequiredView(source, R.id.as_input_et, "field 'asInputEt' and method 'onClick'");
    target.asInputEt = Utils.castView(view, R.id.as_input_et, "field 'asInputEt'", EditText.class);
    asInputEtView = view;
    // ButterKnife's debouncing listener drops taps that follow one another too closely, then
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.asSrl = Utils.findRequiredViewAsType(source, R.id.as_srl, "field 'asSrl'", SmartRefreshLayout.class);
    target.asRcv = Utils.findRequiredViewAsType(source, R.id.as_rcv, "field 'asRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.as_clear_iv, "method 'onClick'");
    asClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bttb_l_img_iv, "method 'onClick'");
    bttbLImgIvView = view;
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
    SearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released; reading them after this gives
    // null.
    target.loadingLl = null;
    target.asBttb = null;
    target.asInputEt = null;
    target.asSrl = null;
    target.asRcv = null;

    // Listeners are removed too, so a click after unbind no longer reaches the activity.
    asInputEtView.setOnClickListener(null);
    asInputEtView = null;
    asClearIvView.setOnClickListener(null);
    asClearIvView = null;
    bttbLImgIvView.setOnClickListener(null);
    bttbLImgIvView = null;
    bttbLImgLlView.setOnClickListener(null);
    bttbLImgLlView = null;
  }
}
