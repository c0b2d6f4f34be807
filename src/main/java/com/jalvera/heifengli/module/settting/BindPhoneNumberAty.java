/*
 * Lets the user bind a phone number. Typing a valid number enables the get-code button, and
 * tapping it records the number, asks the server to send an SMS code and starts a 60-second
 * countdown, which a Runnable runs on mHandler. The confirm button checks the entered code and
 * sends the number and code to the server; a response that parses as a success stores USER_PHONE
 * in the Sp_Content preferences and closes the screen. The text watcher, the click handler and the
 * countdown all share down_time_int, and both requests share phoneNumber.
 */
package com.jalvera.heifengli.module.settting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BindPhoneNumberAty extends BaseAty {

    @BindView(R.id.abpn_reload_wv)
    WebView abpn_reload_wv;

    @BindView(R.id.abpn_bttb)
    BaseTopTitleBar abpnBttb;
    @BindView(R.id.abpn_tips_bind_phone_tv)
    TextView abpnTipsBindPhoneTv;
    @BindView(R.id.abpn_input_phone_tv)
    EditText abpnInputPhoneTv;
    @BindView(R.id.abpn_vercode_et)
    EditText abpnVercodeEt;
    @BindView(R.id.abpn_get_vercode_tv)
    TextView abpnGetVercodeTv;
    @BindView(R.id.abpn_confirm_input_tips_tv)
    TextView abpnConfirmInputTipsTv;

    /**
     * 60 means no countdown is running; 59 down to 1 are the seconds shown while one is, and the
     * countdown puts it back to 60 when it reaches 0.
     */
    private int down_time_int = 60;
    /**
     * Set only when the get-code button is tapped with a valid number, so the bind request sends
     * the number that received the code even if the field is edited afterwards.
     */
    private String phoneNumber = "none";
    private String vericode = "none";
    private String unionid;
    private String token = "none";
    private SharedPreferences appSpContent;

    /**
     * Only the after-edit hook does anything: it enables the get-code button once the field holds
     * a valid number and no countdown is running.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While the countdown runs (down_time_int below 60) the button stays unclickable.
            if (down_time_int == 60 && AppUtil.checkPhoneInput(BindPhoneNumberAty.this, abpnInputPhoneTv.getText()+"", false)) {
                abpnGetVercodeTv.setBackground(getResources().getDrawable(R.drawable.rtg_4_r22_5_e82966));
                abpnGetVercodeTv.setClickable(true);
            } else {
                abpnGetVercodeTv.setClickable(false);
            }
        }
    };

    @Override
    protected void otherDestroy() {
        // Drops any pending countdown tick so the Runnable no longer touches this screen's views.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void initData() {
        // Both request methods read the same preference file and keys again, so each request uses
        // the token stored at that moment.
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        unionid = appSpContent.getString("WX_UNIONID", "");
        token = appSpContent.getString("WX_TOKEN","");
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void preloadWv() {
        WebSettings mywebSettings = abpn_reload_wv.getSettings();
        mywebSettings.setJavaScriptEnabled(true);
        mywebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mywebSettings.setMediaPlaybackRequiresUserGesture(true);
        mywebSettings.setJavaScriptEnabled(true);  //支持js
        mywebSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mywebSettings.setAllowFileAccess(true);
        //缩放操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mywebSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mywebSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // TEXT_AUTOSIZING is set inside a try, so a failure there only prints the stack trace
            // and leaves the other settings applied.
            try {
                mywebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mywebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mywebSettings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
        // With LOAD_CACHE_ELSE_NETWORK a cached copy is used whenever one exists, even if expired,
        // and the network is used only on a cache miss.
        mywebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        mywebSettings.setAllowFileAccess(true);
        abpn_reload_wv.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.aty_bind_phone_number);
        ButterKnife.bind(this);
        setTitleBar();
        // Attached after ButterKnife.bind, because the bind is what fills abpnInputPhoneTv and the
        // other views the watcher uses.
        abpnInputPhoneTv.addTextChangedListener(editclick);
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainAty and finishes this screen instead of returning to the previous
        // activity.
        startActivity(new Intent(this, MainAty.class));
        finish();
    }

    @OnClick({R.id.abpn_get_vercode_tv, R.id.abpn_confirm_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.abpn_get_vercode_tv:
                if (AppUtil.checkPhoneInput(this, abpnInputPhoneTv.getText()+"", true)) {
                    abpnInputPhoneTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    abpnInputPhoneTv.setBackground(getResources().getDrawable(R.drawable.rtg_4_r22_5_ea2f5d));
                    // The number is captured before the code request and the countdown start, so
                    // the later bind request sends this same value.
                    phoneNumber = String.valueOf(abpnInputPhoneTv.getText());
                    requestBindPhoneVeriCode();
                    // post runs the first tick with no delay, so the button shows 59 s at once and
                    // then counts down once per second.
                    mHandler.post(runnable);
                } else {
                    Toast.makeText(this, "未输入号码或号码不足11位", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.abpn_confirm_btn:
                confirm();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        preloadWv();
    }

    void confirm() {
        // confirm ignores the boolean that requestBindPhone returns; success is handled inside its
        // callback, which finishes the activity.
        if (AppUtil.checkVerCode(this, abpnVercodeEt.getText()+"")) {
            requestBindPhone();
            abpnConfirmInputTipsTv.setVisibility(View.GONE);
        } else {
            // When the code is rejected, the phone field, not the code field, gets the highlight
            // hint colour and the broken-border background, and the tip becomes visible.
            abpnInputPhoneTv.setHintTextColor(getResources().getColor(R.color.HomeCate1Pre));
            abpnInputPhoneTv.setBackground(getResources().getDrawable(R.drawable.rtg_4_r22_5_ea2f5d_broke));
            abpnConfirmInputTipsTv.setVisibility(View.VISIBLE);
        }
    }
    boolean bindIsSuccess = false;
    private boolean requestBindPhone() {
        vericode = String.valueOf(abpnVercodeEt.getText());
        String wxToken = appSpContent.getString("WX_TOKEN","");
        // The number and code go in the query string of a GET to the same path that the code
        // request POSTs to.
        String url = "https://api.shop.example/api/codes"+"?mobile="+phoneNumber+"&code="+vericode;
        HttpUtil.getRequestString(wxToken, url, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("BindPhoneNumberAty===Error=" + e);
                ToastUtil.showResError();
                bindIsSuccess = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("BindPhoneNumberAty===response=" + response);
                try {
                    // A success is a response that parses as SMSResVerCodeB with a non-empty
                    // nested code; only then is USER_PHONE saved and the screen finished.
                    SMSResVerCodeB smsResVerCodeB = new Gson().fromJson(response, SMSResVerCodeB.class);
                    if(!smsResVerCodeB.getCode().getCode().equals("")){
                        appSpContent.edit().putString("USER_PHONE", phoneNumber).apply();
                        Toast.makeText(BindPhoneNumberAty.this, "手机号码绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    bindIsSuccess =  true;
                }catch (Exception e){
                    LogUtil.e("BindPhoneNumberAty===Exception=" + e);
                    try {
                        SMSResVerCodeB2 smsResVerCodeB2 = new Gson().fromJson(response, SMSResVerCodeB2.class);
                        Toast.makeText(BindPhoneNumberAty.this, smsResVerCodeB2.getMsg(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        ToastUtil.showResError();
                    }
                    bindIsSuccess =  false;
                }
            }
        });
        return bindIsSuccess;
    }

    /*******************
     * 请求服务器发验证码
     ****************/
    private void requestBindPhoneVeriCode() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        String WX_TOKEN = appSpContent.getString("WX_TOKEN","");
        // The body is sent exactly as built here, with the number in single quotes and an unquoted
        // key.
        String paramsStr = "{mobile:'" + phoneNumber + "'}";
        LogUtil.e("BindPhoneNumberAty===req=" + paramsStr);
        HttpUtil.postRequestString("https://api.shop.example/api/codes",WX_TOKEN, paramsStr, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("BindPhoneNumberAty===Error=" + e);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("BindPhoneNumberAty===response=" + response);
                // Any response that arrives shows the sent toast whatever its content; only
                // onError shows the error toast.
                Toast.makeText(BindPhoneNumberAty.this, "验证码发送成功，请注意查看", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each tick lowers down_time_int by one. Starting from 60, the first tick shows 59 s and
     * reposts itself after 1000 ms, and this goes on down to 1 s. The tick that reaches 0 restores
     * 60, makes the button clickable again and shows the resend text.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            down_time_int--;
            if (down_time_int > 0) {
                abpnGetVercodeTv.setClickable(false);
                abpnGetVercodeTv.setText(down_time_int + " s");
                mHandler.postDelayed(this, 1000);
            } else {
                down_time_int = 60;
                abpnGetVercodeTv.setClickable(true);
                abpnGetVercodeTv.setText("重新发送");
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    private void setTitleBar() {
        abpnBttb.setBttbCenTxtTv(getResources().getString(R.string.bind_phone_num));
        abpnBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
    }
}
