/*
 * Exercises binding and changing the phone by SMS code, through BindPhoneNumberAty and
 * ModifyPhoneAty. It also covers AppUtil's checks for phone, code, password and login state.
 * session() logs in through the backend and stores token, union id, user id and phone as the login
 * does, so each screen starts with the matching user. Issued codes are read back with
 * backend.sentCode, so the test types the code the server actually holds. click idles the looper
 * so that work posted by click handlers has run before anything is asserted.
 */
package com.jalvera.heifengli;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.settting.ModifyPhoneAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 15 and 16 (bind and modify the phone by SMS code) and the phone-number rules they use. */
public class PhoneTest extends AppTestBase {

    /** A WeChat session from the backend, stored as the login would store it. */
    private void session(String wxCode) throws Exception {
        // The WeChat code sent here decides which user the backend returns.
        Request login = new Request.Builder().url("https://api.shop.example/api/auth/appwechat")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"" + wxCode + "\"}")).build();
        JsonObject data = JsonParser.parseString(OkHttpUtils.getInstance().getOkHttpClient().newCall(login).execute()
                .body().string()).getAsJsonObject().getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        // A user without "mobile" gets an empty USER_PHONE, matching how the login stores a user
        // who has no phone.
        sp().edit().putString("WX_TOKEN", data.get("token").getAsString()).putString("WX_UNIONID", user.get("unionId").getAsString())
                .putString("WX_USER_ID", user.get("id").getAsString())
                .putString("USER_PHONE", user.has("mobile") ? user.get("mobile").getAsString() : "").apply();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindPhone() throws Exception {
        session("wx-code-no-phone");
        BindPhoneNumberAty bind = start(BindPhoneNumberAty.class, null);
        // Seven digits are refused on the screen before any request is made, so the backend holds
        // no code for that number.
        type(bind, R.id.abpn_input_phone_tv, "1380000");
        click(bind, R.id.abpn_get_vercode_tv);
        assertEquals("未输入号码或号码不足11位", toast());
        assertNull(backend.sentCode("1380000"));

        type(bind, R.id.abpn_input_phone_tv, "13800000009");
        click(bind, R.id.abpn_get_vercode_tv);
        // The countdown starts on the click itself, so the first value shown is 59 s.
        assertEquals("59 s", ((TextView) bind.findViewById(R.id.abpn_get_vercode_tv)).getText().toString());
        assertTrue(await(() -> "验证码发送成功，请注意查看".equals(toast())));
        String code = backend.sentCode("13800000009");

        // A two-digit code is refused locally: the tip becomes visible and no request is made.
        type(bind, R.id.abpn_vercode_et, "12");
        click(bind, R.id.abpn_confirm_btn);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.abpn_confirm_input_tips_tv).getVisibility());
        // Chooses a four-digit code sure to differ from the issued one: 0000, or 1111 if 0000 was
        // issued.
        type(bind, R.id.abpn_vercode_et, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.abpn_confirm_btn);
        // A well-formed code hides the tip and goes to the server, which refuses it, so the phone
        // stays unset.
        assertEquals(View.GONE, bind.findViewById(R.id.abpn_confirm_input_tips_tv).getVisibility());
        assertTrue(await(() -> "验证码错误".equals(toast())));
        assertEquals("", sp().getString("USER_PHONE", ""));

        type(bind, R.id.abpn_vercode_et, code);
        click(bind, R.id.abpn_confirm_btn);
        assertTrue(await(() -> "手机号码绑定成功".equals(toast())));
        assertEquals("13800000009", sp().getString("USER_PHONE", ""));
        assertTrue(bind.isFinishing());
    }

    /** A bind answer that is no JSON (a busy page from the server) is reported as a failure, not a crash. */
    @Test
    public void bindAnswerThatIsNoJsonShowsFailure() throws Exception {
        session("wx-code-no-phone");
        // Only GET /api/codes is answered with HTML and status 200, so the failure must come from
        // reading the body, not from the HTTP status; every other request passes through.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.request().method().equals("GET")
                && chain.request().url().encodedPath().equals("/api/codes")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>busy</html>")).build()
                : chain.proceed(chain.request())).addInterceptor(backend.interceptor()).build());
        BindPhoneNumberAty bind = start(BindPhoneNumberAty.class, null);
        type(bind, R.id.abpn_vercode_et, "1234");
        click(bind, R.id.abpn_confirm_btn);
        assertTrue(await(() -> "数据获取失败，请稍后重试".equals(toast())));
        assertEquals("", sp().getString("USER_PHONE", ""));
        // The screen stays open so the user can try again.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void modifyPhone() throws Exception {
        session("wx-code-with-phone");
        ModifyPhoneAty modify = start(ModifyPhoneAty.class, null);
        // The current phone is masked, keeping the first three and last four digits: 13800000001
        // shows as 138****0001.
        assertEquals("138****0001", ((TextView) modify.findViewById(R.id.amp_now_phone_et)).getText().toString());
        // This screen reports a short number with the format-error toast, not the bind screen's
        // message.
        type(modify, R.id.amp_input_phone_et, "1390000");
        click(modify, R.id.amp_get_code_tv);
        assertEquals("手机号码格式错误", toast());

        type(modify, R.id.amp_input_phone_et, "13900000002");
        click(modify, R.id.amp_get_code_tv);
        assertTrue(await(() -> "验证码发送成功，请注意查看".equals(toast())));
        type(modify, R.id.amp_ver_code_et, backend.sentCode("13900000002"));
        click(modify, R.id.amp_confirm__tv);
        assertTrue(await(() -> "手机号码修改成功".equals(toast())));
        assertEquals("13900000002", sp().getString("USER_PHONE", ""));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void phoneCodeAndPasswordRules() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Ten digits fail either way; with the last argument false, no toast is shown.
        assertFalse(AppUtil.checkPhoneInput(a, "1380000000", false));
        assertNull(toast());
        assertFalse(AppUtil.checkPhoneInput(a, "1380000000", true));
        assertEquals("手机号码格式错误", toast());
        assertTrue(AppUtil.checkPhoneInput(a, "13800000000", true));

        // An empty code and a three-digit code get different toasts; four digits pass.
        assertFalse(AppUtil.checkVerCode(a, ""));
        assertEquals("请输入验证码", toast());
        assertFalse(AppUtil.checkVerCode(a, "123"));
        assertEquals("验证码格式错误", toast());
        assertTrue(AppUtil.checkVerCode(a, "1234"));

        // The phone is checked first, so a bad phone reports the phone error even when the
        // password is valid.
        assertFalse(AppUtil.checkPhonePwdInput(a, "1380000000", "123456"));
        assertEquals("手机号码格式错误", toast());
        // Password lengths from 6 to 20 pass: 5 and 21 characters fail, 6 and 20 pass.
        assertFalse(AppUtil.checkPhonePwdInput(a, "13800000000", "12345"));
        assertEquals("密码格式错误", toast());
        assertFalse(AppUtil.checkPhonePwdInput(a, "13800000000", "123456789012345678901"));
        assertTrue(AppUtil.checkPhonePwdInput(a, "13800000000", "123456"));
        assertTrue(AppUtil.checkPhonePwdInput(a, "13800000000", "12345678901234567890"));
    }

    @Test
    public void loginCheck() {
        // Ten characters fail and eleven pass with the same leading digits, so in these cases only
        // the length decides.
        assertFalse(AppUtil.IsLogin(""));
        assertFalse(AppUtil.IsLogin("0123456789"));
        assertTrue(AppUtil.IsLogin("0123456789a"));
    }
}
