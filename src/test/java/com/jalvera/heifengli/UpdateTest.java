/*
 * Covers the about screen's version labels and the XUpdate check with its prompt, ignore and
 * upgrade paths. It also covers AppUtil's version comparisons and how CustomUpdateParser reads the
 * update JSON. A check only prompts on wifi, so wifi() gives the shadow ConnectivityManager a
 * connected wifi network first. The update offered has version code 2 and name 1.1.0, while the
 * installed code is 1. That is why the prompt title, the ignored version and the comparisons all
 * turn on 2 and 1.1.0.
 */
package com.jalvera.heifengli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.settting.AboutAty;
import com.jalvera.heifengli.module.settting.CustomUpdateParser;
import com.jalvera.heifengli.utils.AppUtil;
import com.xuexiang.xupdate.entity.UpdateEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18 (about screen, update check, ignore and upgrade), the version rules and CustomUpdateParser. */
public class UpdateTest extends AppTestBase {

    /** The device on wifi, as XUpdate (wifi only) needs for a check. */
    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The trailing arguments mark the network both available and connected, so either
        // connectivity test sees wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Waits for CustomUpdatePrompter's dialog. */
    private static AlertDialog prompt() {
        // Matching the title as well keeps an older dialog from passing. The wait ends only once
        // the 1.1.0 prompt is showing.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "是否升级到1.1.0版本？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionAndNewVersionLabel() {
        AboutAty about = start(AboutAty.class, null);
        assertEquals("V1.0.0", text(about, R.id.ab_version_tv));
        assertEquals("V1.0.0", text(about, R.id.ab_logo_bot_ver_tv));
        // The new-version label appears only after the check answers, hence the wait.
        assertTrue(await(() -> about.findViewById(R.id.ab_new_version_tv).getVisibility() == View.VISIBLE));
    }

    @Test
    public void manualCheckPromptsAndUpgradeHandsApkToInstaller() throws Exception {
        wifi();
        AboutAty about = start(AboutAty.class, null);
        about.findViewById(R.id.ab_update_ll).performClick();
        AlertDialog dialog = prompt();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download finishes later, and the installer intent shows up only once the file is
        // written.
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is saved under the cache dir as xupdate/update_ plus the version name. A
        // non-empty file shows the download completed.
        File apk = new File(about.getCacheDir(), "xupdate/update_1.1.0.apk");
        assertTrue(apk.length() > 0);
        assertTrue(install.getData().toString().endsWith("/xupdate/update_1.1.0.apk"));
    }

    @Test
    public void ignoreWritesIgnoredVersionAndLaterCheckIsUpToDate() {
        wifi();
        AboutAty about = start(AboutAty.class, null);
        about.findViewById(R.id.ab_update_ll).performClick();
        prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Ignore stores the version code, 2, under IGONRE_VERSION. The next check treats that code
        // as current, toasts and starts nothing.
        assertEquals(2, sp().getInt("IGONRE_VERSION", 0));

        about.findViewById(R.id.ab_update_ll).performClick();
        assertTrue(await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainStartUpCheckPromptsOnWifiOnly() {
        start(MainAty.class, null);
        // Without wifi the start-up check only toasts a message mentioning WiFi and shows no
        // dialog.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("WiFi")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        wifi();
        start(MainAty.class, null);
        prompt();
    }

    @Test
    public void versionRules() {
        assertEquals("1", AppUtil.getLocalVersion(app));
        // With installed code 1, comparevercode is true only for a higher code: 2 gives true, 1
        // gives false.
        assertTrue(AppUtil.comparevercode(app, 2));
        assertFalse(AppUtil.comparevercode(app, 1));
        // Both compare methods return the remote value when it is newer and the string false
        // otherwise.
        assertEquals("0.0.2", AppUtil.compareVersion(app, "0.0.2"));
        assertEquals("false", AppUtil.compareVersion(app, "0.0.1"));
        assertEquals("2", AppUtil.compareVersionCode(app, "2"));
        assertEquals("false", AppUtil.compareVersionCode(app, "1"));
    }

    private static UpdateEntity parse(String status) throws Exception {
        return new CustomUpdateParser().parseJson("{\"page\":{\"list\":[{\"updateStatus\":\"" + status + "\",\"versionCode\":2,"
                + "\"versionName\":\"1.1.0\",\"modifyContent\":\"notes\",\"downloadUrl\":\"https://d.example/a.apk\",\"apkSize\":\"0.5\"}]}}");
    }

    @Test
    public void parserBranches() throws Exception {
        UpdateEntity optional = parse("1");
        assertTrue(optional.isHasUpdate());
        assertTrue(optional.isIgnorable());
        assertEquals(2, optional.getVersionCode());
        assertEquals("1.1.0", optional.getVersionName());
        assertEquals("notes", optional.getUpdateContent());
        assertEquals("https://d.example/a.apk", optional.getDownLoadEntity().getDownloadUrl());
        // apkSize 0.5 comes out as 512, so the parser scales the given size by 1024.
        assertEquals(512, optional.getDownLoadEntity().getSize());

        UpdateEntity forced = parse("2");
        assertTrue(forced.isHasUpdate());
        assertFalse(forced.isIgnorable());
        // updateStatus 1 is an optional update, 2 a forced one that can't be ignored, and 0 means
        // no update.
        assertFalse(parse("0").isHasUpdate());

        CustomUpdateParser parser = new CustomUpdateParser();
        // null comes back for text that isn't JSON, for an empty list, and for an entry without
        // name, notes and download URL.
        assertNull(parser.parseJson("not json"));
        assertNull(parser.parseJson("{\"page\":{\"list\":[]}}"));
        assertNull(parser.parseJson("{\"page\":{\"list\":[{\"updateStatus\":\"1\",\"versionCode\":2}]}}"));
    }
}
