package com.jalvera.heifengli;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.jalvera.heifengli.module.webview.WebViewEvaluationAty;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 23: a photo picked for the evaluation page is uploaded through Qiniu. */
public class EvaluationTest extends AppTestBase {

    /**
     * instrumentedPackages lets Robolectric shadow UploadManager, a class outside the Android
     * framework that it instruments by default.
     */
    @Test
    @Config(shadows = EvaluationTest.WatchedUploads.class, instrumentedPackages = "com.qiniu.android.storage.UploadManager")
    public void pickedPhotoIsHandedToQiniu() throws Exception {
        loggedIn("13800000001");
        Intent in = new Intent(app, WebViewEvaluationAty.class).putExtra("url", "https://m.shop.example/#reviews?OderId=55");
        WebViewEvaluationAty aty = start(WebViewEvaluationAty.class, in);
        WebView web = aty.findViewById(R.id.awve_webview);
        // The app appends userid, in lower case here, and token from the login to the url extra.
        assertEquals("https://m.shop.example/#reviews?OderId=55&userid=1001&token=tok", shadowOf(web).getLastLoadedUrl());

        // index=2 comes back as the second argument of the page call checked below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://takeEvaluationPhoto?index=2");
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        // setup starts PickerActivity, which in turn starts a system ACTION_GET_CONTENT picker;
        // the test answers for that picker.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        // The system's picker answers with a photo the user chose.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // This is a 40 × 30 PNG, small but decodable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's result is forwarded by hand, since the test drives each activity on its
        // own.
        shadowOf(aty).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("正在处理", ((TextView) aty.findViewById(R.id.loading_ll_txt)).getText().toString());

        // The backend's upload token and the photo's bytes reach Qiniu. Qiniu's hosts are unreachable here, so the upload
        // fails: the user is told, the loading view goes and the page gets the photos that did upload (none).
        assertTrue(await(() -> !WatchedUploads.completed.isEmpty()));
        // The token carries the prefix the backend issues, so it came from the token request.
        assertTrue(WatchedUploads.tokens.get(0).startsWith("stand-in:"));
        assertTrue(WatchedUploads.sizes.get(0) > 0);
        assertTrue(WatchedUploads.completed.get(0).startsWith("pic_"));
        // Runs anything the handler left on the main looper before the view and the toast are
        // checked.
        idle();
        assertEquals(View.GONE, aty.findViewById(R.id.loading_ll).getVisibility());
        assertEquals("数据获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The page gets an empty JSON array of uploaded URLs, then the index as a string.
        assertEquals("javascript:getMediaPohto('[]',\"2\")", shadowOf(web).getLastLoadedUrl());

        // A video fails the same way: the loading view goes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://takeEvaluationVideo?index=3");
        // file("clip.mp4", 0) is 4096 zero bytes: enough to upload, but not a real video.
        answerPick(aty, shadowOf(aty).getNextStartedActivity(), file("clip.mp4", 0));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.loading_ll).getVisibility());
        // This failure comes from the real SDK, so it needs a wait rather than one idle.
        assertTrue(await(() -> aty.findViewById(R.id.loading_ll).getVisibility() == View.GONE));
    }

    /**
     * Uses QiniuAccepts, so every upload succeeds and the page's answer lists a URL for each
     * uploaded file.
     */
    @Test
    @Config(shadows = EvaluationTest.QiniuAccepts.class, instrumentedPackages = "com.qiniu.android.storage.UploadManager")
    public void photosPickedTwiceThenAVideoAreEachUploadedOnce() throws Exception {
        loggedIn("13800000001");
        WebViewEvaluationAty aty = start(WebViewEvaluationAty.class,
                new Intent(app, WebViewEvaluationAty.class).putExtra("url", "https://m.shop.example/#reviews?OderId=55"));
        WebView web = aty.findViewById(R.id.awve_webview);
        // The first ask allows 6 items; a is 160 × 120 pixels and b is 80 × 60.
        answerPick(aty, ask(aty, "takeEvaluationPhoto?index=1", 6), file("a.png", 160), file("b.png", 80));
        // The last getMediaPohto call must list two uploaded photo URLs.
        assertTrue(await(() -> pages(web, "javascript:getMediaPohto('[", "pic_") == 2));
        // The page asks twice more; the user had picked two photos, so four more may be picked each time.
        ask(aty, "takeEvaluationPhoto?index=1", 4);
        // The first of these two asks is left unanswered, and this second one still offers 4, that
        // is 6 less the 2 already picked. c, at 120 × 90, is picked.
        answerPick(aty, ask(aty, "takeEvaluationPhoto?index=1", 4), file("c.png", 120));
        // Three photo URLs are listed now. a, b and c are 160, 80 and 120 wide, all distinct, so
        // the set of uploaded widths checked below has size 3 only if each photo reached put.
        assertTrue(await(() -> pages(web, "javascript:getMediaPohto('[", "pic_") == 3));
        // Each photo once: the newly picked one is uploaded, not the first one again (the photos differ in size).
        assertEquals(3, new HashSet<>(QiniuAccepts.uploaded).size());

        // Back in the page's history, then a video: the picked video is uploaded, and the page gets it.
        shadowOf(web).setCanGoBack(true);
        // With page history set, the back button steps the page back in its history.
        aty.findViewById(R.id.bttb_l_img_ll).performClick();
        // A video ask allows only one item.
        answerPick(aty, ask(aty, "takeEvaluationVideo?index=3", 1), file("clip.mp4", 0));
        assertTrue(await(() -> pages(web, "javascript:getMediaVideo('[", "video_") == 1));
        // The video goes through the file-path put, not the byte-array one.
        assertEquals(1, QiniuAccepts.files.size());
        assertTrue(QiniuAccepts.files.get(0).endsWith(".mp4"));
    }

    /** How many uploaded files of this kind the page's last call hands it, when it is that call. */
    private static int pages(WebView web, String call, String kind) {
        String url = shadowOf(web).getLastLoadedUrl();
        // Example: a call listing two photo URLs splits into three parts, giving 2. Limit -1 keeps
        // a trailing empty part, so a match at the very end still counts. Pattern.quote keeps the
        // JSON's escaped \/ slashes literal.
        return url.startsWith(call) ? url.split(Pattern.quote("https:\\/\\/cdn.shop.example\\/" + kind), -1).length - 1 : 0;
    }

    /** The page asks for media: the picker opens and may take at most max items. */
    private Intent ask(WebViewEvaluationAty aty, String action, int max) {
        WebView web = aty.findViewById(R.id.awve_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://" + action);
        Intent pick = shadowOf(aty).getNextStartedActivity();
        // A missing extra reads as 0, which fails any positive max.
        assertEquals(max, pick.getIntExtra("max_select_count", 0));
        return pick;
    }

    /** The user picks these files in the system's picker that MediaPicker opened. */
    private void answerPick(WebViewEvaluationAty aty, Intent pick, File... files) {
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        // files must hold at least one file: the first starts the ClipData, and the rest are added
        // in order.
        ClipData chosen = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            chosen.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent answer = new Intent();
        answer.setClipData(chosen);
        // The system picker answers PickerActivity, which sets its own result; that result is then
        // forwarded to the evaluation screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, answer);
        shadowOf(aty).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A photo of width w (its height three quarters of it), or some bytes of video when w is 0. */
    private File file(String name, int w) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (w == 0) {
                out.write(new byte[4096]);
            } else {
                // Integer arithmetic: w * 3 / 4 gives 120 for 160, 60 for 80 and 90 for 120.
                Bitmap.createBitmap(w, w * 3 / 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f;
    }

    /** Qiniu as its server takes each upload that is not cancelled, answering on the main thread as the SDK does. */
    @Implements(UploadManager.class)
    public static class QiniuAccepts {
        /** Width of each photo uploaded. */
        static final List<Integer> uploaded = new CopyOnWriteArrayList<>();
        /**
         * These are the paths handed to the file-path put, such as the video's.
         */
        static final List<String> files = new CopyOnWriteArrayList<>();

        @Implementation
        protected void put(byte[] data, String key, String token, UpCompletionHandler done, UploadOptions options) {
            // The decoded width is recorded, so data must be image bytes; decodeByteArray returns
            // null for anything else.
            uploaded.add(BitmapFactory.decodeByteArray(data, 0, data.length).getWidth());
            answer(key, done, options);
        }

        @Implementation
        protected void put(String file, String key, String token, UpCompletionHandler done, UploadOptions options) {
            files.add(file);
            answer(key, done, options);
        }

        private static void answer(String key, UpCompletionHandler done, UploadOptions options) {
            // The cancellation signal is read by reflection; with null options nothing counts as
            // cancelled.
            UpCancellationSignal cancel = options == null ? null : ReflectionHelpers.getField(options, "cancellationSignal");
            ResponseInfo info = cancel != null && cancel.isCancelled() ? ResponseInfo.cancelled(null)
                    : ResponseInfo.create(null, 200, "req-" + key, "", "", "", "", "", 80, 1, 1, null, null, 1);
            // Posting rather than calling done at once lets the app's put call return before its
            // handler runs.
            new Handler(Looper.getMainLooper()).post(() -> done.complete(key, info, null));
        }
    }

    /** Qiniu's real UploadManager, watched: what the app hands it, and the handler's call. */
    @Implements(UploadManager.class)
    public static class WatchedUploads {
        /**
         * The lists are static so a test reads them without a shadow instance, and copy-on-write
         * so that reads during await never see a list mid-change.
         */
        static final List<String> tokens = new CopyOnWriteArrayList<>();
        static final List<Integer> sizes = new CopyOnWriteArrayList<>();
        /** Keys the app's completion handler has handled. */
        static final List<String> completed = new CopyOnWriteArrayList<>();
        @RealObject
        UploadManager real;

        @Implementation
        protected void put(byte[] data, String key, String token, UpCompletionHandler done, UploadOptions options) {
            tokens.add(token);
            sizes.add(data.length);
            // reflector with @Direct calls UploadManager's own put and bypasses this shadow, which
            // would otherwise be called again.
            reflector(Real.class, real).put(data, key, token, (k, info, res) -> {
                try {
                    done.complete(k, info, res);
                } finally {
                    // In a finally block, so a key counts as handled even when the app's handler
                    // throws.
                    completed.add(k);
                }
            }, options);
        }

        @ForType(UploadManager.class)
        interface Real {
            @Direct
            void put(byte[] data, String key, String token, UpCompletionHandler done, UploadOptions options);
        }
    }
}
