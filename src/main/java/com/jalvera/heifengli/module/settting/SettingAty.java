/*
 * Settings screen that shows the WeChat nickname and the masked bound phone from the "Sp_Content"
 * preferences and opens the phone, address and about screens. A WebView loads a web page whose
 * confirmExit() script the logout dialog calls. Logout then deletes the app cache directory,
 * clears the preferences except for a new IS_OUT_APP flag, closes this screen and MainAty by name
 * through AtyMgrApplication and opens WxLoginActivity. The rate entry shows a message and, after
 * two seconds, uses a Handler message with what 1 to open this app's store page. Back returns to
 * MainAty on its mine tab.
 */
package com.jalvera.heifengli.module.settting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.customize.MessageTwoBtnDialog;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.LogUtil;

import java.io.File;
import java.util.List;

public class SettingAty extends BaseAty {

    @BindView(R.id.aty_set_bttb)
    BaseTopTitleBar baseTopTitleBar;

    @BindView(R.id.aty_set_user_name_tv)
    TextView atySetUserNameTv;
    @BindView(R.id.aty_set_phone_tv)
    TextView atySetPhoneTv;
    private Intent intent;

    private MessageTwoBtnDialog messageTwoBtnDialog;
    private SharedPreferences appSpContent;

    private String unionid;
    private String bindPhone;

    HflApplication hflApplication = new HflApplication();

    WebView webView;

    @Override
    protected void otherDestroy() {
        // Drops a pending store-page message so assesshfl does not run after the screen is gone,
        // then frees the WebView.
        handler.removeMessages(1);
        webView.destroy();
    }


    @Override
    protected void initData() {
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        unionid = appSpContent.getString("WX_UNIONID", "");
        //set 用户昵称
        String nickNameFromSp = appSpContent.getString("WX_NICKNAME", "");
        atySetUserNameTv.setText(nickNameFromSp);
        //set 手机号
        String phoneNoFromSp = appSpContent.getString("USER_PHONE", "");

        // An empty USER_PHONE leaves the phone row as laid out; otherwise the middle four digits
        // are masked, e.g. 12345678901 shows as 123****8901, which needs at least seven
        // characters.
        if (phoneNoFromSp.equals("")) {
            return;
        } else {
            // 隐藏手机号中间四位
            String fuzzyPhoneNum = phoneNoFromSp.substring(0, 3) + "****" + phoneNoFromSp.substring(7);
            atySetPhoneTv.setText(fuzzyPhoneNum);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.aty_setting);
        ButterKnife.bind(this);

        setTitleBar();

        webView = findViewById(R.id.setwebView);
        // Loaded while the screen is built, so the page and its script are there later when logout
        // calls confirmExit.
        initwebview();
    }

    void initwebview() {
        //设置背景为透明  
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // The app cache lives in getCacheDir(), the same directory that clearWebViewCache deletes
        // on logout.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Hiding the zoom controls applies only from API 11; from API 19 text autosizing is tried,
        // and a device that rejects it keeps its default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        LogUtil.e("-1javascript:confirmExit()");
        webView.loadUrl("https://m.shop.example/#/confirmExit");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the masking from initData so a number just bound or changed on another screen
        // shows when this screen comes back to the front.
        String phoneNoFromSp = appSpContent.getString("USER_PHONE", "");
        if (phoneNoFromSp.equals("")) {
            return;
        } else {
            // 隐藏手机号中间四位
            String fuzzyPhoneNum = phoneNoFromSp.substring(0, 3) + "****" + phoneNoFromSp.substring(7);
            atySetPhoneTv.setText(fuzzyPhoneNum);

        }

    }

