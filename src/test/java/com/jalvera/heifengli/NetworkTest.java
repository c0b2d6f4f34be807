/*
 * Checks behaviour every screen shares, using QRCodeAty as the host. It covers the offline dialog
 * raised and cleared by connectivity broadcasts, and the start-up record POSTed on resume and PUT
 * on pause. It also covers HttpUtil's cancel by context. record() swaps OkHttpUtils' client for
 * one that logs each request into sent before it reaches the backend interceptor. Answers come
 * back on other threads, so sent is a copy-on-write list and checks poll with await, or sleep and
 * then idle.
 */
package com.jalvera.heifengli;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.jalvera.heifengli.module.settting.QRCodeAty;
import com.jalvera.heifengli.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 and 28 (every screen's network watch and start-up records) and HttpUtil's tagged cancel. */
public class NetworkTest extends AppTestBase {

    /** "METHOD path body" of each request the app sends. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /**
     * Must run before the screen is built, so that the screen's requests go through this client;
     * the logging interceptor is added first, so it sees every request before the backend one
     * answers.
     */
    private void record() {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // A GET has no body, so its entry ends in "METHOD path " with a trailing space.
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            sent.add(chain.request().method() + " " + chain.request().url().encodedPath() + " " + body.readUtf8());
            return chain.proceed(chain.request());
        }).addInterceptor(backend.interceptor()).build());
    }

    /**
     * Matches on a prefix of "METHOD path" plus a substring anywhere in the entry; an empty start
     * matches every request.
     */
    private boolean sent(String start, String part) {
        for (String s : sent) {
            if (s.startsWith(start) && s.contains(part)) return true;
        }
        return false;
    }

    /** Going offline on an open screen shows the dialog; the screen in front when the network comes back closes its own. */
    @Test
    public void offlineDialogUntilBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityController<QRCodeAty> first = Robolectric.buildActivity(QRCodeAty.class).setup();
        // A null active network is how the screens see being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The screens react to this broadcast; idle delivers it to their receivers.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络异常", ((TextView) dialog.findViewById(R.id.MyAlertDialog_tvTitle)).getText().toString());
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());

        // A second screen opened offline, then closed: the first is in front again.
        first.pause();
        // A second screen built offline shows its own dialog and is then destroyed, so the latest
        // dialog is no longer the first screen's.
        Robolectric.buildActivity(QRCodeAty.class).setup().pause().stop().destroy();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        // The first screen is resumed so it is in front when the network returns; only its dialog
        // is expected to close.
        first.resume();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startupRecordsOnResumeAndPause() {
        record();
        // The user id 1001 then appears in the POST body, and the device id set next becomes its
        // deviceId.
        loggedIn("13800000001");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        ActivityController<QRCodeAty> c = Robolectric.buildActivity(QRCodeAty.class).setup();
        // STARTUPID holds the id returned for the POST (1 here), which the PUT on pause sends back
        // as "id".
        assertTrue(await(() -> sp().getInt("STARTUPID", 0) == 1));
        assertTrue(sent("POST /api/startupschedule", "\"deviceId\":\"860000000000001\""));
        assertTrue(sent("POST /api/startupschedule", "\"userId\":\"1001\""));
        c.pause();
        assertTrue(await(() -> sent("PUT /api/startupschedule", "\"id\":1")));
    }

    @Test
    public void noStartupRecordsWithoutDeviceId() throws Exception {
        record();
        // With no read-phone-state permission there is no device id, so no record is sent on
        // resume or on pause.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Robolectric.buildActivity(QRCodeAty.class).setup().pause();
        // Gives any background request time to reach the log and its callback time to run before
        // absence is asserted.
        Thread.sleep(300);
        idle();
        assertFalse(sent("", "/api/startupschedule"));
    }

    @Test
    public void cancelledRequestGivesNoCallback() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        // Only constructed, never set up; it serves as the tag that the cancel call matches.
        Context screen = Robolectric.buildActivity(QRCodeAty.class).get();
        HttpUtil.getRequestString(screen, "https://api.shop.example/api/banner?platformType=2", answer("cancelled", answers));
        HttpUtil.getRequestString(app, "https://api.shop.example/api/banner?platformType=2", answer("kept", answers));
        // Drops only the request started with this context; the one started with the application
        // context still answers.
        HttpUtil.cancelRequest(screen);
        assertTrue(await(() -> answers.contains("kept")));
        // Waits past the kept answer so that a late callback from the cancelled request would be
        // counted; a size of 1 means it gave neither a response nor an error.
        Thread.sleep(300);
        idle();
        assertEquals(1, answers.size());
    }

    /**
     * Records the name on success and the name plus " error" on failure, so a cancelled call that
     * failed would also show up.
     */
    private static StringCallback answer(String name, List<String> answers) {
        return new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                answers.add(name);
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                answers.add(name + " error");
            }
        };
    }
}
