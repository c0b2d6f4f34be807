package com.jalvera.heifengli;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvera.heifengli.customize.VideoDialog;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.module.webview.WebViewEvaluationAty;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the goods detail page (WebViewAty) and the actions its page calls. */
public class GoodsDetailTest extends AppTestBase {

    /**
     * This is the detail URL up to its token; the tests add the token and the userId part, both
     * empty when no one is logged in.
     */
    private static final String DETAIL = "https://m.shop.example/#/Mall?colorId=103&htmlType=app&token=";

    /** As a goods tile of the home feed opens it. */
    private Intent detail() {
        return new Intent(app, WebViewAty.class).putExtra("title", "商品详情").putExtra("colorId", "103")
                .putExtra("img", "https://cdn.shop.example/img/goods-103.png").putExtra("name", "Nocturne-Silk Shine");
    }

    /**
     * Returns the next activity the action started, or null if it started none; idle first lets
     * posted work run.
     */
    private Intent act(WebViewAty aty, String action) {
        WebView web = aty.findViewById(R.id.awv_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://" + action);
        idle();
        return shadowOf(aty).getNextStartedActivity();
    }

    @Test
    public void detailPageAndItsActions() {
        loggedIn("13800000001");
        WebViewAty aty = start(WebViewAty.class, detail());
        // tok and 1001 are loggedIn's token and user id.
        assertEquals(DETAIL + "tok&userId=1001", shadowOf((WebView) aty.findViewById(R.id.awv_webview)).getLastLoadedUrl());

        act(aty, "setordertitle");
        assertEquals("订单详情", ((TextView) aty.findViewById(R.id.bttb_cen_txt_tv)).getText().toString());
        act(aty, "playVidio");
        // The dialog may appear only after an HTTP answer, so await runs the looper until it is
        // there.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof VideoDialog));
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals("https://cdn.shop.example/video/intro.mp4", shadowOf((WebView) video.findViewById(R.id.dialog_video_wv)).getLastLoadedUrl());

        // toCart and goHome both open the main screen, with the MainAty extra set to 4 and 1
        // respectively.
        assertEquals(4, act(aty, "toCart").getIntExtra("MainAty", 0));
        Intent review = act(aty, "goEvaluation?orderId=55");
        assertEquals(WebViewEvaluationAty.class.getName(), review.getComponent().getClassName());
        // The order id goes into the review URL as OderId.
        assertEquals("https://m.shop.example/#reviews?OderId=55", review.getStringExtra("url"));
        assertEquals(1, act(aty, "goHome").getIntExtra("MainAty", 0));
        // goHome also closes the detail screen.
        assertTrue(aty.isFinishing());
    }

    @Test
    public void shareSendsTheGoodsToWeChat() throws Exception {
        PayTest.installWeChat(app);
        loggedIn("13800000001");
        WebViewAty aty = start(WebViewAty.class, detail());
        WebView web = aty.findViewById(R.id.awv_webview);
        // The first page load finishes before the share starts.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // thumb is defined before the try so the finally block can remove it even when an
        // assertion fails.
        File thumb = new File("/data/data/com.jalvera.heifengli/files/shareimg/goods_img.png");
        try {
            act(aty, "shareToWx?colorId=103");
            Intent toWx = PayTest.awaitStarted(aty);
            // The request sent to WeChat is rebuilt from the extras of the started intent.
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            // The title is detail()'s name extra; the description is not among the extras.
            assertEquals("Nocturne-Silk Shine", req.message.title);
            assertEquals("水润不拔干", req.message.description);
            // The link goes to others: it carries no session of this user.
            assertEquals("https://m.shop.example/#/Mall?colorId=103&htmlType=share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertTrue(req.message.thumbData.length > 0);
            // No loading view remains once the message is sent.
            assertEquals(View.GONE, aty.findViewById(R.id.loading_ll).getVisibility());
        } finally {
            // The app writes the picture to the device path it names; here that is the host's, so remove it and its empty folders.
            for (File f = thumb; f != null && f.delete(); f = f.getParentFile()) {
            }
        }
    }

    @Test
    public void backKeyInThePageStepsBackOnce() {
        loggedIn("13800000001");
        WebViewAty aty = start(WebViewAty.class, new Intent(app, WebViewAty.class).putExtra("title", "我买到的")
                .putExtra("url", "https://m.shop.example/#/OderList?userId=1001&token=tok"));
        WebView web = aty.findViewById(R.id.awv_webview);
        // The page now has history, so back should step within it.
        shadowOf(web).setCanGoBack(true);
        // The web engine hands a key to the page's listener first; what that leaves unconsumed goes on to the activity.
        View.OnKeyListener page = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // The listener is read from View's mListenerInfo by reflection, since there is no getter.
        // Both the down and the up event are sent, and the assertions allow one goBack in total
        // and no finish.
        for (KeyEvent key : new KeyEvent[]{new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)}) {
            if (!page.onKey(web, KeyEvent.KEYCODE_BACK, key)) aty.dispatchKeyEvent(key);
        }
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(aty.isFinishing());
    }

    @Test
    public void goLoginCarriesTheGoodsAndBackReturnsToThem() {
        // There is no loggedIn here, so the session values are empty.
        WebViewAty aty = start(WebViewAty.class, detail());
        Intent login = act(aty, "goLogin");
        assertEquals(WxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("103", login.getStringExtra("colorId"));
        // The detail screen closes when login opens.
        assertTrue(aty.isFinishing());

        WxLoginActivity wx = start(WxLoginActivity.class, login);
        // Back from login reopens the goods, with the extras the detail screen had.
        wx.onBackPressed();
        Intent back = shadowOf(wx).getNextStartedActivity();
        assertEquals(WebViewAty.class.getName(), back.getComponent().getClassName());
        assertEquals("https://cdn.shop.example/img/goods-103.png", back.getStringExtra("img"));
        WebViewAty again = start(WebViewAty.class, back);
        // Still not logged in, so both token and userId are empty.
        assertEquals(DETAIL + "&userId=", shadowOf((WebView) again.findViewById(R.id.awv_webview)).getLastLoadedUrl());
    }

    @Test
    public void toCartFollowsTheLoginState() {
        WebViewAty aty = start(WebViewAty.class, detail());
        Intent login = act(aty, "toCart");
        assertEquals(WxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("103", login.getStringExtra("colorId"));
        // A logged-out toCart also stores 4 under IN_TAB_HIDE_APP in the preferences.
        assertEquals(4, sp().getInt("IN_TAB_HIDE_APP", 0));
        // This is a login with no bound phone.
        loggedIn("");
        assertEquals(BindPhoneNumberAty.class.getName(), act(aty, "toCart").getComponent().getClassName());
    }
}
