/*
 * Boots the app as a launcher tap would and prints what the home screen shows. It resolves the
 * manifest's LAUNCHER activity and builds it through setup, then runs the looper. It then follows
 * up to three activities that were started, reading each one from the previous screen's
 * started-intent queue, because Robolectric never switches screens by itself. On any screen that
 * has the guide pager, it skips to the end. Finally it waits for the home screen to fill and
 * prints its visible view tree.
 */
package com.jalvera.heifengli;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -B test -Dtest=LaunchApp`. Starts the backend stand-in, grants the permissions as
 * the user would, launches the manifest's LAUNCHER activity, runs the main looper past the splash and
 * through the guide, and prints what the home tab shows.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // Granted before any activity exists, so the first screen's create already sees them.
        grantPermissions();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first match is taken; a manifest with no LAUNCHER entry makes get(0) throw an
        // IndexOutOfBoundsException.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        // setup drives the activity through create, start, resume and becoming visible, so the
        // screen is as a user would first see it.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("started " + screen.getLocalClassName());
        // Advances the main looper by 3000 ms so work posted with a delay in that window runs
        // before the started-intent queue is read.
        idleFor(3000);
        // Capped at three hops so a chain of screens that keep starting each other cannot loop
        // forever; an empty queue ends it early.
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("opened " + screen.getLocalClassName());
            ViewPager guide = screen.findViewById(R.id.guide_vp);
            if (guide != null) {
                // Moves to the last page (index 2 for three pages) before clicking start, as a
                // user who swiped through would; the screen that click opens is picked up by the
                // next pass.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                screen.findViewById(R.id.guide_ib_start).performClick();
            }
        }
        // A final copy is needed because the lambda cannot capture screen, which the loop
        // reassigns.
        final Activity home = screen;
        await(() -> texts(home.getWindow().getDecorView()).size() > 20);
        dump(home.getWindow().getDecorView(), "");
    }

    /**
     * Depth-first walk, indenting two spaces per level; a view that is not VISIBLE is skipped
     * together with all of its children.
     */
    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id (View.NO_ID is -1) print an empty name.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + id + ": " + ((TextView) v).getText());
        } else if (v instanceof ViewPager && v.getParent() instanceof XBanner) {
            System.out.println(indent + "xbanner: " + ((ViewPager) v).getAdapter().getCount() + " banner pages");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
