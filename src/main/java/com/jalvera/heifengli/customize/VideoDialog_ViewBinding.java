/*
 * Assigns VideoDialog's WebView field from the view with its id, using the window's decor view
 * when no root is given, and nulls the field again on unbind.
 */
package com.jalvera.heifengli.customize;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class VideoDialog_ViewBinding implements Unbinder {
  private VideoDialog target;

  @UiThread
  public VideoDialog_ViewBinding(VideoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDialog_ViewBinding(VideoDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a WebView makes this throw at bind time.
    target.dialog_video_wv = Utils.findRequiredViewAsType(source, R.id.dialog_video_wv, "field 'dialog_video_wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDialog target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_video_wv = null;
  }
}
