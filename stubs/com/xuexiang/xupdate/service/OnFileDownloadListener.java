// Stand-in for XUpdate (com.xuexiang.xupdate): progress of an apk download; onCompleted true hands the apk to the installer.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
