package com.jalvera.heifengli.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.identify.FgIdentify;
import com.yancy.gallerypick.config.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the identify page, a `webview` action, a picked photo, its upload token, the upload handed to Qiniu, and goHome. */
public class IdentifyTest extends AppTestBase {

    @Test
    public void pageUrl_webviewActionPicksPhoto_uploadHandedToQiniu() throws Exception {
        grantPermissions();
        loggedIn("13800000001");
        // The MainAty extra of 1 is also what goHome later passes back to MainAty.
        WebViewPhotoAty identify = start(WebViewPhotoAty.class, new Intent(app, WebViewPhotoAty.class).putExtra("MainAty", 1));
        WebView web = identify.findViewById(R.id.awvp_wv);
        // The page URL carries the logged-in session's token and user id.
        assertEquals("https://m.webshop.example/#/Identification?token=tok&userId=1001", shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=1&arg3=front"));
        pick(shadowOf(identify).getNextStartedActivity(), photo("front.png"));
        // The picked photo has been prepared as one copy in the external cache's HFLPhoto folder.
        File[] prepared = new File(app.getExternalCacheDir(), "HFLPhoto").listFiles();
        assertEquals(1, prepared.length);
        // A second photo right after is prepared in a file of its own.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=1&arg3=back");
        pick(shadowOf(identify).getNextStartedActivity(), photo("back.png"));
        assertEquals(2, new File(app.getExternalCacheDir(), "HFLPhoto").listFiles().length);

        // The token is fetched and the photo handed to Qiniu's SDK; Qiniu's hosts can't be reached
        // from here, so its completion handler reports the failed upload.
        assertTrue(await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("qiniu>Upload Fail-data"))));
        // The storage key names the user, so two users uploading within the same second don't share one.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("qiniu>pic_1001_")));

        // Set to 4 so the later check shows goHome wrote 1.
        sp().edit().putInt("IN_TAB_HIDE_APP", 4).apply();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://goHome");
        Intent home = shadowOf(identify).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("MainAty", 0));
        assertEquals(1, sp().getInt("IN_TAB_HIDE_APP", 0));
        // goHome starts MainAty with tab 1 and finishes the identify page.
        assertTrue(identify.isFinishing());
    }

    /** FgIdentify, the identify page as a tab fragment of MainAty: its `webview` action picks a photo that is uploaded. */
    @Test
    public void fragmentWebviewActionPicksPhoto_uploadHandedToQiniu() throws Exception {
        grantPermissions();
        loggedIn("13800000001");
        MainAty main = start(MainAty.class, null);
        FgIdentify fg = FgIdentify.newInstance(app.getString(R.string.identify));
        // commitNow attaches the fragment at once, so its view and WebView exist for the next
        // lines.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame, fg).commitNow();
        idle();
        WebView web = fg.getView().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=1&arg3=front"));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // MainAty starts other activities on launch, so the queue is drained until the picker.
        while (!pick.getComponent().getClassName().equals(GalleryPickActivity.class.getName())) { // past the start-up ones
            pick = shadowOf(main).getNextStartedActivity();
        }
        pick(pick, photo("front.png"));
        // The picked photo's copy is handed to Qiniu, whose hosts can't be reached from here.
        assertTrue(await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("qiniu>Upload Fail-data>>>>/"))));
    }

    /** A picked file that is no picture ends as a failed upload, and the screen goes on. */
    @Test
    public void pickedFileThatIsNoPicture_failedUpload() throws Exception {
        // Decoding follows the device, where bytes that are no image give no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as the device does: no picture, no bitmap
        grantPermissions();
        loggedIn("13800000001");
        WebViewPhotoAty identify = start(WebViewPhotoAty.class, new Intent(app, WebViewPhotoAty.class).putExtra("MainAty", 1));
        WebView web = identify.findViewById(R.id.awvp_wv);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=1&arg3=front");
        File note = new File(app.getCacheDir(), "note.png");
        // Plain text bytes under a .png name, so the file is no picture.
        Files.write(note.toPath(), "no picture".getBytes());
        pick(shadowOf(identify).getNextStartedActivity(), note);
        // The upload fails with null data, and the screen stays open.
        assertTrue(await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("qiniu>Upload Fail-data>>>>null"))));
        assertFalse(identify.isFinishing());
    }

    private File photo(String name) throws Exception {
        File photo = new File(app.getCacheDir(), name);
        // A 40 by 30 blank RGB image written as a real PNG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }

    /** The picker the page opened asks the system gallery, which answers with the chosen file. */
    private void pick(Intent pick, File chosen) {
        assertEquals(GalleryPickActivity.class.getName(), pick.getComponent().getClassName());
        // setup runs the picker through create, start and resume, so it asks the gallery at once.
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, pick).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        // Answers with the chosen file's URI, after which the picker must have finished.
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertTrue(picker.isFinishing());
    }
}
