/*
 * Drives WeChat sign-in without WeChat itself. The login screen's agreement tick and button are
 * clicked directly. WXEntryActivity is fed hand-built SDK responses carrying codes the tests treat
 * as a user with a phone, one without, and an unknown one. Checks read the shared-preference keys
 * the app writes and the next activity the entry screen queues. The login request finishes off the
 * main thread, so the successful cases poll for WX_TOKEN before asserting anything else.
 */
package com.jalvera.heifengli;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvera.heifengli.customize.MessageOneBtnDialog;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: WeChat login, from the login screen to the stored session and the next screen. */
public class LoginTest extends AppTestBase {

    /** WeChat's answer to the auth request, handed to the app's own WXEntryActivity. */
    private WXEntryActivity answer(int errCode, String code) {
        // Started with a null intent; onResp is called directly, so the activity's response
        // handling runs with no SDK round trip.
        WXEntryActivity entry = start(WXEntryActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void agreementTickAndWeChatNotInstalled() {
        WxLoginActivity login = start(WxLoginActivity.class, null);
        // The tick starts set, so this first click clears it and the login button is then refused
        // with a toast and no dialog.
        login.findViewById(R.id.aty_wx_login_pro_accept_iv).performClick();
        idle();
        login.findViewById(R.id.aty_wx_login_LL).performClick();
        idle();
        assertEquals(app.getString(R.string.user_protocol_unaccept), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // By this point the screen has already written the first-run flag as false.
        assertFalse(sp().getBoolean("IS_FIRST_IN_APP", true));

        // The second click sets the tick again; no WeChat package is registered in this test, so
        // the button shows the one-button dialog and the screen stays open.
        login.findViewById(R.id.aty_wx_login_pro_accept_iv).performClick();
        idle();
        login.findViewById(R.id.aty_wx_login_LL).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageOneBtnDialog && dialog.isShowing());
        assertEquals("请安装微信", ((TextView) dialog.findViewById(R.id.MsgObDialog_tvMsg)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void authCodeLogsInAndOpensMain() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-with-phone");
        // The token is polled first; the other keys are checked only once it has appeared.
        assertTrue(await(() -> !sp().getString("WX_TOKEN", "").isEmpty()));
        assertEquals("oUnion-1001-rosette", sp().getString("WX_UNIONID", ""));
        assertEquals("1001", sp().getString("WX_USER_ID", ""));
        assertEquals("小红", sp().getString("WX_NICKNAME", ""));
        assertEquals("13800000001", sp().getString("USER_PHONE", ""));
        assertTrue(AppUtil.IsLogin(sp().getString("WX_UNIONID", "")));
        // On success the entry screen queues MainAty and closes itself.
        assertEquals(MainAty.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void userWithoutPhoneIsSentToBindPhone() {
        // For a user without a mobile number USER_PHONE stays empty and the next screen is the
        // bind-phone screen, not MainAty.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-no-phone");
        assertTrue(await(() -> !sp().getString("WX_TOKEN", "").isEmpty()));
        assertEquals("", sp().getString("USER_PHONE", ""));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindPhoneNumberAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedCancelledAndUnknownAnswers() {
        // Refusal and cancel are handled at once, with no server call, so their toasts are checked
        // without await.
        WXEntryActivity denied = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("操作已取消", ShadowToast.getTextOfLatestToast());

        // An unknown code fails only after the server has answered, hence the await; nothing is
        // stored for it.
        answer(BaseResp.ErrCode.ERR_OK, "wx-code-unknown");
        assertTrue(await(() -> "登录失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", sp().getString("WX_UNIONID", ""));
    }

    /** A share or mini-program answer with code 0 is no login: the screen only closes. */
    @Test
    public void miniProgramAnswerOnlyCloses() {
        WXEntryActivity entry = start(WXEntryActivity.class, null);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extMsg = "from-mini";
        entry.onResp(resp);
        // Runs any work the entry screen posted before its state is checked.
        idle();
        assertTrue(entry.isFinishing());
        assertEquals("", sp().getString("WX_UNIONID", ""));
    }

    @Test
    public void loginScreenRoutesAStoredUser() {
        // With a stored union id but no phone, the login screen forwards to bind-phone at once and
        // finishes without waiting for input.
        sp().edit().putString("WX_UNIONID", "oUnion-1002-nocturne").apply();
        WxLoginActivity login = start(WxLoginActivity.class, null);
        assertEquals(BindPhoneNumberAty.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Once a phone is stored too, the screen goes to MainAty and passes the incoming MainAty
        // extra (4) through unchanged.
        sp().edit().putString("USER_PHONE", "13800000001").apply();
        login = start(WxLoginActivity.class, new Intent(app, WxLoginActivity.class).putExtra("MainAty", 4));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("MainAty", 0));
        assertTrue(login.isFinishing());
    }
}
