/*
 * At process start, sets up the X5 web engine, the XUpdate checker and a static Handler, and
 * exposes state through static accessors. getAppContext returns the context cached by
 * getApplicationContext, and initX5 fills it during onCreate. sendMessage depends on the handler
 * that onCreate creates. getResources pins font scale to the default so text ignores the system
 * size, and onConfigurationChanged reapplies that.
 */
package com.jalvera.heifengli.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.utils.OKHttpUpdateHttpService;
import com.jalvera.heifengli.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class HflApplication extends Application {
    private IWXAPI api;
    private static Context context;
    public static MainAty mainAty;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first and calls getApplicationContext, so the static context is set before the
        // later init steps.
        initX5();
        initUpdate();
        initMiPush();
        initX5WebView();
        handler();
    }

    private static HflHandler handler;

    private void handler() {
        // Lazy guard: a repeated call keeps the existing handler.
        if (null == handler) {
            // The no-argument Handler binds to the calling thread's Looper; onCreate runs on the
            // main thread, so messages are handled there.
            handler = new HflHandler();
        }
    }

    public static class HflHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    public static void sendMessage(Message msg) {
        // Before onCreate has run handler(), the field is null and this call throws
        // NullPointerException.
        handler.sendMessage(msg);
    }

    private void initX5WebView() {
        QbSdk.initX5Environment(this,  null);
        // 设置非wifi条件下允许下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
    }

    private void initMiPush() {
    }
    private void initUpdate() {
        // The package name is sent as the AppKey parameter, and any update failure is shown to the
        // user as a toast.
        XUpdate.get()
            //是否输出debug日志
            .debug(false)
            //默认设置只在wifi下检查更新
            .isWifiOnly(true)
            //默认设置使用get请求检查更新
            .isGet(true)
            //默认设置非自动模式，可根据具体使用配置
            .isAutoMode(false)
            //设置默认公共请求参数
            .param("VersionCode", UpdateUtils.getVersionCode(this))
            .param("AppKey", getPackageName())
            .setOnUpdateFailureListener(error -> ToastUtil.show(error.toString()))
            .setIUpdateHttpService(new OKHttpUpdateHttpService()).init(this);
    }


    private void initX5() {
        // 初始化X5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean x5CoreLoaded) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + x5CoreLoaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  cb);
    }

    @Override
    public Context getApplicationContext() {
        // Caches the context on every call, so getAppContext reflects the latest value returned
        // here.
        context = super.getApplicationContext();
        return super.getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        //设置默认字体缩放，不随系统字体大小变化
        if (res.getConfiguration().fontScale!=1) {
            // A default Configuration has fontScale 1, so a system scale of 1.3 is reset to 1;
            // when the scale is already 1, nothing is updated.
            config.setToDefaults();
            res.updateConfiguration(config,res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the scale before the
        // superclass handles the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }


}
