/*
 * Login screen. It shows a new-user banner when IS_NEW_USER is set. The login area checks a
 * protocol-accept toggle, then sends a WeChat SendAuth request and closes. Every onResume rereads
 * WX_UNIONID and USER_PHONE from "Sp_Content". With a unionid but no phone it moves to
 * BindPhoneNumberAty; with both it opens MainAty and forwards the "MainAty" tab extra. initData
 * stores the "setting" and "title" extras, which decide where back goes.
 */
package com.jalvera.heifengli.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.customize.MessageOneBtnDialog;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.webview.UserAgreementAty;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginActivity extends BaseAty implements View.OnClickListener, IWXAPIEventHandler {

    @BindView(R.id.aty_wx_login_pro_accept_iv)
    ImageView atyWxLoginProAcceptIv;
    @BindView(R.id.awl_getmoney_ll)
    LinearLayout awl_getmoney_ll;
    private MessageOneBtnDialog dialog = null;
    private AtyMgrApplication activityManagerApplication = new AtyMgrApplication();
    private SharedPreferences spContent;
    private String unionid;
    private Intent intent;
    /**
     * Starts true, so login is allowed until the user taps the accept icon, which flips this flag
     * and swaps the choose/unchoose drawables.
     */
    boolean isAcceptProctol = true;
    /**
     * Stays "" when no extras arrive; onBackPressed compares it against "outapp".
     */
    String setting = "";
    /**
     * Stays "" when no extras arrive; onBackPressed compares it against "商品详情".
     */
    String title = "";
    private String mobile = "";

    @Override
    protected void initView() {
        setContentView(R.layout.aty_wx_login);
        ButterKnife.bind(this);
        this.setTitle1();
        spContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // Default false, so the banner stays hidden unless the flag was stored as true.
        if (spContent.getBoolean("IS_NEW_USER", false)) {
            awl_getmoney_ll.setVisibility(View.VISIBLE);
        } else {
            awl_getmoney_ll.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.awl_bttb)
    BaseTopTitleBar awlBttb;

    private void setTitle1() {
        awlBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        awlBttb.setBttbCenTxtTv(getResources().getString(R.string.login));
    }

    @Override
    protected void initData() {
        activityManagerApplication.addDestoryActivity(WxLoginActivity.this, "WxLoginActivity");
        unionid = spContent.getString("WX_UNIONID", "");

        // Both checks are needed because getIntent().getExtras() can be null. getString with
        // default "" returns "" for a missing or null value, which keeps the later equals calls
        // free of NullPointerException.
        if (getIntent() != null && getIntent().getExtras() != null) {
            setting = getIntent().getExtras().getString("setting", "");
            title = getIntent().getExtras().getString("title", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the product-detail flow reopens WebViewAty with the url, colorId, img and name it
        // came with.
        if (!title.equals("") && title.equals("商品详情")) {
            Intent intent = new Intent(WxLoginActivity.this, WebViewAty.class);
            intent.putExtra("title", title);
            if (title.equals("商品详情")) {
                String url = getIntent().getExtras().getString("url", "");
                String img = getIntent().getExtras().getString("img", "");
                String name = getIntent().getExtras().getString("name", "");
                intent.putExtra("url", url);
                intent.putExtra("colorId", getIntent().getExtras().getString("colorId", ""));
                intent.putExtra("img", img);
                intent.putExtra("name", name);
            }
            startActivity(intent);
            finish();
        } else {
            // For "outapp", asks AtyMgrApplication to destroy the activities named "SettingAty"
            // and "MainAty" before the normal back.
            if (!setting.equals("") && setting.equals("outapp")) {
                AtyMgrApplication mgrApplication = new AtyMgrApplication();
                mgrApplication.destoryActivity("SettingAty");
                mgrApplication.destoryActivity("MainAty");
                super.onBackPressed();

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    @OnClick({R.id.aty_wx_login_LL, R.id.aty_wx_login_pro_accept_iv, R.id.aty_wx_login_proctol_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aty_wx_login_TV:
            case R.id.aty_wx_login_IV:
            case R.id.aty_wx_login_LL:
                // Cleared on any login tap, even when the protocol is not accepted, so SplashAty
                // stops routing to GuideAty from then on.
                spContent.edit().putBoolean("IS_FIRST_IN_APP", false).apply();
                if (isAcceptProctol) {
                    wxlogin();
                } else {
                    Toast.makeText(WxLoginActivity.this, R.string.user_protocol_unaccept, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.aty_wx_login_pro_accept_iv:
                if (isAcceptProctol) {
                    atyWxLoginProAcceptIv.setImageResource(R.drawable.unchoose);
                    isAcceptProctol = false;
                } else {
                    atyWxLoginProAcceptIv.setImageResource(R.drawable.choose);
                    isAcceptProctol = true;
                }
                break;
            case R.id.aty_wx_login_proctol_tv:
                // Opens UserAgreementAty with the agreement page address and its title as extras.
                intent = new Intent(WxLoginActivity.this, UserAgreementAty.class);
                intent.putExtra("activity_center", "https://m-web.example/#/userAgreement");
                intent.putExtra("activity_center_title", "用户协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        LogUtil.e("WxLoginActivity-unionid-onStart->>" + unionid);
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("WxLoginActivity-unionid-onRestart->>" + unionid);

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("WxLoginActivity-unionid-onPause->>" + unionid);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        LogUtil.e("WxLoginActivity-unionid->>" + unionid);
        // Reread on every resume, so a unionid or phone stored while this screen was in the
        // background is picked up.
        SharedPreferences spContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        unionid = spContent.getString("WX_UNIONID", "");
        mobile = spContent.getString("USER_PHONE", "");
        // An empty unionid means not logged in yet, and the screen stays up.
        if (!unionid.equals("")) {
            if (mobile.equals("")) {
                // 跳转绑定手机
                intent = new Intent(WxLoginActivity.this, BindPhoneNumberAty.class);
                startActivity(intent);
                finish();
            } else {
                LogUtil.e("WxLoginActivity-spContentunionid->>" + unionid);
                LogUtil.e("WxLoginActivity-getIntent().getExtras()->>" + getIntent().getExtras());

                Intent intent = new Intent(WxLoginActivity.this, MainAty.class);
                if (getIntent().getExtras() != null) {
                    // getInt returns 0 if the extras lack "MainAty". For example, extras holding
                    // only "setting" forward tab 0, not HOME_FG.
                    int towhere = getIntent().getExtras().getInt("MainAty");
                    LogUtil.e("WxLoginActivity-towhere->>" + towhere);

                    intent.putExtra("MainAty", towhere);
                } else {
                    LogUtil.e("WxLoginActivity-towhere->>1");
                    intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
                }
                // This screen is finished here too, so back from MainAty does not land on it and
                // send the user to MainAty again.
                startActivity(intent);
                finish();
            }
        }


        super.onResume();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //必须调用此方法，否则点击短信或其它跳转方式，getIntent()每次得到的为第一次调用应用的消息
        setIntent(intent);
    }

    // 微信登录 Step1
    IWXAPI api;

    private void wxlogin() {
        // Without WeChat installed, a one-button dialog appears and its OK handler does nothing
        // more.
        api = WXAPIFactory.createWXAPI(WxLoginActivity.this, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            dialog = new MessageOneBtnDialog(this, "请安装微信", "确定", R.style.dialog, new MessageOneBtnDialog.
                    OnMessageDialogClickListener() {

                @Override
                public void onBtOkClick(View v) {
                }
            });
            dialog.show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat to authorise access to user info; state is passed back
            // with the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
            // The screen closes right after handing off to WeChat.
            finish();
        }
    }

    @Override
    protected void otherDestroy() {

    }


    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.e("WxLoginActivity-onReq>" + baseReq);

    }

    // 微信登录 Step2
    @Override
    public void onResp(BaseResp baseResp) {
        // Only logs the response error code.
        LogUtil.e("WxLoginActivity-onResp>" + baseResp.errCode);

    }


}
