/*
 * Checks the launch flow: the splash waits 3 s and then opens the guide on a first launch or
 * MainAty afterwards, with the stored IS_FIRST_IN_APP flag choosing between them. afterSplash
 * starts a fresh splash and checks that nothing opens at 2.9 s and something does at 3 s. A
 * link-opened splash has its permission answer delivered by hand, and must then open MainAty
 * exactly once. The guide test pages to the last image and presses the button that ends the first
 * launch.
 */
package com.jalvera.heifengli.module.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /** Job 1: with the permissions held the splash stays 3 s, then opens the guide on the first launch and MainAty later. */
    @Test
    public void splashOpensGuideOnFirstLaunchAndMainAfter() {
        // Granted first, so the splash goes straight to its timer.
        grantPermissions();
        assertEquals(GuideAty.class.getName(), afterSplash());
        // The next splash reads false here and opens MainAty in place of the guide.
        sp().edit().putBoolean("IS_FIRST_IN_APP", false).apply();
        assertEquals(MainAty.class.getName(), afterSplash());
    }

    /** Opened through a link (an intent with a data URI), the splash asks once and, once allowed, opens MainAty once. */
    @Test
    public void splashOpenedByALinkOpensMainOnce() {
        sp().edit().putBoolean("IS_FIRST_IN_APP", false).apply();
        // The data URI makes this a link-opened launch.
        SplashAty splash = start(SplashAty.class, new Intent(Intent.ACTION_VIEW, Uri.parse("heifengli://open/goods?id=7"), app, SplashAty.class));
        grantPermissions();
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every permission reads
        // as allowed.
        int[] allowed = new int[splash.needPermissions.length];
        // Each framework fragment of the splash gets the answer with request code 1, then the
        // looper runs.
        for (android.app.Fragment request : splash.getFragmentManager().getFragments()) {
            request.onRequestPermissionsResult(1, splash.needPermissions, allowed);
            idle();
        }
        // Clears earlier starts so the check below sees only what the timer opens.
        shadowOf(splash).clearNextStartedActivities();
        idleFor(3000);
        assertEquals(MainAty.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start would show up here; null proves MainAty opened once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Job 2: one page and one dot per guide image; the button shows on the last page only and ends the first launch. */
    @Test
    public void guideLastPageStartButtonOpensMain() {
        GuideAty guide = start(GuideAty.class, null);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        ViewGroup dots = guide.findViewById(R.id.guide_ll_point);
        View button = guide.findViewById(R.id.guide_ib_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The first dot starts with the selected drawable.
        assertEquals(R.drawable.dian_pre, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, button.getVisibility());

        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.dian, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dian_pre, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Defaults to true, so only a stored false passes.
        assertFalse(sp().getBoolean("IS_FIRST_IN_APP", true));
        assertEquals(MainAty.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    private String afterSplash() {
        SplashAty splash = start(SplashAty.class, null);
        // 2900 ms and then 100 ms more bracket the 3 s delay: nothing has opened before it, and
        // something has opened at it.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