    @Override
    public void onBackPressed() {
        // Starts MainAty with HttpUrlConstants.MINE_FG as the "MainAty" extra and finishes this
        // screen, as the title-bar back button also does.
        Intent intent = new Intent(SettingAty.this, MainAty.class);
        intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll,
            R.id.aty_set_ship_address_ll,
            R.id.aty_set_bindphone_ll, R.id.aty_set_rec_hfl_ll, R.id.aty_set_love_hfl_LL,
            R.id.aty_set_about_hfl_ll, R.id.aty_set_logout})
    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                Intent intent = new Intent(SettingAty.this, MainAty.class);
                intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
                startActivity(intent);
                finish();
                break;


            case R.id.aty_set_bindphone_ll:
                // Read at click time so the choice follows the latest saved number: an empty value
                // opens the binding screen, any other value opens the modify screen.
                bindPhone = appSpContent.getString("USER_PHONE", "");
                if (bindPhone.equals("")) {
                    //绑定手机号
                    startActivity(new Intent(this, BindPhoneNumberAty.class));
                } else {
                    //修改手机号
                    startActivity(new Intent(this, ModifyPhoneAty.class));
                }
                break;

            case R.id.aty_set_ship_address_ll:
                //修改收货地址
                startActivity(new Intent(this, ManagerAddressAty.class));
                break;

            case R.id.aty_set_love_hfl_LL:
                //评价Hfl
                showMsg("喜欢你就夸夸我！");

                // 延迟后跳转应用市场
                handler.sendEmptyMessageDelayed(1, 2000);
                break;

            case R.id.aty_set_rec_hfl_ll:
                //推荐Hfl

                showMsg("暂未开放");

                break;
            case R.id.aty_set_about_hfl_ll:
                //关于Hfl
                startActivity(new Intent(this, AboutAty.class));
                break;
            case R.id.aty_set_logout:
                messageTwoBtnDialog = new MessageTwoBtnDialog(this, null,
                        AppUtil.getResStr(R.string.confirm_exit_app),
                        AppUtil.getResStr(R.string.Ok),
                        AppUtil.getResStr(R.string.Cancel),
                        new MessageTwoBtnDialog.OnMessageTbDialogClickListener() {
                            @Override
                            public void onBtOkClick(View view) {
                                // Calls confirmExit first with no arguments, then with two equal
                                // dashed strings joined by formatString, i.e.
                                // javascript:confirmExit('----------','----------').
                                webView.loadUrl("javascript:confirmExit()");
                                String message = "----------";
                                webView.loadUrl(
                                        formatString(
                                                "javascript:confirmExit('",
                                                message, "','", message, "')")
                                );
                                LogUtil.e("-2javascript:confirmExit()");
                                LogUtil.e("-logout-clear-ok-sharedpersent");
                                clearWebViewCache();
                                // The clear comes before IS_OUT_APP is written so the flag
                                // survives; both apply() calls are queued in that order.
                                appSpContent.edit().clear().apply();
                                appSpContent.edit().putBoolean("IS_OUT_APP", true).apply();
                                LogUtil.e("-logout-clear-ok-unionid-" + appSpContent.getBoolean("IS_OUT_APP", false));
                                // SettingAty registers itself by name just before the names
                                // SettingAty and MainAty are destroyed.
                                AtyMgrApplication atyMgrApplication = new AtyMgrApplication();
                                atyMgrApplication.addDestoryActivity(SettingAty.this, "SettingAty");
                                atyMgrApplication.destoryActivity("SettingAty");
                                atyMgrApplication.destoryActivity("MainAty");
                                Intent intent = new Intent(SettingAty.this, WxLoginActivity.class);
                                intent.putExtra("setting", "outapp");
                                startActivity(intent);
                            }

                            @Override
                            public void onBtCancelClick(View view) {
                                LogUtil.e("-logout-clear-cancel-sharedpersent");
                            }
                        }
                );
                messageTwoBtnDialog.show();

                break;

        }
    }


    /**
     * format a string by some parts, skipping null parts
     *
     * @return String
     */
    public static String formatString(Object... parts) {
        // Null parts are skipped and the others are appended through toString(), so
        // formatString("a", null, "b") gives "ab".
        StringBuilder stringBuilder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                stringBuilder.append(part);
            }
        }
        return stringBuilder.toString();
    }

    //好评Hfl
    private void assesshfl() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);

        // Lists the installed app-market activities and only logs their package names; the launch
        // below names no specific market.
        List<ResolveInfo> applications = getPackageManager().queryIntentActivities(intent, 0);
        final int N = applications.size();
        String packageName = "";
        for (int i = 0; i < N; i++) {
            ResolveInfo ri = applications.get(i);
            packageName = ri.activityInfo.packageName;
            Log.d("CCCC", "应用市场包名：" + packageName);
        }

        // An empty market package means launchAppDetail sets no target, so the system chooses
        // among all handlers of the market link.
        launchAppDetail(getPackageName(), "");
    }


    public void launchAppDetail(String packagename, String pkgMarket) {
        try {
            // An empty package name returns without starting anything.
            if (TextUtils.isEmpty(packagename))
                return;
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgMarket)) {
                intent.setPackage(pkgMarket);
            }
            // NEW_TASK opens the store in its own task; any failure to start, such as no app
            // handling market links, is caught and only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there; only what 1, sent by the rate
     * entry, does anything.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                assesshfl();


            }

            super.handleMessage(msg);
        }
    };

    private void setTitleBar() {
        baseTopTitleBar.setBttbCenTxtTv(AppUtil.getResStr(R.string.setting));
        baseTopTitleBar.setBttbCenTxtTvStyle(Typeface.DEFAULT_BOLD);
        baseTopTitleBar.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
        baseTopTitleBar.setBttbCenTxtTvVisi(View.VISIBLE);
        baseTopTitleBar.setBttbLImgIvVisi(View.VISIBLE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // if this intent is not set, getIntent() will always return the first intent this activity receives.
        setIntent(intent);
    }

    public void clearWebViewCache() {
        //清理应用缓存目录
        deleteFile(getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * 递归删除文件或文件夹（包括文件夹本身）
     */
    public void deleteFile(File file) {
        Log.i("TAG", "delete file path=" + file.getAbsolutePath());
        // Files are deleted directly; a directory is emptied depth first and then removed by the
        // delete below; a missing path is only logged.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }



}
