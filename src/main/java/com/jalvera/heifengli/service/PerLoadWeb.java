/*
 * The WebView lives exactly as long as the service: onCreate builds it off screen and starts the
 * load, the client's onPageFinished calls stopSelf, and the onDestroy that follows releases it.
 */
package com.jalvera.heifengli.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvera.heifengli.utils.LogUtil;

/**
 * 预加载商城页面
 * Started by SplashAty. It loads the sell page once, with the same cache settings as the app's
 * web screens, so they open from the cache; when the page has finished it stops itself.
 */
public class PerLoadWeb extends Service {
    WebView webView;

    @Override
    public void onCreate() {
        super.onCreate();
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 is 8,388,608 bytes, stored under the app's private cache directory set
        // below.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.e("PerLoadWeb-onPageFinished-" + url);
                // Nothing else in this class stops the service, so a page that never finishes
                // keeps the service and its WebView alive.
                stopSelf();
            }
        });
        webView.loadUrl("https://m.shop.example/#/Sell");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while the page loads does not load it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the service goes so its resources are released; onCreate
        // always set it, so it is not null here.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; a bind gets no interface.
        return null;
    }
}
