// Stand-in for XUpdate (com.xuexiang.xupdate): one update check (request, parse, prompt) and the apk download it may start.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.LinkedHashMap;

public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private String updateUrl;
    private DefaultUpdateChecker checker = new DefaultUpdateChecker();
    private IUpdateParser parser;
    private IUpdatePrompter prompter;

    UpdateManager(Context context) {
        this.context = context;
    }

    public UpdateManager updateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public UpdateManager updateChecker(DefaultUpdateChecker checker) {
        this.checker = checker;
        return this;
    }

    public UpdateManager updateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateManager updatePrompter(IUpdatePrompter prompter) {
        this.prompter = prompter;
        return this;
    }

    /** Asks updateUrl for the newest version; every outcome but a prompt goes to the failure listener. */
    public void update() {
        final XUpdate xUpdate = XUpdate.get();
        if (xUpdate.wifiOnly && !isWifi()) {
            xUpdate.fail(UpdateError.CHECK_NO_WIFI, "仅在WiFi下检查更新");
            return;
        }
        checker.onBeforeCheck();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                checker.onAfterCheck();
                onCheckResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                checker.onAfterCheck();
                xUpdate.fail(UpdateError.CHECK_NET_REQUEST, "检查更新失败：" + throwable.getMessage());
            }
        };
        if (xUpdate.get) {
            xUpdate.httpService.asyncGet(updateUrl, new LinkedHashMap<>(xUpdate.params), callback);
        } else {
            xUpdate.httpService.asyncPost(updateUrl, new LinkedHashMap<>(xUpdate.params), callback);
        }
    }

    private void onCheckResult(String result) {
        XUpdate xUpdate = XUpdate.get();
        UpdateEntity entity;
        try {
            entity = parser.parseJson(result);
        } catch (Exception e) {
            entity = null;
        }
        if (entity == null) {
            xUpdate.fail(UpdateError.CHECK_PARSE, "更新信息解析失败");
        } else if (!entity.isHasUpdate()) {
            xUpdate.fail(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本");
        } else if (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(context, entity.getVersionName())) {
            xUpdate.fail(UpdateError.CHECK_IGNORED_VERSION, "已忽略此版本");
        } else if (prompter != null) {
            prompter.showPrompt(entity, this, new PromptEntity());
        } else {
            // Without a prompter the update is downloaded and installed straight away.
            startDownload(entity, null);
        }
    }

    /** Downloads the apk into the cache through the http service, then hands it to the installer. */
    @Override
    public void startDownload(UpdateEntity updateEntity, final OnFileDownloadListener listener) {
        File dir = new File(context.getCacheDir(), "xupdate");
        dir.mkdirs();
        String fileName = "update_" + updateEntity.getVersionName() + ".apk";
        XUpdate.get().httpService.download(updateEntity.getDownLoadEntity().getDownloadUrl(), dir.getAbsolutePath(), fileName,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) listener.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (listener != null) listener.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (listener == null || listener.onCompleted(file)) {
                            install(file);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) listener.onError(throwable);
                    }
                });
    }

    /** The system installer reads the apk through the app's FileProvider (authority = package name). */
    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
