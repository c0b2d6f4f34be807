/*
 * Drives MainAty's bottom tabs and its start-up report, keeping an ActivityController so tests can
 * pause, resume and deliver new intents. tap clicks a tab and returns what it started, and shown
 * lists the visible tab fragments. page opens a web screen whose page calls a js action that
 * starts MainAty. A logged-out user goes to login with a tab number, and a user without a phone
 * goes to binding. On resume MainAty shows home, or the tab chosen before login.
 */
package com.jalvera.heifengli.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.home.FgHome;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.mine.FgMine;
import com.jalvera.heifengli.module.sell.FgSell;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.shopcart.FgShopCart;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.module.webview.WebViewCartAty;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTestBase {
    /**
     * Set by openMain, and every helper reads the activity from it, so openMain must run first.
     */
    private ActivityController<MainAty> main;

    /** Job 3: home and mine open for anyone; sell, identify and cart send a logged-out user to login with the tab's number. */
    @Test
    public void homeAndMineOpenForAnyoneGatedTabsAskLogin() {
        openMain();
        assertEquals(Collections.singletonList(FgHome.class), shown());
        assertNull(tap(R.id.linear_mine));
        assertEquals(Collections.singletonList(FgMine.class), shown());
        assertNull(tap(R.id.linear_home));
        assertEquals(Collections.singletonList(FgHome.class), shown());
        // Each gated tab is paired with the number its login intent carries under MainAty: sell 2,
        // identify 1, cart 4.
        int[][] tabs = {{R.id.linear_sell, 2}, {R.id.linear_identify, 1}, {R.id.linear_cart, 4}};
        for (int[] tab : tabs) {
            Intent login = tap(tab[0]);
            assertEquals(WxLoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(tab[1], login.getIntExtra("MainAty", 0));
        }
    }

    /** Opening MainAty reports the push id and the user, and stores whether the backend knows the user. */
    @Test
    public void startReportsDeviceAndStoresNewUserFlag() {
        loggedIn("13800000001");
        sp().edit().putString("GETUI_DEVICEID", "cid-main").apply();
        openMain();
        assertTrue(await(() -> sp().contains("IS_NEW_USER")));
        // Here the stored user is one the backend knows, so the flag is true.
        assertTrue(sp().getBoolean("IS_NEW_USER", false));
        assertEquals(Collections.singletonList(FgHome.class), shown());
    }

    /** The gate: logged in without a phone gives phone binding, with a phone the tab's own page. */
    @Test
    public void gateSendsUserWithoutPhoneToBindingAndOpensTabsWithPhone() {
        // An empty phone counts as no phone for the gate.
        loggedIn("");
        openMain();
        for (int tab : new int[]{R.id.linear_sell, R.id.linear_identify, R.id.linear_cart}) {
            assertEquals(BindPhoneNumberAty.class.getName(), tap(tab).getComponent().getClassName());
        }
        sp().edit().putString("USER_PHONE", "13800000001").apply();
        assertNull(tap(R.id.linear_sell));
        assertEquals(Collections.singletonList(FgSell.class), shown());
        Intent identify = tap(R.id.linear_identify);
        // Identify starts a separate screen carrying tab number 1, rather than showing a fragment.
        assertEquals(WebViewPhotoAty.class.getName(), identify.getComponent().getClassName());
        assertEquals(1, identify.getIntExtra("MainAty", 0));
        assertNull(tap(R.id.linear_cart));
        assertEquals(Collections.singletonList(FgShopCart.class), shown());
    }

    /** Back from the login a gated tab opened: still logged out gives home, logged in gives the tab chosen. */
    @Test
    public void returnFromLoginShowsHomeOrTheChosenTab() {
        openMain();
        tap(R.id.linear_sell);
        // A gated tap leaves no tab fragment shown until MainAty resumes.
        assertEquals(Collections.emptyList(), shown());
        main.pause().resume();
        idle();
        // Still logged out on resume, MainAty falls back to home.
        assertEquals(Collections.singletonList(FgHome.class), shown());

        tap(R.id.linear_cart);
        loggedIn("13800000001");
        main.pause().resume();
        idle();
        // Logged in by the time of resume, the cart tab tapped earlier is shown.
        assertEquals(Collections.singletonList(FgShopCart.class), shown());
    }

    /** MainAty is one running screen: goods detail's toCart shows its cart, confirm order's goHome its home. */
    @Test
    public void runningMainAtyShowsTheTabOtherScreensAskFor() throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainAty.class), 0);
        // singleTask means a start of MainAty reaches the running instance as a new intent, which
        // the pause, newIntent, resume sequence imitates.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        loggedIn("13800000001");
        openMain();
        main.pause().newIntent(page(WebViewAty.class, R.id.awv_webview, "js://toCart")).resume();
        idle();
        assertEquals(Collections.singletonList(FgShopCart.class), shown());
        main.pause().newIntent(page(WebViewCartAty.class, R.id.webView, "js://goHome")).resume();
        idle();
        assertEquals(Collections.singletonList(FgHome.class), shown());
    }

    /** Opens a web screen, has its page call the action and returns the screen the action starts. */
    private Intent page(Class<? extends Activity> screen, int webId, String action) {
        Activity a = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("title", "商品详情")).setup().get();
        idle();
        WebView web = a.findViewById(webId);
        // Calls the screen's WebViewClient as if the page had navigated to the js action URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, action);
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Both actions must start MainAty. The returned intent is what the test delivers as the
        // new intent.
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void openMain() {
        main = Robolectric.buildActivity(MainAty.class).setup();
        idle();
        // Drops start-up launches so tap sees only what a tab click starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Taps a tab and returns the screen it started, if any. */
    private Intent tap(int tab) {
        main.get().findViewById(tab).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Classes of the tab fragments now shown. */
    private List<Class<?>> shown() {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // getFragments also holds hidden tabs, so only fragments that are added and not hidden
            // count as shown.
            if (f.isAdded() && !f.isHidden()) out.add(f.getClass());
        }
        return out;
    }
}
