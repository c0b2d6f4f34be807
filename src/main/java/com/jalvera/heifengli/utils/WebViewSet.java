/*
 * Configures a WebView for the app's H5 pages and then loads or reloads it. A single call to
 * onProgresser applies storage, cache, zoom, layout, media, JavaScript and cookie settings, and it
 * picks the cache mode from pageLoadType. It also installs a back-key handler that walks the page
 * history and records in the "Sp_Content" preferences whether leaving should return to the main
 * screen. The preferences field is reassigned at the start of every call and read later by that
 * handler.
 */
package com.jalvera.heifengli.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalvera.heifengli.application.HflApplication;

import java.lang.reflect.Method;

public class WebViewSet {


    /**
     * Set at the start of onProgresser and read only by the back-key listener installed in the
     * same call, so it is always assigned before that listener can fire.
     */
    private SharedPreferences appSpContent;


    /**
     * When onRefresh is true the current page reloads and url is only used for the cookie;
     * pageLoadType 1 selects cache-first loading and any other value disables the cache.
     */
    public void onProgresser(final Context context, final ProgressBar progressBar, final WebView webView, String url, boolean onRefresh, int pageLoadType) {
        appSpContent = context.getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        WebSettings webSettings=webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 bytes gives an 8 MiB limit for the app cache, which is stored under the
        // app's cache directory set below.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        webView.getSettings().setDatabaseEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

//支持缩放
        webSettings.setSupportZoom(true);

//自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        //使用 WebView 播放视频："Failed to launch a media playback of a video file using HTML5 tag of a WebView"
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        //修改http 和https混合访问的 问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        //WebView的设置
        /**
         * LAYOUT_ALGORITHM_NORMAL
         正常发布。不进行内容重排，每一个单独的对象都保持原来的样子。
         LAYOUT_ALGORITHM_NARROW_COLUMNS
         适应内容大小。所有的内容都会重新排列在一个列上面，它的宽度可以保持和屏幕一致。
         LAYOUT_ALGORITHM_SINGLE_COLUMN
         重排文本中对象的位置，宽度适应内容的大小。
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hides the on-screen zoom buttons while pinch zoom stays enabled through
            // setSupportZoom.
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            try {
                // If TEXT_AUTOSIZING is rejected, the exception is printed and setup continues
                // with the layout algorithm left as it was.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }



        //设置WebView
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // getMethod throws NoSuchMethodException rather than returning null when the
                // method is missing; the catch below then also skips the
                // setAllowFileAccessFromFileURLs call.
                Method m = webSettings.getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (m != null) {
                    m.invoke(webSettings, false);
                }
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie string is just "android", set for the page's url before loading.
        cookieManager.setCookie(url, new StringBuffer().append("android").toString());
        cookieManager.setAcceptCookie(true);


        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press acts once instead of on both key-down
                // and key-up; returning false leaves the event unconsumed, so the host's own key
                // handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()) {
                        // IS_TO_MAIN false marks a step back inside the page history; the else
                        // branch stores true after destroying the view once there is no history
                        // left.
                        appSpContent.edit().putBoolean("IS_TO_MAIN",false).apply();
                        webView.goBack();
                    } else {
                        webView.destroy();
                        appSpContent.edit().putBoolean("IS_TO_MAIN",true).apply();
                    }
                }
                return false;
            }
        });


        webSettings.setAppCacheEnabled(true);// 开启应用缓存功能
        // 设置缓存模式
        //LOAD_CACHE_ELSE_NETWORK,只要本地有，无论是否过期，或者no-cache 都使用缓存中的数据。

        if (pageLoadType == 1) {
            LogUtil.e("WebViewSet-LOAD_CACHE_ELSE_NETWORK" );
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            LogUtil.e("WebViewSet-LOAD_NO_CACHE" );
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public View getVideoLoadingProgressView() {//H5全屏播放视频时加载显示的View
                LogUtil.e( "getVideoLoadingProgressView" );
                // Placeholder shown while full-screen H5 video loads: an empty FrameLayout filling
                // its parent, built on the application context.
                FrameLayout frameLayout = new FrameLayout(HflApplication.getAppContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

        });

        // 状态刷新等
        if (onRefresh) {
            webView.reload();

        } else {
            webView.loadUrl(url);
        }


    }


}
