// Stand-in for ImmersionBar (com.gyf.barlibrary): sets dark or light status-bar text for an activity.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float statusAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** statusAlpha is how much the bar is darkened where the system cannot draw dark text. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        this.darkFont = darkFont;
        this.statusAlpha = statusAlpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // Only the text shade is set here; the library's init also makes the status bar
        // transparent with content drawn under it.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (darkFont && Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.argb(Math.round(statusAlpha * 255), 0, 0, 0));
        }
    }

    /** Nothing is kept per activity, so there is nothing to release. */
    public void destroy() {
    }
}
