/*
 * Connects a MessageTwoBtnDialog's four view fields to the views with matching ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the dialog window's
 * decor view as that root.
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

public class MessageTwoBtnDialog_ViewBinding implements Unbinder {
  private MessageTwoBtnDialog target;

  @UiThread
  public MessageTwoBtnDialog_ViewBinding(MessageTwoBtnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTwoBtnDialog_ViewBinding(MessageTwoBtnDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // a layout change fails at bind time rather than as a later null.
    target.mTvMsgTbDialogTopTitle = Utils.findRequiredViewAsType(source, R.id.MsgTbDialog_tvTopTitle, "field 'mTvMsgTbDialogTopTitle'", TextView.class);
    target.mTvMsgTbDialogMsg = Utils.findRequiredViewAsType(source, R.id.MsgTbDialog_tvMsg, "field 'mTvMsgTbDialogMsg'", TextView.class);
    target.mBtMsgTbDialogOk = Utils.findRequiredViewAsType(source, R.id.MsgTbDialog_btOk, "field 'mBtMsgTbDialogOk'", Button.class);
    target.mBtMsgTbDialogCancel = Utils.findRequiredViewAsType(source, R.id.MsgTbDialog_btCancel, "field 'mBtMsgTbDialogCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTwoBtnDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgTbDialogTopTitle = null;
    target.mTvMsgTbDialogMsg = null;
    target.mBtMsgTbDialogOk = null;
    target.mBtMsgTbDialogCancel = null;
  }
}
