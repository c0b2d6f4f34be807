package com.jalvera.heifengli;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.webview.OrderWebAty;
import com.jalvera.heifengli.module.webview.WebViewCartAty;
import com.jalvera.heifengli.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 and 22: WeChat and Alipay pay from the order screens, WeChat's answer, and the screens' back. */
public class PayTest extends AppTestBase {

    /**
     * The order page URL; an order id is appended, as in ORDER + "7".
     */
    private static final String ORDER = "https://m.shop.example/#/OderInfo?OderId=";

    @Test
    public void wechatPayFromOrderDetailAndItsAnswer() throws Exception {
        installWeChat(app);
        session();
        OrderWebAty order = start(OrderWebAty.class, orderIntent("7"));
        WebView web = order.findViewById(R.id.aow_webview);
        assertEquals(ORDER + "7", shadowOf(web).getLastLoadedUrl());
        // Calling the client directly stands for the page navigating to the js scheme; type=0
        // picks WeChat.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://pay?orderId=7&type=0");
        // Polled, because WeChat is started only after the screen has fetched the pay data from
        // the backend.
        Intent toWx = awaitStarted(order);
        PayReq req = new PayReq();
        // fromBundle reads back the fields the SDK put into the intent handed to WeChat.
        req.fromBundle(toWx.getExtras());
        assertEquals(HttpUrlConstants.WX_APP_ID, req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The prepay id begins with "wx" plus the request's timestamp and ends with the order id;
        // on failure the message prints the id.
        assertTrue(req.prepayId, req.prepayId.startsWith("wx" + req.timeStamp) && req.prepayId.endsWith("7"));

        WXPayEntryActivity entry = start(WXPayEntryActivity.class, null);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(paid);
        // The test never sets ORDER_ID here, so the 7 in the reopened URL is what the pay step
        // left behind.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(OrderWebAty.class.getName(), next.getComponent().getClassName());
        assertEquals(ORDER + "7", next.getStringExtra("url"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatThenAlipayFromConfirmOrder() throws Exception {
        installWeChat(app);
        String token = session();
        WebViewCartAty cart = start(WebViewCartAty.class, null);
        WebView web = cart.findViewById(R.id.webView);
        // The cart loads confirmOrder with the stored token and the session user's id 1001.
        assertEquals("https://m.shop.example/#/confirmOrder?token=" + token + "&userId=1001", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://pay?orderId=8&type=0");
        PayReq req = new PayReq();
        req.fromBundle(awaitStarted(cart).getExtras());
        assertEquals(HttpUrlConstants.WX_APP_ID, req.appId);
        assertEquals("YOUR_WX_PARTNER_ID", req.partnerId);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://pay?orderId=8&type=1");
        // PayTask answers unpaid (4000) here; the screen tells so, opens the order and closes.
        assertTrue(await(cart::isFinishing));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The WeChat intent was already taken off the queue by awaitStarted, so this next one is
        // the order page opened after Alipay.
        assertEquals(ORDER + "8", shadowOf(cart).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void backFromOrderScreens() {
        // MainAty is started first so the test can check that leaving the order screen does not
        // close it.
        MainAty main = start(MainAty.class, null);
        OrderWebAty order = start(OrderWebAty.class, orderIntent("7"));
        assertFalse(main.isFinishing());
        // With WHERE unset, back simply finishes the order screen.
        order.onBackPressed();
        assertTrue(order.isFinishing());
        // With WHERE set to cart, the title bar's left button opens MainAty with extra 4 instead.
        sp().edit().putString("WHERE", "cart").apply();
        order = start(OrderWebAty.class, orderIntent("7"));
        order.findViewById(R.id.bttb_l_img_ll).performClick();
        assertEquals(4, shadowOf(order).getNextStartedActivity().getIntExtra("MainAty", 0));

        WebViewCartAty cart = start(WebViewCartAty.class, null);
        // The cart screen ignores back; only the left title-bar button leaves it, opening MainAty
        // with 4 and finishing.
        cart.onBackPressed();
        assertFalse(cart.isFinishing());
        cart.findViewById(R.id.bttb_l_img_ll).performClick();
        assertEquals(4, shadowOf(cart).getNextStartedActivity().getIntExtra("MainAty", 0));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cancelledOrRefusedPay() throws Exception {
        // The entry screen reads ORDER_ID to reopen order 7 after a cancel, and it sets
        // CANCELWXPAY.
        sp().edit().putString("ORDER_ID", "7").apply();
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, null);
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancel);
        assertTrue(sp().getBoolean("CANCELWXPAY", false));
        assertEquals(ORDER + "7", shadowOf(entry).getNextStartedActivity().getStringExtra("url"));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        // session() is not called in this half, so no token is stored; the pay step ends in the
        // data-failure toast and starts nothing.
        loggedIn("13800000001");
        // Clears the flag the first half set, so it does not carry over into the second half.
        sp().edit().putBoolean("CANCELWXPAY", false).apply();
        OrderWebAty order = start(OrderWebAty.class, orderIntent("9"));
        WebView web = order.findViewById(R.id.aow_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://pay?orderId=9&type=0");
        assertTrue(await(() -> "数据获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    private Intent orderIntent(String id) {
        return new Intent(app, OrderWebAty.class).putExtra("url", ORDER + id).putExtra("orderid", id).putExtra("title", "订单详情");
    }

    /** The next screen a started activity opens, once the answer it waits for has come. */
    static Intent awaitStarted(Activity a) {
        // A one-element array lets the lambda keep the intent; getNextStartedActivity removes it
        // from the queue, so it must be kept from the same call that found it.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /** A backend session as WeChat login gives one (the user with a phone), kept where the app keeps it. */
    private String session() throws IOException {
        // Posts straight through OkHttpUtils' client rather than through a screen, so the backend
        // answers it as it answers the app's own login.
        okhttp3.Response r = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("https://api.shop.example/api/auth/appwechat")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"wx-code-with-phone\"}")).build()).execute();
        String token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // The token is written after loggedIn, so it is the one the screens read.
        loggedIn("13800000001");
        sp().edit().putString("WX_TOKEN", token).apply();
        return token;
    }

    /** WeChat as installed on the phone (its package, signature and pay entry), so the SDK hands requests to it. */
    static void installWeChat(Application app) throws Exception {
        // The SDK's own expected signature is read by reflection, so the registered package passes
        // its signature check.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // The pay entry class name in the meta-data gives the SDK a class to address pay intents
        // to.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(wx);
    }
}
