package com.jalvera.heifengli.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;
import com.yancy.gallerypick.config.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the identify page, a `webview` action, a picked photo, its upload token, the upload handed to Qiniu, and goHome. */
public class IdentifyTest extends AppTestBase {

    @Test
    public void pageUrl_webviewActionPicksPhoto_uploadHandedToQiniu() throws Exception {
        grantPermissions();
        loggedIn("13800000001");
        WebViewPhotoAty identify = start(WebViewPhotoAty.class, new Intent(app, WebViewPhotoAty.class).putExtra("MainAty", 1));
        WebView web = identify.findViewById(R.id.awvp_wv);
        assertEquals("https://m.webshop.example/#/Identification?token=tok&userId=1001", shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=1&arg3=front"));
        Intent pick = shadowOf(identify).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), pick.getComponent().getClassName());
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, pick).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());

        File photo = new File(app.getCacheDir(), "front.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        File[] prepared = new File(app.getExternalCacheDir(), "HFLPhoto").listFiles();
        assertEquals(1, prepared.length);

        // The token is fetched and the photo handed to Qiniu's SDK; Qiniu's hosts can't be reached
        // from here, so its completion handler reports the failed upload.
        assertTrue(await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("qiniu>Upload Fail-data"))));
        // The storage key names the user, so two users uploading within the same second don't share one.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("qiniu>pic_1001_")));

        sp().edit().putInt("IN_TAB_HIDE_APP", 4).apply();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://goHome");
        Intent home = shadowOf(identify).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("MainAty", 0));
        assertEquals(1, sp().getInt("IN_TAB_HIDE_APP", 0));
        assertTrue(identify.isFinishing());
    }
}
