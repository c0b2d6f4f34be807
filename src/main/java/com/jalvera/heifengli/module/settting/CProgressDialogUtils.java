/*
 * Keeps one shared ProgressDialog in a static field and records its activity with
 * setOwnerActivity, so show and cancel calls from different screens are matched by owner. A repeat
 * show for the same activity reuses the dialog and only replaces its message. Cancel drops the
 * field, so the next show builds a fresh dialog.
 */
package com.jalvera.heifengli.module.settting;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, owned by the activity that showed it. Showing it for another
 * activity closes the old one first; cancelling for an activity closes only that activity's.
 */
public class CProgressDialogUtils {
    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Activity activity, String msg) {
        // A null or finishing activity gets no dialog, as its window is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sProgressDialog != null && sProgressDialog.getOwnerActivity() != activity) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            sProgressDialog = null;
        }
        if (sProgressDialog == null) {
            sProgressDialog = new ProgressDialog(activity);
            sProgressDialog.setOwnerActivity(activity);
            sProgressDialog.setCanceledOnTouchOutside(false);
        }
        sProgressDialog.setMessage(msg);
        if (!sProgressDialog.isShowing()) {
            sProgressDialog.show();
        }
    }

    public static void cancelProgressDialog(Activity activity) {
        if (sProgressDialog != null && sProgressDialog.getOwnerActivity() == activity) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            sProgressDialog = null;
        }
    }
}
