/*
 * Shows the update offer as an AlertDialog. The title names the new version, the message comes
 * from UpdateUtils, and the upgrade button hands the entity to the proxy to start the download
 * with a listener that does nothing. Only an ignorable update gets a decline button and can be
 * cancelled, so a forced update can be left only through the upgrade button.
 */
package com.jalvera.heifengli.module.settting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

/**
 * 自定义的版本更新提示器
 */
public class CustomUpdatePrompter implements IUpdatePrompter {

    private Context mContext;
    private Activity mActivity;

    public CustomUpdatePrompter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    @Override
    public void showPrompt(@NonNull final UpdateEntity updateEntity, @NonNull final IUpdateProxy updateProxy, @NonNull PromptEntity promptEntity) {
        // promptEntity is not used, so the dialog looks the same for every prompt setting.
        showUpdatePrompt(updateEntity, updateProxy);
    }

    /**
     * 显示版本更新对话框
     */
    private void showUpdatePrompt(@NonNull final UpdateEntity updateEntity, @NonNull final IUpdateProxy updateProxy) {
        String versionName = updateEntity.getVersionName();
        String updateInfo = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(String.format("是否升级到%s版本？", versionName))
                .setMessage(updateInfo)
                .setPositiveButton("升级", (dialogInterface, i) -> updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }));

        if (updateEntity.isIgnorable()) {
            builder.setNegativeButton("暂不升级", (dialogInterface, i) -> {
                // Declining records the skipped version twice: its code under IGONRE_VERSION in
                // Sp_Content, and its name through UpdateUtils.saveIgnoreVersion.
                mActivity.getSharedPreferences("Sp_Content", Context.MODE_PRIVATE).edit().putInt("IGONRE_VERSION",updateEntity.getVersionCode()).apply();
                UpdateUtils.saveIgnoreVersion(mContext, updateEntity.getVersionName());
            }).setCancelable(true);
        } else {
            builder.setCancelable(false);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // The width is changed only after show(); for example, a 1080-pixel-wide display gives a
        // centred dialog 1026 pixels wide.
        Window dialogWindow= dialog.getWindow();
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(p);
    }
}
