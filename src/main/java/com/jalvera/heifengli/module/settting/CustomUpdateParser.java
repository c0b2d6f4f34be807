/*
 * Turns the update-check JSON into an UpdateEntity. It reads the first object in page.list, maps
 * updateStatus 0, 1 or 2 to no update, an optional update or a forced update, converts apkSize,
 * and builds the entity with a download entry that shows a notification. Values pass through
 * instance fields, so forceUpdate and isIgnorable are set only for status 1 or 2 and otherwise
 * keep whatever an earlier call on the same parser left. A JSON error gives null, while a
 * non-numeric updateStatus or versionCode throws out of parseJson.
 */
package com.jalvera.heifengli.module.settting;

import com.jalvera.heifengli.utils.LogUtil;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的版本更新解析器
 */
public class CustomUpdateParser implements IUpdateParser {

    private String updateStatus;
    private String versionCodere;
    private String versionNamere;
    private String modifyContent;
    private String downloadUrl;
    private String apkSizere;

    private int versionCode;
    private String versionName;
    private String updateLog;
    private String apkUrl;
    private long apkSize;

    private boolean hasUpdate;
    private boolean forceUpdate;
    private boolean isIgnorable;

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        // A null result means the body could not be read as an update.
        UpdateEntity updateEntity = analysis(json);
        if (updateEntity != null) {
            return updateEntity;
        } else {
            return null;
        }
    }

    private UpdateEntity analysis(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject pageJson = jsonObject.getJSONObject("page");
            JSONArray mJsonArray = pageJson.getJSONArray("list");
            // Only the first list entry is used; an empty list throws JSONException, and the
            // method returns null.
            JSONObject updateJson = mJsonArray.getJSONObject(0);
            updateStatus = updateJson.getString("updateStatus");
            versionCodere = updateJson.getString("versionCode");
            versionNamere = updateJson.getString("versionName");
            modifyContent = updateJson.getString("modifyContent");
            downloadUrl = updateJson.getString("downloadUrl");
            apkSizere = updateJson.getString("apkSize");
            // A status other than 0, 1 or 2 matches no case, so all three flags keep their
            // previous values.
            switch (Integer.valueOf(updateStatus)) {
                case 0://0 无更新，1 可选更新，2 强制更新
                    hasUpdate = false;
                    break;
                case 1:
                    hasUpdate = true;
                    forceUpdate = false;
                    isIgnorable = true;
                    break;
                case 2:
                    hasUpdate = true;
                    forceUpdate = true;
                    isIgnorable = false;
                    break;
            }
            if (result(updateStatus, versionCodere, versionNamere, modifyContent, downloadUrl, apkSizere)) {
                versionCode = Integer.parseInt(versionCodere);
                versionName = versionNamere;
                updateLog = modifyContent;
                apkUrl = downloadUrl;
                // apkSize is multiplied by 1024 and cut at the decimal point: "12.5" gives
                // 12800.0, whose text "12800.0" becomes 12800.
                double sized = Double.valueOf(apkSizere) * 1024;
                apkSizere = (sized + "").substring(0, (sized + "").indexOf("."));
                apkSize = Long.parseLong(apkSizere);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new UpdateEntity()
                .setHasUpdate(hasUpdate)
                .setForce(forceUpdate)
                .setIsIgnorable(isIgnorable)
                .setVersionCode(versionCode)
                .setVersionName(versionName)
                .setUpdateContent(updateLog)
                .setDownLoadEntity(new DownloadEntity()
                        .setShowNotification(true)
                        .setDownloadUrl(apkUrl)
                        .setSize(apkSize)
                );
    }

    /****
     * 服务器判断结果全不为null即为可用
     * ***/
    private boolean result(String us, String vc, String vn, String mc, String du, String as) {
        // Logs all six values, then accepts them only when none is null.
        LogUtil.e("CustomUpdateParser><us>" + us + "<vc>" + vc + "<vn>" + vn + "<mc>" + mc + "<du>" + du + "as>" + as);
        return us != null && vc != null && vn != null && mc != null && du != null && as != null;
    }
}
