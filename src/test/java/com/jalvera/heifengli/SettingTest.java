/*
 * Checks the settings screen for a logged-in user: the stored nickname, the masked phone, and the
 * screen each row starts. Logout is checked end to end through its confirm dialog. It must clear
 * the credentials from preferences and set IS_OUT_APP. It must finish both MainAty and the
 * settings screen, send a script to the page, and start the login screen with an extra.
 */
package com.jalvera.heifengli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvera.heifengli.customize.MessageTwoBtnDialog;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.settting.AboutAty;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.settting.ManagerAddressAty;
import com.jalvera.heifengli.module.settting.ModifyPhoneAty;
import com.jalvera.heifengli.module.settting.SettingAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the settings screen, its rows and logout. */
public class SettingTest extends AppTestBase {

    private static String opened(Activity from, int rowId) {
        // Clicks the row, drains posted work and returns the class name of the activity the screen
        // started. A row that starts nothing makes next null, so the call throws.
        from.findViewById(rowId).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void nameMaskedPhoneAndRows() {
        loggedIn("13800000001");
        sp().edit().putString("WX_NICKNAME", "小红").apply();
        SettingAty set = start(SettingAty.class, null);
        assertEquals("小红", ((TextView) set.findViewById(R.id.aty_set_user_name_tv)).getText().toString());
        // 13800000001 keeps its first three and last four digits, with four stars between:
        // 138****0001.
        assertEquals("138****0001", ((TextView) set.findViewById(R.id.aty_set_phone_tv)).getText().toString());

        assertEquals(ModifyPhoneAty.class.getName(), opened(set, R.id.aty_set_bindphone_ll));
        assertEquals(ManagerAddressAty.class.getName(), opened(set, R.id.aty_set_ship_address_ll));
        assertEquals(AboutAty.class.getName(), opened(set, R.id.aty_set_about_hfl_ll));
        sp().edit().remove("USER_PHONE").apply();
        // With USER_PHONE removed, the same row starts phone binding instead of phone change, so
        // the row reads the preference on each click.
        assertEquals(BindPhoneNumberAty.class.getName(), opened(set, R.id.aty_set_bindphone_ll));
    }

    @Test
    public void logoutClearsPrefsClosesTabsAndOpensLogin() {
        loggedIn("13800000001");
        MainAty main = start(MainAty.class, null);
        SettingAty set = start(SettingAty.class, null);
        // Drops activities recorded while the two screens opened, so the one read later is the one
        // logout starts.
        shadowOf(main).clearNextStartedActivities();
        set.findViewById(R.id.aty_set_logout).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_exit_app),
                ((TextView) confirm.findViewById(R.id.MsgTbDialog_tvMsg)).getText().toString());
        confirm.findViewById(R.id.MsgTbDialog_btOk).performClick();
        idle();

        for (String key : new String[]{"WX_UNIONID", "WX_TOKEN", "WX_USER_ID", "USER_PHONE"}) {
            assertFalse(key, sp().contains(key));
        }
        assertTrue(sp().getBoolean("IS_OUT_APP", false));
        // Logout finishes MainAty too, not only the screen where it was tapped.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        assertEquals("javascript:confirmExit('----------','----------')",
                shadowOf((WebView) set.findViewById(R.id.setwebView)).getLastLoadedUrl());
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(WxLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("outapp", next.getStringExtra("setting"));
    }

    @Test
    public void twoButtonDialogShowsCallersTitle() {
        SettingAty set = start(SettingAty.class, null);
        // The dialog is built directly with null listeners, only to check that the title argument
        // reaches the top title view.
        new MessageTwoBtnDialog(set, "退出登录", "确定退出?", null, null, null).show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.MsgTbDialog_tvTopTitle)).getText().toString());
    }
}
