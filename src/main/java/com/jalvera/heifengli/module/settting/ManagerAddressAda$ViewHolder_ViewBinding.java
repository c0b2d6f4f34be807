/*
 * Fills the four view fields of a ManagerAddressAda.ViewHolder from its item view and clears them
 * again on unbind. It installs no listeners and keeps only the target reference, which unbind
 * nulls so that a second unbind throws.
 */
package com.jalvera.heifengli.module.settting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.heifengli.R;

public class ManagerAddressAda$ViewHolder_ViewBinding implements Unbinder {
  private ManagerAddressAda.ViewHolder target;

  @UiThread
  public ManagerAddressAda$ViewHolder_ViewBinding(ManagerAddressAda.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or the view has another type, so
    // a constructed holder never has a null field.
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.iaUserNameTv = Utils.findRequiredViewAsType(source, R.id.ia_user_name_tv, "field 'iaUserNameTv'", TextView.class);
    target.iaPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.ia_phone_num_tv, "field 'iaPhoneNumTv'", TextView.class);
    target.idAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.id_address_detail_tv, "field 'idAddressDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddressAda.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRl = null;
    target.iaUserNameTv = null;
    target.iaPhoneNumTv = null;
    target.idAddressDetailTv = null;
  }
}
