/*
 * Starts the push intent service the way the push server would, with an intent carrying either a
 * client id or a payload. Each test then checks shared preferences and the activities the service
 * started. A client id is stored under GETUI_DEVICEID and reported to the backend, whose answer
 * sets IS_NEW_USER. A payload path picks a screen and a full page URL. One test cuts the network
 * ahead of the backend's interceptor to show that MainAty sends the stored id again.
 */
package com.jalvera.heifengli;

import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.jalvera.heifengli.getui.GeTuiPushIntentService;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.webview.OrderWebAty;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the push service, started as the push server's messages would start it. */
public class PushTest extends AppTestBase {

    private void push(Intent message) {
        // setClass points the test's intent at the service so Robolectric delivers it as the start
        // intent. create then startCommand runs the service's handling once, and idle drains
        // posted work before the asserts.
        Robolectric.buildService(GeTuiPushIntentService.class, message.setClass(app, GeTuiPushIntentService.class)).create().startCommand(0, 1);
        idle();
    }

    @Test
    public void clientIdIsReportedAndPayloadsOpenTheirPages() {
        push(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-new"));
        // The id is already stored when push returns, but IS_NEW_USER only comes with the
        // backend's answer, so it is awaited. The backend doesn't know this fresh id, hence false.
        assertEquals("cid-new", sp().getString("GETUI_DEVICEID", ""));
        assertTrue(await(() -> sp().contains("IS_NEW_USER")));
        assertFalse(sp().getBoolean("IS_NEW_USER", true));

        // The payload travels as bytes, and its path is appended after the page root's hash. So
        // /OderInfo?OderId=9 becomes the order page URL asserted below.
        push(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, "/OderInfo?OderId=9".getBytes()));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderWebAty.class.getName(), order.getComponent().getClassName());
        assertEquals("https://m.app.example/#/OderInfo?OderId=9", order.getStringExtra("url"));
        // A service has no task of its own, so the activity it starts needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((order.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        push(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, "/idenresult?id=7".getBytes()));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewPhotoAty.class.getName(), result.getComponent().getClassName());
        assertEquals("https://m.app.example/#/idenresult?id=7", result.getStringExtra("url"));
    }

    /** A report that fails is not lost: MainAty sends the stored id again when it opens. */
    @Test
    public void failedReportIsSentAgainWhenMainOpens() throws Exception {
        AtomicBoolean offline = new AtomicBoolean(true);
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // This interceptor runs before the backend's, so while offline is true every request
            // fails with IOException.
            if (offline.get()) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).addInterceptor(backend.interceptor()).build());
        push(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-first"));
        // A report that never lands gives nothing to await, so the test sleeps, drains, and only
        // then checks that IS_NEW_USER was never written.
        Thread.sleep(300);
        idle();
        assertFalse(sp().contains("IS_NEW_USER"));

        offline.set(false);
        loggedIn("13800000001");
        Robolectric.buildActivity(MainAty.class).setup();
        assertTrue(await(() -> sp().getBoolean("IS_NEW_USER", false)));
        assertEquals("cid-first", sp().getString("GETUI_DEVICEID", ""));
    }

    @Test
    public void knownDeviceLaterIdsAndOtherPayloads() throws Exception {
        // The backend already knows this device with its user (MainAty reported it earlier).
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("https://api.app.example/api/push")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"getuiClientId\":\"cid-old\",\"userId\":\"1001\"}"))
                .build()).execute().close();
        push(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-old"));
        // The backend already pairs cid-old with user 1001, so its answer sets IS_NEW_USER to
        // true.
        assertTrue(await(() -> sp().getBoolean("IS_NEW_USER", false)));
        push(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-later"));
        // A later client id doesn't replace the stored one: GETUI_DEVICEID keeps cid-old.
        assertEquals("cid-old", sp().getString("GETUI_DEVICEID", ""));

        push(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, "/somewhere?id=7".getBytes()));
        // A payload path with no matching screen starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
