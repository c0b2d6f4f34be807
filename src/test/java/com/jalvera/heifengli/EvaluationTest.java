package com.jalvera.heifengli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.jalvera.heifengli.module.webview.WebViewEvaluationAty;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 23: a photo picked for the evaluation page is uploaded through Qiniu. */
public class EvaluationTest extends AppTestBase {

    @Test
    @Config(shadows = EvaluationTest.WatchedUploads.class, instrumentedPackages = "com.qiniu.android.storage.UploadManager")
    public void pickedPhotoIsHandedToQiniu() throws Exception {
        loggedIn("13800000001");
        Intent in = new Intent(app, WebViewEvaluationAty.class).putExtra("url", "https://m.shop.example/#reviews?OderId=55");
        WebViewEvaluationAty aty = start(WebViewEvaluationAty.class, in);
        WebView web = aty.findViewById(R.id.awve_webview);
        assertEquals("https://m.shop.example/#reviews?OderId=55&userid=1001&token=tok", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://takeEvaluationPhoto?index=2");
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        // The system's picker answers with a photo the user chose.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(aty).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("正在处理", ((TextView) aty.findViewById(R.id.loading_ll_txt)).getText().toString());

        // The backend's upload token and the photo's bytes reach Qiniu. Qiniu's hosts are unreachable here, so the upload
        // fails: the page is not told of it and the loading view stays.
        assertTrue(await(() -> !WatchedUploads.completed.isEmpty()));
        assertTrue(WatchedUploads.tokens.get(0).startsWith("stand-in:"));
        assertTrue(WatchedUploads.sizes.get(0) > 0);
        assertTrue(WatchedUploads.completed.get(0).startsWith("pic_"));
        idle();
        assertEquals(View.VISIBLE, aty.findViewById(R.id.loading_ll).getVisibility());
        assertEquals("https://m.shop.example/#reviews?OderId=55&userid=1001&token=tok", shadowOf(web).getLastLoadedUrl());
    }

    /** Qiniu's real UploadManager, watched: what the app hands it, and the handler's call. */
    @Implements(UploadManager.class)
    public static class WatchedUploads {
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
            reflector(Real.class, real).put(data, key, token, (k, info, res) -> {
                try {
                    done.complete(k, info, res);
                } finally {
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
