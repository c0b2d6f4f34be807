// Stand-in for XXPermissions' OnPermission (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all permissions are held; isAll is true when none was denied. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions were denied; quick is true when one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
