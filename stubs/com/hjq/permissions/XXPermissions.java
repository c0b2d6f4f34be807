// Stand-in for XXPermissions (com.hjq.permissions): reports held permissions at once and asks the system for the rest.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {

    private final Activity activity;
    private boolean constant;
    private String[] permissions = new String[0];

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Asks again while the user denies without choosing "don't ask again". */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * With every permission held, answers at once. Otherwise a headless fragment added to the
     * activity asks the system for the missing ones and answers from the system's reply.
     */
    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Every permission goes through this runtime check here; the library sends special
            // ones, such as the overlay permission, to their settings screens instead.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(Arrays.asList(permissions)), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(permissions, missing, constant, callback);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }
}
