// Stand-in for XUpdate (com.xuexiang.xupdate): listener told why an update check ended without a prompt.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
