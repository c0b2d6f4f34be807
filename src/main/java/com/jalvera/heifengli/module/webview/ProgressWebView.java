/*
 * A WebView from the com.tencent.smtt package that draws its own thin horizontal progress bar.
 * Every constructor runs initWebView, which adds the bar as a child and enables JavaScript, file
 * access and zoom. It also keeps link navigation inside this view and drives the bar from the
 * page's load progress.
 */
package com.jalvera.heifengli.module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class ProgressWebView extends WebView {

    /**
     * Created in initWebView and afterwards changed only by onProgressChanged.
     */
    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        initWebView(context);
    }

    private void initWebView(Context context) {
        //创建进度条并设置给WebView
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width and is 8 pixels tall, because LayoutParams sizes are given
        // in pixels.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        mProgressBar.setLayoutParams(mParams);
        mProgressBar.setProgress(0);
        this.addView(mProgressBar);
        //设置属性
        WebSettings mWebSettings = this.getSettings();
        //使用JS的时候才需要
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        //self manual zoom and read screen
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);

        //设置WebViewClient
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //设置WebChromeClient
        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //加载完成
                if (newProgress == 100) {
                    mProgressBar.setVisibility(INVISIBLE);
                } else {
                    //加载中
                    if (mProgressBar.getVisibility() == INVISIBLE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }


}
