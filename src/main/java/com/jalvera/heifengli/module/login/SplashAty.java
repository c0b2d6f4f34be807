/*
 * First screen on launch. initView finishes at once if the activity is not the task root.
 * Otherwise it initializes Getui push, reads the first-run flag from "Sp_Content", registers
 * itself with AtyMgrApplication, and requests permissions. When the permission callback reports
 * grants, splashAnim runs a zero-length fade whose end queues TO_MAIN_ATY 3000 ms later. The
 * handler then opens GuideAty on first run or MainAty otherwise, and finishes. otherDestroy drops
 * that queued message.
 */
package com.jalvera.heifengli.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.igexin.sdk.PushManager;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.getui.GeTuiPushIntentService;
import com.jalvera.heifengli.getui.GeTuiPushServcie;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.service.PerLoadWeb;

import java.util.List;

public class SplashAty extends BaseAty {
    /**
     * Set in initView from IS_FIRST_IN_APP; GuideAty and WxLoginActivity write it to false.
     */
    private boolean isfirstinapp;//是否第一次进入app
    private AtyMgrApplication mgrApplication = new AtyMgrApplication();
    private SharedPreferences appSpContent;
    /**
     * Requested together in one XXPermissions call in getPer.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    private boolean isNeedPermi;
    private String unionid;
    RelativeLayout layoutSplash;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpUrlConstants.TO_MAIN_ATY:
                    // Example: nothing stored yet → isfirstinapp is true → GuideAty; after
                    // GuideAty stores false → MainAty.
                    Intent intent = new Intent(SplashAty.this, isfirstinapp ? GuideAty.class : MainAty.class);
                    startActivity(intent);
                    // Finishing keeps the splash off the back stack, so back from the next screen
                    // does not return here.
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);

        }

    };

    @Override
    protected void initView() {
        if (!isTaskRoot()) {//判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来的
            finish();
            return;
        }
        setContentView(R.layout.aty_splash_aty);
        ButterKnife.bind(this);
        //各个通道初始化
        initGeTuiPush();
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // Default true, so a fresh install with no stored key counts as a first run.
        isfirstinapp = appSpContent.getBoolean("IS_FIRST_IN_APP", true);
        mgrApplication.addDestoryActivity(this, "SplashAty");
        unionid = appSpContent.getString("WX_UNIONID", "");
        layoutSplash = findViewById(R.id.activity_splash);
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        String uriString = intent.getDataString();
        Uri uri = intent.getData();
        String uriPath = "";
        // getPer runs whether or not the launching intent carries a data uri.
        if (uri != null) {
            uriPath = uri.getPath();
            getPer();
        } else {
            getPer();
        }
    }

    private void initGeTuiPush() {
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushServcie.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiPushIntentService.class);

    }

    /**
     * Builds an off-screen WebView with JavaScript, DOM storage, database storage and an 8 × 1024
     * × 1024 = 8,388,608-byte app cache in the app cache dir, then loads a page. The view is never
     * added to a layout.
     */
    void saveTokenToWeb() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDirPath = this.getApplication().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setDatabaseEnabled(true);
        webView.loadUrl("http://app-web.example/#/Sell");
    }

    private void getPer() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(needPermissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        splashAnim(true);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

    void splashAnim(boolean granted) {
        if (granted) {
            AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
            // With duration 0 the fade ends on the next frame, so the wait before leaving is about
            // the 3000 ms delay. The listener is set on the main thread before that frame is
            // drawn, so onAnimationEnd still fires.
            aa.setDuration(0);
            layoutSplash.startAnimation(aa);
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(
                        Animation anim) {
                }

                @Override
                public void onAnimationRepeat(
                        Animation anim) {
                }

                @Override
                public void onAnimationEnd(
                        Animation anim) {
                    //跳转首页
                    mHandler.sendEmptyMessageDelayed(HttpUrlConstants.TO_MAIN_ATY, 3000);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //必须调用此方法，否则点击短信或其它跳转方式，getIntent()每次得到的为第一次调用应用的消息
        setIntent(intent);
    }

    @Override
    protected void initData() {
        // Starts PerLoadWeb as a started service, which is independent of this activity's
        // lifetime.
        startService(new Intent(SplashAty.this, PerLoadWeb.class));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void otherDestroy() {
        // Dropping the queued TO_MAIN_ATY keeps the handler from opening GuideAty or MainAty after
        // this activity is torn down.
        mHandler.removeMessages(HttpUrlConstants.TO_MAIN_ATY);
    }
}
