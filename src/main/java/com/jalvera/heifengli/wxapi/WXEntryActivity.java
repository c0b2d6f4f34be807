/*
 * Receives WeChat SDK callbacks for login and mini program launches and turns a successful login
 * into an app session. initData creates the IWXAPI and passes it the launching Intent, and the SDK
 * then delivers the result to onReq or onResp here. On an auth success, the code from
 * SendAuth.Resp is posted to the login endpoint, and executeRes parses the reply into
 * LoginResBean. It then stores the user fields and token in "Sp_Content", preloads the shop page
 * in an off-screen WebView, and opens MainAty or BindPhoneNumberAty depending on whether a mobile
 * number came back. Other outcomes show a toast where relevant and close the activity.
 */
package com.jalvera.heifengli.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.MessageOneBtnDialog;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.LoginReqtBean;
import com.jalvera.heifengli.module.login.LoginResBean;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class WXEntryActivity extends BaseAty implements IWXAPIEventHandler {

	/**
	 * Created in initData; it must exist before handleIntent, which is what triggers the
	 * onReq/onResp callbacks.
	 */
	private IWXAPI iwxapi;

    private MessageOneBtnDialog dialog = null;
    private String token;
    /**
     * Set true only for ERR_OK and false for every other result code handled in onResp.
     */
    private boolean is_shared_friend=false;
    private SharedPreferences spContent;
    private String unionid;


    protected void initData() {

        LogUtil.e("Activity-==WXEntryActivity==onCreate==");
        // The third argument true asks the SDK to verify the app signature.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Hands the SDK the Intent that launched this activity so it can dispatch the WeChat
        // result to this handler.
        iwxapi.handleIntent(getIntent(), this);
        spContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
    }

    //登录成功后userid和token的值
    private String userid;



    @Override
    public void onReq(BaseReq req) {
    }


    /**
     * 微信登录的回调
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        // Runs first for every response, but acts only on mini program launch responses; login
        // handling follows.
        miniappcallback(resp);
        LogUtil.e("baseResp-baseResp "+resp.errCode);
        if(resp.errCode==BaseResp.ErrCode.ERR_OK){
            LogUtil.e("baseResp-wx回调ok");
            // finish() only schedules the close, so the switch below still runs and a login code
            // is still sent to the server.
            finish();
        }
        //微信登录处理
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
                is_shared_friend=false;
				Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
				finish();
				break;
			// Unlike the other failure cases, this one does not call finish().
			case BaseResp.ErrCode.ERR_BAN:
                is_shared_friend=false;
				break;
			case BaseResp.ErrCode.ERR_OK:
				// Only SendAuth responses carry a login code; other successful responses just set
				// the flag.
				if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
					String code = ((SendAuth.Resp) resp).code;
					requestWxLogin(code);
					LogUtil.e("WXEntryActivity-code-"+code);
				}
                is_shared_friend=true;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "操作已取消", Toast.LENGTH_SHORT).show();
                is_shared_friend=false;
				finish();
				break;
            default:
                is_shared_friend=false;
                finish();
                break;
		}

	}











    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * An empty code is only logged and no request is made.
     */
    private void requestWxLogin(String code) {
        LoginReqtBean loginReqtBean = new LoginReqtBean();
        LogUtil.e("requestWxLogin-=requestWxLogin=code-" + code);

        if (code.equals("")) {
            LogUtil.e("微信登录错误-");
        } else {

            loginReqtBean.setCode(code);
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            LogUtil.e("unionidlogin-=LoginReqtBean=" + loginReqtBean.toString());

            // The body is the LoginReqtBean string carrying the code. On success the reply goes to
            // executeRes, and any exception there, such as a failed parse or a missing data
            // object, shows the same failure toast as a network error.
            HttpUtil.postRequestString("https://api.shop.example/api/auth/appwechat", loginReqtBean.toString(), new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e, int id) {
                    LogUtil.e("unionidlogin-=onError=" + response);
                    ToastUtil.show0("登录失败，请稍后重试");

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("unionidlogin-=onResponse=" + response);
                    try {
                        executeRes(response);
                    } catch (Exception e) {
                        ToastUtil.show0("登录失败，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Mobile number from the login reply; it is stored as USER_PHONE.
     */
    private String phone;

    /**
     * Each field is read from data.user, and numeric fields become strings through + "" (for
     * example, sex 1 becomes "1"), so every value can be stored with putString. A null data or
     * user object throws, and onResponse catches it.
     */
    private void executeRes(String res) {

        Gson gson = new Gson();
        LoginResBean loginResBean = gson.fromJson(res, LoginResBean.class);
        expireTime = loginResBean.getData().getExpireTime();
        id = loginResBean.getData().getUser().getId() + "";
        nickName = loginResBean.getData().getUser().getNickName();
        sex = loginResBean.getData().getUser().getSex() + "";
        province = loginResBean.getData().getUser().getProvince();
        city = loginResBean.getData().getUser().getCity();
        country = loginResBean.getData().getUser().getCountry();
        headImgurl = loginResBean.getData().getUser().getHeadImgurl();
        appId = loginResBean.getData().getUser().getAppId() + "";
        unionid = loginResBean.getData().getUser().getUnionId();
        LogUtil.e("WXEntryActivity-unionid-"+unionid);
        active = loginResBean.getData().getUser().getActive() + "";
        createTime = loginResBean.getData().getUser().getCreateTime() + "";
        updateTime = loginResBean.getData().getUser().getUpdateTime() + "";
        token = loginResBean.getData().getToken();
        phone = loginResBean.getData().getUser().getMobile();

        SharedPreferences spContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // All values are written in one apply(), which updates the in-memory preferences at once
        // and writes to disk later, so the reads in saveTokenToWeb already see the new token and
        // user id.
        spContent.edit()
                .putString("WX_EXPIRETIME", expireTime)
                .putString("WX_USER_ID", id)
                .putString("WX_NICKNAME", nickName)
                .putString("WX_SEX", sex)
                .putString("WX_PROVINCE", province)
                .putString("WX_CITY", city)
                .putString("WX_COUNTRY", country)
                .putString("WX_HEADIMGURL", headImgurl)
                .putString("WX_APPID", appId)
                .putString("WX_UNIONID", unionid)
                .putString("WX_ACTIVE", active)
                .putString("WX_CREATETIME", createTime)
                .putString("WX_UPDATETIME", updateTime)
                .putString("WX_TOKEN", token)
                .putString("USER_PHONE", phone)
                .apply();

        saveTokenToWeb();
        // Reads back the unionid just stored under WX_UNIONID, so the field keeps the same value.
        unionid=spContent.getString("WX_UNIONID", "");
        LogUtil.e("WXEntryActivity-spContentunionid-"+unionid);

        LogUtil.e("WXEntryActivity-getMobile-"+loginResBean.getData().getUser().getMobile());
        // A non-null, non-empty mobile goes to the main screen; null or "" goes to phone binding.
        // Either way finish() below removes this activity.
        if (loginResBean.getData().getUser().getMobile() != null && !loginResBean.getData().getUser().getMobile().equals("")) {
            startActivity(new Intent(this, MainAty.class));
        } else {
            startActivity(new Intent(HflApplication.getAppContext(), BindPhoneNumberAty.class));
        }

        finish();

    }

    /**
     * These fields hold parsed login values only between parsing and the preferences write in
     * executeRes.
     */
    private String expireTime;
    private String id;
    private String nickName;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headImgurl;
    private String appId;
    private String active;
    private String createTime;
    private String updateTime;


    //预加载商城页面，并读取已保存的token和userid
    void saveTokenToWeb() {

        // Off-screen WebView on the application context with JavaScript, DOM storage and an 8 MiB
        // app cache, used to preload the shop page. Token and userid are read back from the
        // preferences, and onPageFinished only logs them, with the token masked.
        final WebView mywebView;
        final String url = "https://m.shop.example/#/Sell";
        mywebView = new WebView(getApplicationContext());
        WebSettings settings = mywebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mywebView.getSettings().setDomStorageEnabled(true);
        mywebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        mywebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        mywebView.getSettings().setAppCachePath(appCachePath);
        mywebView.getSettings().setDatabaseEnabled(true);

        SharedPreferences preferences = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = preferences.getString("WX_TOKEN", "");
        userid = preferences.getString("WX_USER_ID", "");
        mywebView.loadUrl(url);
        mywebView.post(new Runnable() {
            @Override
            public void run() {
                // The WebViewClient is attached in a posted Runnable, so it is installed after the
                // first loadUrl call has been issued.
                mywebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // A non-empty token is logged as "***" and an empty one as "", so its
                        // value never reaches the log.
                        LogUtil.e("WXEntryActivity-setToken-" + (token != null && !token.isEmpty() ? "***" : ""));
                        LogUtil.e("WXEntryActivity-setUserId-"+userid);
                        super.onPageFinished(view, url);
                    }
                });

            }
        });
        mywebView.loadUrl(url);

    }


    /**
     * 处理小程序回调
     * @param baseResp
     */
    private void miniappcallback(BaseResp baseResp) {
        // Other response types pass through here with no effect.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;//对应小程序组件 <button open-type="launchApp"就参数回传的地方
        }
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void onPause() {
        // A zero-zero transition removes the animation when this activity leaves the screen.
        overridePendingTransition(0, 0);
        super.onPause();
    }


}
