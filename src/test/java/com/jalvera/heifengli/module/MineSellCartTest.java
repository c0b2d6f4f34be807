package com.jalvera.heifengli.module;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.mine.FgMine;
import com.jalvera.heifengli.module.sell.FgSell;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.settting.SettingAty;
import com.jalvera.heifengli.module.shopcart.FgShopCart;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.module.webview.WebViewCartAty;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;
import com.jalvera.heifengli.module.webview.WebViewSellAty;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (mine), 11 (sell tab and WebViewSellAty) and 12 (cart tab), opened by MainAty's tab clicks. */
public class MineSellCartTest extends AppTestBase {
    /**
     * Set by tab. started and the dial checks read the activities started from it.
     */
    private MainAty main;

    @Test
    public void mineShowsUserEntriesOpenTheirPagesAndGoodsGrid() {
        loggedIn("13800000001");
        sp().edit().putString("WX_NICKNAME", "小红").apply();
        View mine = tab(R.id.linear_mine, FgMine.class).getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fm_user_login_ll).getVisibility());
        assertTrue(texts(mine.findViewById(R.id.fm_user_login_ll)).contains("小红"));
        // Each row id name is paired with the page path its web screen loads, with user id and
        // token appended.
        String[][] pages = {{"fm_buy_ll", "OderList"}, {"fm_sell_ll", "sellOrderList"}, {"fm_coupon_ll", "couponList"}, {"fm_balance_ll", "balance"}};
        for (String[] p : pages) {
            // Ids are looked up by name so the table can hold plain strings.
            click(mine.findViewById(app.getResources().getIdentifier(p[0], "id", app.getPackageName())));
            assertEquals("https://m.shop.example/#/" + p[1] + "?userId=1001&token=tok", started(WebViewAty.class).getStringExtra("url"));
        }
        click(mine.findViewById(R.id.fm_indent_online_ll));
        // This row opens the photo screen with tab number 5.
        assertEquals(5, started(WebViewPhotoAty.class).getIntExtra("MainAty", 0));
        click(mine.findViewById(R.id.bttb_r_img_iv));
        assertNotNull(started(SettingAty.class));
        click(mine.findViewById(R.id.fm_invite_ll));
        // The invite row opens no page and only toasts.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = mine.findViewById(R.id.fm_rcv);
        // The grid fills from a request, so its five goods are awaited. idleFor(100) then gives
        // the rows time to bind before their texts are read.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 5));
        idleFor(100);
        assertTrue(texts(grid).contains("Rosette--Velvet Matte"));
        // With 口红 picked, a logo in the arrow's grid keeps the category: Nocturne's 口红 alone.
        ViewGroup cates = mine.findViewById(R.id.fm_cate1_ll);
        assertTrue(await(() -> cates.getChildCount() == 4));
        click(cates.getChildAt(1));
        // Four category views load. The second narrows the grid to 3 goods, and a logo picked in
        // the expanded grid keeps that category, leaving 1.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 3));
        click(mine.findViewById(R.id.fm_show_cate_img_iv));
        click(((RecyclerView) mine.findViewById(R.id.fmci_rv)).getChildAt(1).findViewById(R.id.ic2i_rl));
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        // A category without brands hides the brand row; the next one with brands shows it again.
        click(cates.getChildAt(3));
        click(cates.getChildAt(2));
        // The fourth category then the third gives two goods, and the brand row holds only
        // Nocturne.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("Nocturne"), texts(mine.findViewById(R.id.fm_cate2_ll)));
        // An answer without its goods page says the fetch failed and keeps the grid.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            r.close();
            // The real response is closed and rebuilt with a body lacking the goods page, so every
            // later goods fetch fails while status and headers stay.
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), "{\"code\":500,\"msg\":\"busy\"}")).build();
        }).addInterceptor(backend.interceptor()).build());
        click(cates.getChildAt(1));
        assertTrue(await(() -> "数据获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // The failed fetch leaves the previous two goods in place.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void mineEntriesAskLoggedOutUserToLogInAndPhonelessUserToBind() {
        View mine = tab(R.id.linear_mine, FgMine.class).getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fm_user_unlogin_ll).getVisibility());
        click(mine.findViewById(R.id.fm_buy_ll));
        // Logged out, the buy row sends the user to login with tab number 5.
        assertEquals(5, started(WxLoginActivity.class).getIntExtra("MainAty", 0));
        loggedIn("13800000001");
        // An empty phone counts as none, so the same row starts phone binding.
        sp().edit().putString("USER_PHONE", "").apply();
        click(mine.findViewById(R.id.fm_buy_ll));
        assertNotNull(started(BindPhoneNumberAty.class));
    }

    @Test
    public void sellPageWithTokenAndItsActions() {
        loggedIn("13800000001");
        WebView web = tab(R.id.linear_sell, FgSell.class).getView().findViewById(R.id.webView);
        assertEquals("https://m.shop.example/#/Sell?token=tok&userId=1001", shadowOf(web).getLastLoadedUrl());
        act(web, "js://goLogin");
        // goLogin from the sell page carries 4, the same number the cart page sends.
        assertEquals(4, started(WxLoginActivity.class).getIntExtra("MainAty", 0));
        // The copy parameter goes to the clipboard unchanged, and a toast confirms it.
        act(web, "js://copyAddress?copy=杭州市西湖区1号");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("杭州市西湖区1号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制到粘贴板", ShadowToast.getTextOfLatestToast());
        act(web, "js://makePhone?phone=4001234567");
        // makePhone starts a dial intent, not a call, with the number as a tel: URI. It has no
        // component, so it is read directly rather than through started.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        act(web, "js://goSell");
        Intent sell = started(WebViewSellAty.class);
        assertEquals(3, sell.getIntExtra("MainAty", 0));

        // The intent goSell started is reused to open the sell list screen, which loads its own
        // list page with the token.
        WebViewSellAty list = start(WebViewSellAty.class, sell);
        WebView listWeb = list.findViewById(R.id.webView);
        assertEquals("https://m.webshop.example/#/sellList?token=tok&userId=1001", shadowOf(listWeb).getLastLoadedUrl());
        act(listWeb, "js://makePhone?phone=4007654321");
        assertEquals("tel:4007654321", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void sellBackKeyStepsBackInThePageOnly() {
        loggedIn("13800000001");
        WebView web = tab(R.id.linear_sell, FgSell.class).getView().findViewById(R.id.webView);
        shadowOf(web).setCanGoBack(true); // the user has followed a link inside the page
        // On a device the focused WebView hands the back key to its key listener first; a key left
        // unconsumed goes on to MainAty, which leaves the app. Robolectric's WebView skips that step.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The down event goes in first, as on a device. The up event must be consumed, and goBack
        // runs exactly once.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void cartPageWithTokenGoLoginAndConfirmOrder() {
        loggedIn("13800000001");
        WebView web = tab(R.id.linear_cart, FgShopCart.class).getView().findViewById(R.id.webView);
        assertEquals("https://m.shop.example/#/ShoppingCart?token=tok&userId=1001", shadowOf(web).getLastLoadedUrl());
        act(web, "js://goLogin");
        assertEquals(4, started(WxLoginActivity.class).getIntExtra("MainAty", 0));
        act(web, "js://confirmOrder");
        assertNotNull(started(WebViewCartAty.class));
    }

    private <T extends Fragment> T tab(int tabId, Class<T> cls) {
        main = start(MainAty.class, null);
        click(main.findViewById(tabId));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that class whatever its hidden state, and fails only
            // if none was added.
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static void click(View v) {
        // performClick is false when the view has no click listener, so a row without one fails
        // here.
        assertTrue(v.performClick());
        idle();
    }

    /** The page navigating to a js:// action URL, caught by the client the screen set. */
    private static void act(WebView web, String url) {
        // True means the client took the URL as an action instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        idle();
    }

    /** The next activity started for cls, skipping others (e.g. the start-up ones). */
    private Intent started(Class<? extends Activity> cls) {
        // Consumes started activities until one matches, so the ones skipped are gone for later
        // calls.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as the dial intent, are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }
}
