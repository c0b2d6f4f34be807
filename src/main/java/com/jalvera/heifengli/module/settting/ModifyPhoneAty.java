/*
 * Lets a signed-in user replace the account's phone number. initData shows the current number from
 * the "Sp_Content" preferences with its middle digits hidden. Tapping the code button checks the
 * typed number, posts it to the codes endpoint and starts a 60-second countdown on the button.
 * Confirm checks the typed code and sends it with the number captured when the code was requested.
 * A reply with a non-empty code saves that number under USER_PHONE and closes the screen, and
 * SettingAty reads USER_PHONE again when it resumes.
 */
package com.jalvera.heifengli.module.settting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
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
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description 修改手机号
 **/

public class ModifyPhoneAty extends BaseAty {

    @BindView(R.id.amph_bttb)
    BaseTopTitleBar amphBttb;
    @BindView(R.id.amp_now_phone_et)
    TextView ampNowPhoneEt;
    @BindView(R.id.amp_input_phone_et)
    EditText ampInputPhoneEt;
    @BindView(R.id.amp_ver_code_et)
    EditText ampVerCodeEt;
    @BindView(R.id.amp_get_code_tv)
    TextView ampGetCodeTv;

    /**
     * Opened in initData and opened again in reqChangePhoneVeriCode; reqChangePhone uses it
     * without opening it, so initData must have run first.
     */
    private SharedPreferences appSpContent;
    /**
     * Set only when a code is requested, so the confirm request sends the number typed at that
     * moment, not what the field holds later; it stays "none" if no code was requested.
     */
    private String phoneNumber = "none";//输入的手机号
    private String vericode = "none";//输入的验证码

    @Override
    protected void initView() {
        setContentView(R.layout.aty_modify_phone);
        ButterKnife.bind(this);

        setTitleBar();
    }

    @Override
    protected void initData() {
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        String phoneNoFromSp = appSpContent.getString("USER_PHONE", "");
        // Masking keeps the first three characters and everything from index 7 on, e.g.
        // 12345678901 becomes 123****8901; the stored value needs at least seven characters.
        if (!phoneNoFromSp.equals("")) {
            // 隐藏手机号中间四位
            String fuzzyPhoneNum = phoneNoFromSp.substring(0, 3) + "****" + phoneNoFromSp.substring(7);
            ampNowPhoneEt.setText(fuzzyPhoneNum);
        }
    }

    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll, R.id.amp_get_code_tv, R.id.amp_confirm__tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                // Both parts of the back button end the screen through the normal back path.
                super.onBackPressed();
                break;

            case R.id.amp_get_code_tv:
                // Appending "" turns the Editable into a String; the request and the countdown
                // start only when AppUtil accepts the number.
                if (AppUtil.checkPhoneInput(this, ampInputPhoneEt.getText() + "", true)) {
                    reqChangePhoneVeriCode();
                    // The countdown starts as soon as the request is sent, without waiting for the
                    // server's reply.
                    mHandler.post(runnable);
                }
                break;

