/*
 * Base activity that screens extend. onCreate runs a fixed setup order: network receiver and first
 * check, window flags, screen size saved to preferences, the subclass initView, status bar
 * styling, a dim-then-restore of window alpha, the subclass initData, push registration,
 * lock-screen flags, and finally the myOnCreate hook. Resume and pause report start and stop
 * records to a startup-schedule endpoint, linked through the STARTUPID value in the "Sp_Content"
 * preferences. Connectivity changes arrive through the static listener and open or close one
 * shared network dialog, and onDestroy releases the receiver and listener before calling
 * otherDestroy.
 */
package com.jalvera.heifengli.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.customize.MyAlertDialog;
import com.jalvera.heifengli.getui.GeTuiPushIntentService;
import com.jalvera.heifengli.getui.GeTuiPushServcie;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.NetBroadcastReceiver;
import com.jalvera.heifengli.utils.NetUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAty extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetChangeListener {

    /**
     * Called from onCreate after initView and the status bar styling, so views already exist when
     * data is loaded.
     */
    protected abstract void initData();

    /**
     * Called from onCreate after setContentView(R.layout.aty_base) and the window setup, and
     * before fullScreenChangeTopBar and initData.
     */
    protected abstract void initView();

    private SharedPreferences appSpContent;
    /**
     * Id of the open start record as read from preferences; 0 is the getInt default for a missing
     * key.
     */
    private int startupId;
    /**
     * Replaced by the stored WX_USER_ID, or null when absent, on each count call, so the "" start
     * value lasts only until the first one.
     */
    private String userId = "";
    /**
     * isNetConnect treats 1 and 0 as connected and -1 or any other value as offline.
     */
    private int netType;//判断当前网络的状态，而不是手动来判断
    private WindowManager wm;

    /**
     * Empty hook, called last in onCreate so an override can rely on everything set up before it.
     */
    public void myOnCreate(Bundle savedInstanceState) {
    }

    /**
     * Called at the end of onDestroy, after the receiver is unregistered and the static listener
     * cleared.
     */
    protected abstract void otherDestroy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_base);
        // Registers the receiver and runs checkNet, so an offline start shows the dialog and toast
        // before any subclass setup runs.
        initNet();
        initScreen();
        getScreenWidthHeight();
        initView();
        fullScreenChangeTopBar();
        popuWindow();
        initData();
        initGeTuiPush();
        locknotifcation();
        myOnCreate(savedInstanceState);//可能用到上面的
        AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.base_size_sp));
    }

    /**
     * Each resume posts a new start record; the id returned is kept under STARTUPID so the
     * following pause can PUT against that same record. A pause before that id arrives sends no
     * id, and the record is closed once the id comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Points the static listener back at this screen, since another BaseAty may have taken it
        // while this one was in the background.
        listener = this;
        if (AppUtil.getIMEI() != "") {
            appRunTimeCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppUtil.getIMEI() != "") {
            appRunTimeCount2();
        }

    }

    /**
     * Sends the closing record by PUT with ftype 2, the device id, WX_USER_ID when stored and
     * STARTUPID when non-zero; both the response and errors are ignored.
     */
    private void appRunTimeCount2() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        startupId = appSpContent.getInt("STARTUPID", 0);
        userId = appSpContent.getString("WX_USER_ID", null);
        StartupSchedule ss = new StartupSchedule();
        ss.setDeviceId(AppUtil.getIMEI());
        ss.setFtype(2);
        if (userId != null) {
            ss.setUserId(userId);
        }
        if (startupId != 0) {
            ss.setId(startupId);
        }
        String startupJson = new Gson().toJson(ss);

        HttpUtil.putRequestString("https://api.app-backend.example/api/startupschedule", startupJson, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Posts a new start record, then stores the startupSchedule.id from the response under
     * STARTUPID for the matching pause.
     */
    public void appRunTimeCount() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        startupId = appSpContent.getInt("STARTUPID", 0);
        userId = appSpContent.getString("WX_USER_ID", null);

        StartupSchedule ss = new StartupSchedule();
        ss.setDeviceId(AppUtil.getIMEI());
        ss.setFtype(2);
        if (userId != null) {
            ss.setUserId(userId);
        }
        String startupJson = new Gson().toJson(ss);
        LogUtil.e("APP-RUN-onResume-" + startupJson);
        // The old id is removed before the POST so that a pause during the request cannot close
        // the previous record with a stale id.
        appSpContent.edit().remove("STARTUPID").apply();
        HttpUtil.postRequestString("https://api.app-backend.example/api/startupschedule", startupJson, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject ssjo = jsonObject.getJSONObject("startupSchedule");
                    int ssid = ssjo.getInt("id");
                    appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                    appSpContent.edit().putInt("STARTUPID", ssid).apply();
                    // Any state below RESUMED means onPause has already run; the PUT is sent from
                    // here with the id that just arrived.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        appRunTimeCount2();
                    }
                } catch (JSONException e) {
                    // On a malformed response (no startupSchedule object or no id), STARTUPID
                    // stays removed, so the next pause sends no id.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the default display's height and width in pixels as floats; this is rewritten on each
     * onCreate, so the values follow the orientation of the latest screen created.
     */
    private void getScreenWidthHeight() {
        //高度
        wm = this.getWindowManager();
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        appSpContent.edit().putFloat("Window_Screen_height", wm.getDefaultDisplay().getHeight()).apply();
        //宽度
        appSpContent.edit().putFloat("Window_Screen_width", wm.getDefaultDisplay().getWidth()).apply();
    }

    private void initScreen() {
        WindowManager.LayoutParams winParams;
        // A translucent status bar lets content draw under it; the ImmersionBar call in
        // fullScreenChangeTopBar then styles the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        winParams = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            winParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        // The attributes are written back so the cutout mode set above takes effect.
        getWindow().setAttributes(winParams);
    }

    /**
     * 初始化网络
     */
    private boolean mReceiverTag = false;   //广播接受者标识
    /**
     * Created and registered only on API 24 and up, where mReceiverTag becomes true.
     */
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Static: holds the BaseAty in front, set again on each create and resume and cleared when
     * that one is destroyed.
     */
    public static NetBroadcastReceiver.NetChangeListener listener;

    private void initNet() {
        listener = this;
        // Below API 24 no receiver is registered and mReceiverTag stays false, so onDestroy skips
        // unregistering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            mReceiverTag = true;
            registerReceiver(netBroadcastReceiver, filter);
        }
        checkNet();
    }

    /**
     * Reads the state from NetUtil into netType, shows the dialog and a toast when offline, and
     * returns the same isNetConnect result.
     */
    public boolean checkNet() {
        netType = NetUtil.getNetWorkState(BaseAty.this);
        if (!isNetConnect()) {
            showNetDialog();
            ToastUtil.show("网络异常，请检查网络");
        }
        return isNetConnect();
    }

    /**
     * Going offline opens the dialog, as checkNet does. Coming back online closes any open
     * dialog.
     */
    @Override
    public void onChangeListener(int netType) {
        this.netType = netType;
        Log.i("netType", "netType:" + netType);
        if (!isNetConnect()) {
            showNetDialog();
            ToastUtil.show("网络异常，请检查网络");
        } else {
            hideNetDialog();
        }
    }

    /**
     * Nulling the field makes the next showNetDialog build a fresh dialog instead of reusing a
     * dismissed one.
     */
    private void hideNetDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private MyAlertDialog alertDialog = null;

    /**
     * Builds the dialog once and reuses it until hideNetDialog clears it; each call shows it again
     * and posts a toast.
     */
    private void showNetDialog() {
        if (alertDialog == null) {
            alertDialog = new MyAlertDialog(this)
                    .builder()
                    .setTitle("网络异常")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入手机设置界面
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            // The positive button opens the system Wi-Fi settings screen.
                            startActivity(intent);
                        }
                    }).setCancelable(false);
        }
        alertDialog.show();
        showMsg("网络异常，请检查网络");
    }

    /**
     * Example: netType 0 passes the second test and returns true; netType 2 matches no branch and
     * falls through to false.
     */
    public boolean isNetConnect() {
        if (netType == 1) {
            return true;
        } else if (netType == 0) {
            return true;
        } else if (netType == -1) {
            return false;
        }
        return false;
    }

    /*
    点击事件
     */
    protected final void setOnClick(View... views) {
        // A null array returns at once, and null entries are skipped; the instanceof test always
        // holds because BaseAty implements OnClickListener, so clicks reach this activity's
        // onClick.
        if (views == null) return;
        for (View view : views) {
            if (view != null && this instanceof View.OnClickListener) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This must come after super, which writes this key; overwriting it with null keeps
        // fragments from being restored when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);//不保存 Fragment 状态
    }

    /*
    设置锁屏可弹通知
     */
    private void locknotifcation() {
        Window window = getWindow();
        // These flags apply to every subclass screen and keep the display on while it is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /*
     初始化个推服务
     */
    private void initGeTuiPush() {
        // 初始化组件
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushServcie.class);
        // 注册自定义的intentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiPushIntentService.class);
    }

    /*
    全屏沉浸式状态栏
     */
    private void fullScreenChangeTopBar() {
        // The ImmersionBar state set up here is released by destroy() in onDestroy.
        ImmersionBar.with(BaseAty.this)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (mReceiverTag) {   //判断广播是否注册
            unregisterReceiver(netBroadcastReceiver);   //注销监听
        }
        // The field is cleared only while it still points here; a screen created later may own it,
        // and nulling it would cut that screen off from network changes.
        if (listener == this) {
            listener = null;
        }
        otherDestroy();
    }

    /**
     * Dims the window to alpha 0.3 and restores it to 1.0 at once, so after onCreate the window
     * ends at full opacity.
     */
    public void popuWindow() {
        lightoff();
        lighton();
    }

    public void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    public void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
