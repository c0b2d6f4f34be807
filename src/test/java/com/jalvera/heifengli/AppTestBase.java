/*
 * Base for the app's Robolectric tests. Before each test it starts a fresh backend object and
 * installs an OkHttp client whose interceptor routes every okhttputils request to it. After each
 * test it drains the main looper and stops the backend. Helpers seed the login preferences, start
 * activities through their full lifecycle and run the main looper until posted work and HTTP
 * callbacks are handled.
 */
package com.jalvera.heifengli;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in, reached through okhttputils' client as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStandIn backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new BackendStandIn();
        backend.start();
        // initClient replaces okhttputils' shared client, so it must run before any activity sends
        // a request; each test gets a new client bound to its own backend.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(backend.interceptor()).build());
    }

    @After
    public void stopBackend() {
        // Runs whatever the test left queued on the main looper before the backend stops.
        idle();
        backend.stop();
    }

    /** What the system grants at install, and what the user allows at SplashAty's request. */
    protected void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected SharedPreferences sp() {
        // This is the app's preferences file; loggedIn and tests such as
        // toCartFollowsTheLoginState read and write it.
        return app.getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
    }

    /** A user logged in through WeChat, with or without a bound phone. */
    protected void loggedIn(String phone) {
        // apply writes to disk later but updates the in-memory preferences at once, so an activity
        // started next already reads these values.
        sp().edit().putString("WX_UNIONID", "oUnion-1001-rosette").putString("WX_TOKEN", "tok")
                .putString("WX_USER_ID", "1001").putString("USER_PHONE", phone).apply();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // With no intent given, a plain one for cls is used. setup runs create, start, post-create
        // and resume, and makes the window visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent);
        T a = c.setup().get();
        // Runs work the activity posted while starting, before the test looks at it.
        idle();
        return a;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        // Unlike idle, this advances the looper's clock, so work posted with a delay of up to ms
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until cond holds (an HTTP answer has been handled), at most about 10 s. */
    protected static boolean await(BooleanSupplier cond) {
        // There are 1000 rounds of idle followed by a 10 ms sleep, about 10 s in all. The sleep
        // lets OkHttp's background threads finish and post their callbacks for the next idle.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }

    /** Texts of the visible TextViews under v, in tree order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible view hides its whole subtree, even children marked visible; TextViews with
        // empty text are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
