/*
 * ButterKnife binder for MessageOneBtnDialog that assigns the message TextView and OK Button, and
 * nulls both on unbind.
 */
package com.jalvera.heifengli.customize;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class MessageOneBtnDialog_ViewBinding implements Unbinder {
  private MessageOneBtnDialog target;

  @UiThread
  public MessageOneBtnDialog_ViewBinding(MessageOneBtnDialog target) {
    // Searches the dialog window's decor view, so it works only after setContentView, which
    // onCreate calls just before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageOneBtnDialog_ViewBinding(MessageOneBtnDialog target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another type.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.MsgObDialog_tvMsg, "field 'mTvMessage'", TextView.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.MsgObDialog_btOk, "field 'mBtOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOneBtnDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mBtOk = null;
  }
}