            case R.id.amp_confirm__tv:
                confirm();
                break;

        }
    }

    private void reqChangePhoneVeriCode() {
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        String wxToken = appSpContent.getString("WX_TOKEN", "");
        // The same endpoint is used to send the code (POST here) and to check it (GET in
        // reqChangePhone).
        String url = "https://api.shop.example/api/codes";
        phoneNumber = ampInputPhoneEt.getText() + "";
        // The body is a JSON-style object built by concatenation with the number in single quotes;
        // the WX_TOKEN value is passed with it.
        String params = "{mobile:'" + phoneNumber + "'}";
        LogUtil.e("BindPhoneNumberAty===req=" + params);
        HttpUtil.postRequestString(url, wxToken, params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("BindPhoneNumberAty===Error=" + e);
                // On failure only the general error toast appears; a countdown that is already
                // running keeps going.
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("BindPhoneNumberAty===response=" + response);
                // Any reply body counts as sent; its content is only logged.
                Toast.makeText(ModifyPhoneAty.this, "验证码发送成功，请注意查看", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //手机验证码发送倒数计时
    private int down_time_int = 60;
    /**
     * Created while the activity is constructed on the main thread, so countdown ticks run on the
     * UI thread and may change the button directly.
     */
    Handler mHandler = new Handler();

    /**
     * Each run decrements first: from 60 the button shows "59 s", then one tick per second down to
     * "1 s". The run that reaches 0 resets the counter to 60, makes the button clickable and shows
     * the resend text, so the next tap starts a fresh cycle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            down_time_int--;
            if (down_time_int > 0) {
                ampGetCodeTv.setClickable(false);
                ampGetCodeTv.setText(down_time_int + " s");
                mHandler.postDelayed(this, 1000);
            } else {
                down_time_int = 60;
                ampGetCodeTv.setClickable(true);
                ampGetCodeTv.setText("重新发送");
            }
        }
    };


    //修改手机号
    void confirm() {
        // The typed code is checked locally by AppUtil before any request; confirm does nothing
        // more when it is rejected.
        if (AppUtil.checkVerCode(this, ampVerCodeEt.getText() + "")) {

            reqChangePhone();

        }
    }


    //修改手机号是否成功的标记
    boolean changeIsSuccess = false;

    /**
     * Sends the number captured at code request and the typed code as query parameters of a GET to
     * the codes endpoint; the reply is handled in the callback below.
     */
    private boolean reqChangePhone() {
        vericode = ampVerCodeEt.getText() + "";
        String wxToken = appSpContent.getString("WX_TOKEN", "");
        String url = "https://api.shop.example/api/codes"
                + "?mobile=" + phoneNumber + "&code=" + vericode;
        LogUtil.e("BindPhoneNumberAty===params=" + url);
        HttpUtil.getRequestString(wxToken, "https://api.shop.example/api/codes" + "?mobile=" + phoneNumber + "&code=" + vericode, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("BindPhoneNumberAty===Error=" + e);
                ToastUtil.showResError();
                changeIsSuccess = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("BindPhoneNumberAty===response=" + response);
                SMSResVerCodeB smsResVerCodeB;
                SMSResVerCodeB2 smsResVerCodeB2;
                try {
                    // A non-empty code in the SMSResVerCodeB reply counts as success. The number
                    // is saved under USER_PHONE, which SettingAty masks and shows, and this screen
                    // closes. An empty code shows the general failure toast.
                    smsResVerCodeB = new Gson().fromJson(response, SMSResVerCodeB.class);
                    String verCode = smsResVerCodeB.getCode().getCode();
                    if (!verCode.equals("")) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so SettingAty's onResume already sees the new number when this
                        // screen finishes.
                        appSpContent.edit().putString("USER_PHONE", phoneNumber).apply();
                        Toast.makeText(ModifyPhoneAty.this, "手机号码修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        ToastUtil.showResError();
                    }
                    changeIsSuccess = !verCode.equals("");
                } catch (Exception e) {
                    // 解析失败时按错误信息格式解析并提示
                    LogUtil.e("BindPhoneNumberAty===Exception=" + e);
                    // Any exception above, including a null getCode() result, ends up here. The
                    // reply is then read as SMSResVerCodeB2 and its message is shown; a reply that
                    // is not that either shows the general failure toast.
                    try {
                        smsResVerCodeB2 = new Gson().fromJson(response, SMSResVerCodeB2.class);
                        Toast.makeText(ModifyPhoneAty.this, smsResVerCodeB2.getMsg(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        ToastUtil.showResError();
                    }
                    changeIsSuccess = false;
                }
            }
        });

        return changeIsSuccess;
    }


    @Override
    protected void otherDestroy() {
        // Removes any pending countdown tick so the runnable does not touch the button after the
        // screen is gone.
        mHandler.removeCallbacks(runnable);
    }

    //设置titlebar的内容
    private void setTitleBar() {
        // Sets a bold black title and shows the left back icon that onClick handles.
        amphBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        amphBttb.setBttbCenTxtTvStyle(Typeface.DEFAULT_BOLD);
        amphBttb.setBttbCenTxtTv(getResources().getString(R.string.modif_phone_num));
        amphBttb.setBttbLImgIvVisi(View.VISIBLE);
    }
}
