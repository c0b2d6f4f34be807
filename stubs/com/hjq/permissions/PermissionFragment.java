// Stand-in for XXPermissions' request fragment (com.hjq.permissions): a headless fragment that asks the system and takes its reply.
package com.hjq.permissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private String[] all;
    private List<String> asked;
    private boolean constant;
    private OnPermission callback;

    void setRequest(String[] all, List<String> missing, boolean constant, OnPermission callback) {
        this.all = all;
        this.asked = missing;
        this.constant = constant;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without the request that added it.
            remove();
            return;
        }
        requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
    }

    /** Permissions not asked were held already; an asked one is granted only if the reply says so. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> answered = Arrays.asList(permissions);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            int i = answered.indexOf(permission);
            if (!asked.contains(permission) || (i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        boolean quick = false;
        boolean askAgain = false;
        for (String permission : denied) {
            if (shouldShowRequestPermissionRationale(permission)) {
                askAgain = true;
            } else {
                quick = true;
            }
        }
        if (constant && askAgain) {
            asked = denied;
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        remove();
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
