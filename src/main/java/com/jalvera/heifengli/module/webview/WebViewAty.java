package com.jalvera.heifengli.module.webview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.customize.VideoDialog;
import com.jalvera.heifengli.module.AliPayReqBean;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.WxPayReqBean;
import com.jalvera.heifengli.module.home.Cate8imgAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.mine.ReqWxPayBean;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.PayResult;
import com.jalvera.heifengli.utils.ToastUtil;
import com.jalvera.heifengli.utils.WebViewSet;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so it can be passed to handleIntent in requestWXPay; both
 * callbacks are empty, so no WeChat response is acted on in this class.
 */
public class WebViewAty extends BaseAty implements IWXAPIEventHandler {
    /**
     * WeChat API handle created by the two share methods; requestWXPay builds its own local
     * instance instead.
     */
    private IWXAPI api;
    /**
     * Reloaded from "Sp_Content" in many methods, but requestAliPay, requestWXPay, goHome, goBack
     * and toCart use it as is, relying on onResume or savetoken having assigned it first.
     */
    SharedPreferences appSpContent;
    @BindView(R.id.awv_title_bttb)
    BaseTopTitleBar awvBttb;
    @BindView(R.id.awv_webview)
    WebView webiew;
    /**
     * Loads a URL into the WebView while driving progressBar; every page load in savetoken goes
     * through its onProgresser.
     */
    private WebViewSet webViewSet = new WebViewSet();
    private String url;
    /**
     * Filled from intent extras; clickback finishes for where "search" and returns to the Mine tab
     * for where "mine".
     */
    private String home = "", where = "", mine = "";
    /**
     * The "title" extra, also used as a page key: compared against fixed strings to choose
     * title-bar visibility, the URL suffix, and where back navigation goes.
     */
    String title = "";
    /**
     * Set by requestShareinfo to the shared colorId; when savetoken sees it non-empty, it builds
     * the product URL from it instead of the "colorId" extra.
     */
    String sharegoodsid = "";
    Handler mHandler = new Handler();
    /**
     * The what value of the message carrying the raw Alipay result string posted to mHandler.
     */
    private int SDK_PAY_FLAG = 1001;
    String orderid = "";
    /**
     * Set true when an Alipay attempt does not end with status "9000"; onResume then shows a
     * cancel toast and steps the page back.
     */
    boolean cancelalipay = false;
    String token = "";
    String userid = "";
    /**
     * From the "img" extra; forwarded to the login screen so a product page can be reopened after
     * login.
     */
    private String share_data_img;
    /**
     * From the "name" extra; forwarded to the login screen together with share_data_img.
     */
    private String sharetitle;
    private String unionid;
    private String mobile = "";
    /**
     * The four share fields below are filled by executeRes and read by toShareCircleFirends and
     * toShareToWx.
     */
    String sharetitlenew = "";
    String sharedesnew = "";
    String shareurlnew = "";
    String shareimgnew = "";
    /**
     * Either "circlefirends" or "Wxfirends"; rdownimg reads it after the image download to pick
     * Moments or chat sharing.
     */
    String sharetype = "";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Loading overlay shown while a page or a share request runs; hidden in onPageFinished and in
     * both requestShareinfo callbacks.
     */
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    VideoDialog dialog;
    /**
     * Used to post rdownimg so the image download starts from the main thread's queue.
     */
    Handler handler = new Handler();


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, or the @BindView fields would stay null.
        setContentView(R.layout.aty_web_view);
        ButterKnife.bind(this);
        loadingLl.setVisibility(View.VISIBLE);
        setTitle();
    }

    /**
     * Shows the title bar's left image and sets black centre text; taps on that image and its
     * container reach onClick, which calls goBack.
     */
    private void setTitle() {
        awvBttb.setBttbLImgIvImgListen(this);
        awvBttb.setBttbLImgIvVisi(View.VISIBLE);
        awvBttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
    }


    @Override
    protected void initData() {
        // Queues savetoken as a later message on this thread's looper instead of running it inline
        // during setup.
        new Handler().post(() -> savetoken());
    }


    @Override
    protected void onResume() {
        super.onResume();
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        if (appSpContent.getBoolean("CANCELWXPAY", false)) {
            LogUtil.e("aaaaaaaaaaaaaaaaaaaa");
            webiew.goBack();
        } else if (cancelalipay) {
            LogUtil.e("1111111111111111");
            ToastUtil.show0("支付已取消");
            webiew.goBack();
        }
    }


    /**
     * Reads token and user id from preferences, then the intent extras, sets up the title bar and
     * loads the page. With no extras, no page loads and no WebViewClient or key listener is
     * installed.
     */
    void savetoken() {
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        if (null != this.getIntent() && null != this.getIntent().getExtras()) {
            // Falls back to the app name when the "title" extra is absent.
            title = this.getIntent().getExtras().getString("title", getResources().getString(R.string.app_name));
            share_data_img = getIntent().getExtras().getString("img");
            where = this.getIntent().getExtras().getString("where");
            sharetitle = this.getIntent().getExtras().getString("name");
            home = this.getIntent().getExtras().getString("home");
            mine = this.getIntent().getExtras().getString("mine");
            LogUtil.e("-share_data_img-" + share_data_img);

            // Product detail pages ("商品详情" or "cate8imgcard") hide the native title bar.
            if (title.equals("商品详情") || title.equals("cate8imgcard")) {
                awvBttb.setVisibility(View.GONE);
            } else {
                awvBttb.setVisibility(View.VISIBLE);
            }
            // "banner" is an internal key, so the app name is shown in its place.
            if (title.equals("banner")) {
                awvBttb.setBttbCenTxtTv(getResources().getString(R.string.app_name));
            } else {
                awvBttb.setBttbCenTxtTv(title);
            }
            url = this.getIntent().getExtras().getString("url", "");
            LogUtil.e("webviewaty1-" + url);
            // These four account pages load the URL unchanged; every other title gets
            // "&htmlType=app&token=…&userId=…" appended. The suffix starts with "&", so url is
            // expected to carry a query already; for example "…/list?id=5" becomes
            // "…/list?id=5&htmlType=app&token=abc&userId=7".
            if (title.equals("我买到的") || title.equals("优惠券") || title.equals("我的余额") || title.equals("我卖出的"))
            {
                webViewSet.onProgresser(this, progressBar, webiew, url, false, 0);

                LogUtil.e("webviewaty2-" + url);

            } else {
                webViewSet.onProgresser(this, progressBar, webiew, url + "&htmlType=app&token=" + token + "&userId=" + userid, false, 0);
                // The logged URL leaves out the token.
                LogUtil.e("webviewaty3-" + url + "&htmlType=app&userId=" + userid);
            }

            LogUtil.e("webviewaty1-" + url);
            // For "banner", issues a second onProgresser call with the bare url after the suffixed
            // call above.
            if (title.equals("banner")) {
                webViewSet.onProgresser(this, progressBar, webiew, url, false, 0);
            }
            // Product pages rebuild url from the "colorId" extra, or from sharegoodsid when it is
            // set, with htmlType, token and userId added; this url field is what goLogin and
            // toCart forward to the login screen.
            if (title.equals("商品详情") || title.equals("cate8imgcard")) {
                if (sharegoodsid.equals("")) {
                    url = "https://m.shop.example/#/Mall?colorId=" + this.getIntent().getExtras().getString("colorId", "") + "&htmlType=app&token=" + token + "&userId=" + userid;
                    // Strips the token before logging.
                    LogUtil.e("1商品详情-url-" + url.replace("&token=" + token, ""));
                    webViewSet.onProgresser(this, progressBar, webiew, url, false, 0);
                } else if (!sharegoodsid.equals("")) {
                    url = "https://m.shop.example/#/Mall?colorId=" + sharegoodsid + "&htmlType=app&token=" + token + "&userId=" + userid;
                    LogUtil.e("2商品详情-url-" + url.replace("&token=" + token, ""));
                    webViewSet.onProgresser(this, progressBar, webiew, url, false, 0);
                }
            }

            loadingLl.setVisibility(View.VISIBLE);
            // The WebViewClient and key listener are attached in a runnable posted to the WebView,
            // so they are set after the onProgresser calls above have been issued.
            webiew.post(new Runnable() {
                @Override
                public void run() {
                    webiew.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                            Uri uri = Uri.parse(urll);
                            LogUtil.e("-shouldOverrideUrlLoading-" + uri);
                            // Only the "js" scheme is intercepted; every such URL returns true
                            // below, so the WebView never tries to load it.
                            if (uri.getScheme().equals("js")) {
                                LogUtil.e("WebView-Scheme-js-" + uri.getScheme() + "-Authority-" + uri.getAuthority());
                                if (uri.getAuthority().equals("toCart")) {
                                    LogUtil.e("WebView-Scheme-toCart-" + uri.getScheme() + "-Authority-" + uri.getAuthority());
                                    toCart();
                                    LogUtil.e("js调用了Android的方法");
                                    Map<String, Object> params = new HashMap<>();
                                    for (String key : uri.getQueryParameterNames()) {
                                        params.put(key, uri.getQueryParameter("arg1"));
                                        LogUtil.e("webview传过来的参数-" + uri.getQueryParameter("arg1"));
                                        LogUtil.e("webview传过来的参数-" + uri.getQueryParameter("arg2"));
                                    }
                                } else if (uri.getAuthority().equals("goHome")) {
                                    LogUtil.e("WebView-Scheme-goHome-" + uri.getScheme() + "-Authority-" + uri.getAuthority());
                                    goHome();
                                } else if (uri.getAuthority().equals("pay")) {
                                    LogUtil.e("FgShopCart-getquery-orderId->" + uri.getQueryParameter("orderId"));
                                    LogUtil.e("FgShopCart-getquery-type->" + uri.getQueryParameter("type"));
                                    // type "0" selects WeChat Pay and "1" Alipay, as decided in
                                    // pay.
                                    pay(uri.getQueryParameter("orderId"), uri.getQueryParameter("type"));
                                } else if (uri.getAuthority().equals("goLogin")) {
                                    LogUtil.e("FgShopCart-getquery-goLogin->" + uri.getQueryParameter("goLogin"));
                                    goLogin();
                                } else if (uri.getAuthority().equals("shareToCircleFriends")) {
                                    LogUtil.e("FgShopCart-shareToCircleFriends-colorId->" + uri.getQueryParameter("colorId"));
                                    // The overlay stays visible until requestShareinfo gets its
                                    // response or error.
                                    loadingLl.setVisibility(View.VISIBLE);
                                    shareToCircleFriends(uri.getQueryParameter("colorId"));
                                } else if (uri.getAuthority().equals("shareToWx")) {
                                    loadingLl.setVisibility(View.VISIBLE);

                                    LogUtil.e("FgShopCart-shareToWx-colorId->" + uri.getQueryParameter("colorId"));
                                    shareToWx(uri.getQueryParameter("colorId"));
                                }
                                // These compareWebPro checks run after the if/else chain above, so
                                // an action matched there still falls through to them and to the
                                // final return true.
                                if (AppUtil.compareWebPro(uri, "js", "copyAddress")) {
                                    LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("copy"));
                                    AppUtil.copyText(WebViewAty.this, uri.getQueryParameter("copy"));
                                    return true;
                                }
                                if (AppUtil.compareWebPro(uri, "js", "makePhone")) {
                                    LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("phone"));
                                    makePhone(uri.getQueryParameter("phone"));
                                    return true;
                                }
                                if (AppUtil.compareWebPro(uri, "js", "playVidio")) {
                                    playVidio();
                                    return true;
                                }
                                if (AppUtil.compareWebPro(uri, "js", "setordertitle")) {
                                    setordertitle();
                                    return true;
                                }
                                if (AppUtil.compareWebPro(uri, "js", "goEvaluation")) {
                                    LogUtil.e("webviewaty-goEvaluation->" + uri.getQueryParameter("orderId"));
                                    goEvaluation(uri.getQueryParameter("orderId"));
                                    return true;
                                }
                                // js actions not recognised above are swallowed without any
                                // effect.
                                return true;
                            } else {
                                // Non-js URLs get the default WebViewClient handling and load in
                                // the WebView.
                                return super.shouldOverrideUrlLoading(view, urll);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Hides the overlay and reloads token and user id from preferences
                            // after each page, so a login completed on another screen is picked
                            // up.
                            loadingLl.setVisibility(View.GONE);
                            appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                            token = appSpContent.getString("WX_TOKEN", "");
                            userid = appSpContent.getString("WX_USER_ID", "");
                            super.onPageFinished(view, url);
                        }
                    });
                    // Handles BACK on key-up only, but returns true for both down and up, so the
                    // Activity never receives the BACK key while the WebView has focus.
                    webiew.setOnKeyListener((view, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            goBack();
                        }
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    });
                }
            });


        }
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    @OnClick({R.id.bttb_l_img_iv,
            R.id.bttb_l_img_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                goBack();
                break;
        }

    }

    /**
     * Opens the review page for orderid, passed in the "OderId" query, and closes this screen.
     */
    protected void goEvaluation(String orderid) {
        Intent webintent = new Intent(HflApplication.getAppContext(), WebViewEvaluationAty.class);
        webintent.putExtra("url", "https://m.shop.example/#reviews?OderId=" + orderid);
        startActivity(webintent);
        finish();
    }

    /**
     * Stores colorId in sharegoodsid, fetches that product, and hides the overlay on either
     * outcome; a successful body goes to executeRes, and exceptions thrown there are only logged.
     */
    void requestShareinfo(String type, String colorId) {
        sharegoodsid = colorId;
        LogUtil.e("requestShareinfo-colorId" + colorId);
        HttpUtil.getRequestString("https://api.shop.example/api/colorscheme/" + colorId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingLl.setVisibility(View.GONE);
                try {
                    LogUtil.e("requestShareinfo-response" + response);
                    executeRes(type, response, colorId);
                } catch (Exception e) {
                    LogUtil.e("requestShareinfo-Exception" + e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                loadingLl.setVisibility(View.GONE);
                ToastUtil.showResError();
            }
        });
    }


    /**
     * Expects JSON of the form
     * {"colorScheme":{"commodity":{"brand","style"},"recommend",…,"imageList":[…]}}. The title
     * becomes brand + "-" + style, e.g. "A" and "B" give "A-B"; the share URL carries colorId and
     * htmlType=share but no token. A JSON error is printed and nothing is shared.
     */
    private void executeRes(String sharetype, String response, String colorId) {
        try {
            JSONObject json = new JSONObject(response);
            sharetitlenew = json.getJSONObject("colorScheme").getJSONObject("commodity").getString("brand") + "-"
                    + json.getJSONObject("colorScheme").getJSONObject("commodity").getString("style");
            sharedesnew = json.getJSONObject("colorScheme").getString("recommend");
            // Token and user id are refreshed here even though the share URL leaves them out.
            appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
            token = appSpContent.getString("WX_TOKEN", "");
            userid = appSpContent.getString("WX_USER_ID", "");
            shareurlnew = "https://m.shop.example/#/Mall?" + "colorId=" + colorId + "&htmlType=share";
            try {
                // get(0) throws on an empty imageList; that is caught below and shows an error
                // toast, so no download or share follows.
                shareimgnew = json.getJSONObject("colorScheme").getJSONArray("imageList").get(0).toString();
                // Stored in the field because rdownimg reads this.sharetype, not the parameter.
                this.sharetype = sharetype;
                LogUtil.e("sharetype-" + sharetype);

                handler.post(rdownimg);
            } catch (Exception e) {
                ToastUtil.showResError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the first product image to "goods_img.png" under the app's files/shareimg folder,
     * overwriting the previous one, then dispatches on sharetype. A download error is only logged,
     * so no share happens.
     */
    private Runnable rdownimg = new Runnable() {
        public void run() {
            LogUtil.e("rdowning-shareimgnew-" + shareimgnew);
            if (shareimgnew != null)
            HttpUtil.downloadFile(shareimgnew,
                    new FileCallBack("/data/data/com.jalvera.heifengli/files/shareimg", "goods_img.png") {

                        @Override
                        public void onError(Call call, Response response,
                                            Exception e, int id) {
                            LogUtil.e("rdowning-Exception-" + e + "-response-" + response + "-call-" + call);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            LogUtil.e("rdowning-" + response);
                            LogUtil.e("sharetype-" + sharetype);
                            if (sharetype.equals("circlefirends")) {
                                toShareCircleFirends();
                            } else if (sharetype.equals("Wxfirends")) {
                                toShareToWx();
                            }

                        }
                    });
        }
    };




    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    final void makePhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fetches a response string and hands it unchanged to VideoDialog; any exception while
     * building or showing the dialog is ignored.
     */
    void playVidio() {
        HttpUtil.getRequestString("https://api.shop.example/api/appgetmp4", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    dialog = new VideoDialog(WebViewAty.this, response, R.style.dialog);
                    dialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                ToastUtil.showResError();
            }
        });
    }


    /**
     * Acts only when the stored token is empty. It opens the login screen with the cart tab and
     * the title; for product pages it also passes url, colorId, img and name so the page can be
     * reopened, then closes this screen. With a token present, nothing happens.
     */
    final void goLogin() {
        LogUtil.e("FgShell-goLogin-");
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        if (token.equals("")) {
            Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
            intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
            intent.putExtra("title", title);
            if (title.equals("商品详情") || title.equals("cate8imgcard")) {
                intent.putExtra("url", url);
                intent.putExtra("colorId", getIntent().getExtras().getString("colorId", ""));
                intent.putExtra("img", share_data_img);
                intent.putExtra("name", sharetitle);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * 调起支付宝支付
     */
    private void requestAliPay(String orderInfo) {
        LogUtil.e("AliPay-requestAliPay>-------------");
        appSpContent.edit().putString("WHERE", "mybuy").apply();
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(WebViewAty.this);

            // Blocks this worker thread until the Alipay flow returns.
            Map<String, String> payResultMap = alipay.payV2(orderInfo, true);
            String result = String.valueOf(payResultMap);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
            // Result handling touches views and starts activities, so it is moved back to the UI
            // thread.
            runOnUiThread(() -> {
                try {
                    PayResult payResult = new PayResult(payResultMap);
                    payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e("AliPay-resultStatus>" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success clears cancelalipay, reloads the page, opens the order details
                        // and closes this screen.
                        cancelalipay = false;
                        webiew.reload();
                        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                        orderid = appSpContent.getString("ORDER_ID", "");
                        LogUtil.e("WxPayEntryAty-pay-ok-orderid>" + orderid);
                        Intent intent = new Intent(WebViewAty.this, OrderWebAty.class);
                        intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("title", "订单详情");
                        startActivity(intent);
                        Toast.makeText(WebViewAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Any other status counts as cancelled: the flag is set, the order details
                        // open, and this screen closes.
                        cancelalipay = true;
                        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                        orderid = appSpContent.getString("ORDER_ID", "");
                        LogUtil.e("WxPayEntryAty-pay-cancel-orderid>" + orderid);
                        Intent intent = new Intent(WebViewAty.this, OrderWebAty.class);
                        intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("title", "订单详情");
                        startActivity(intent);
                        Toast.makeText(WebViewAty.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    cancelalipay = true;
                    appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                    orderid = appSpContent.getString("ORDER_ID", "");
                    LogUtil.e("AliPay-pay-cancel-orderid>" + orderid);
                    Intent intent = new Intent(WebViewAty.this, OrderWebAty.class);
                    intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("title", "订单详情");
                    startActivity(intent);
                }
            });
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 发起支付
     */
    final void pay(String orderid, String type) {
        LogUtil.e("FgShopCart-pay-orderId->" + orderid);
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        appSpContent.edit().putString("ORDER_ID", orderid).apply();
        ReqWxPayBean body = new ReqWxPayBean();
        body.setId(orderid);
        String token = appSpContent.getString("WX_TOKEN", "");
        if (type.equals("0")) {
            requestWxPayinfo(token, body.toString());
        } else if (type.equals("1")) {
            requestAliPayinfo(token, body.toString());
        }
    }

    /**
     * 请求微信支付接口
     */
    private void requestWxPayinfo(String token, String body) {

        HttpUtil.postRequestString("https://api.shop.example/api/apporderwxpay", token, body, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("submitOrder===e=" + e);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("submitOrder===response=" + response);
                try {
                    WxPayReqBean bean = new Gson().fromJson(response, WxPayReqBean.class);
                    requestWXPay(bean);
                } catch (Exception e) {
                    ToastUtil.show(WebViewAty.this, "支付信息获取失败");
                }

            }
        });
    }

    /**
     * 请求支付宝支付接口
     */
    private void requestAliPayinfo(String token, String body) {
        appSpContent.edit().putBoolean("CANCELWXPAY", false).apply();
        HttpUtil.postRequestString("https://api.shop.example/api/apporderzfbpay", token, body, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("submitOrder===e=" + e);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("submitOrder===response=" + response);
                try {
                    AliPayReqBean bean = new Gson().fromJson(response, AliPayReqBean.class);
                    requestAliPay(bean.getOrderInfo());
                } catch (Exception e) {
                    ToastUtil.show(WebViewAty.this, "支付信息获取失败");
                }

            }
        });
    }

    /**
     * 开始微信支付
     */
    private void requestWXPay(WxPayReqBean bean) {
        appSpContent.edit().putString("WHERE", "mybuy").apply();
        if (bean.getCode() != 0) {
            Toast.makeText(this, "支付信息获取失败", Toast.LENGTH_SHORT).show();
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            api.handleIntent(getIntent(), this);
            api.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = bean.getPrepare().getPrepayId();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getPrepare().getNonceStr();
            request.timeStamp = bean.getPrepare().getTimeStamp();
            request.sign = bean.getPrepare().getAppSign();
            api.sendReq(request);
        }
    }


    /**
     * When opened with the extra name "WebViewPhotoAty", this behaves like back. Otherwise it
     * stores HOME_FG under "IN_TAB_HIDE_APP", opens MainAty on the home tab and closes this
     * screen.
     */
    final void goHome() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("name", "") != null && extras.getString("name", "").equals("WebViewPhotoAty")) {
            goBack();
        } else {

            LogUtil.e("webview-前端调用了跳转到首页");
            Intent intent = new Intent(this, MainAty.class);
            appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.HOME_FG).apply();
            intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
            startActivity(intent);
            finish();
        }
    }

    final void setordertitle() {
        awvBttb.setBttbCenTxtTv("订单详情");
    }


    @Override
    protected void otherDestroy() {
        webiew.destroy();
    }

    /**
     * Reached from goBack when the WebView has no history. It checks, in order: where "search"
     * finishes; where "mine" jumps to the Mine tab; then the title switch; then the history check
     * again. An exception inside the "mine" check is ignored.
     */
    void clickback() {
        LogUtil.e("4webiew.canGoBack()>>>>" + this.title);
        if (where != null && where.equals("search")) {
            finish();
        } else {
            try {
                if (mine != null && where.equals("mine")) {
                    Intent intent = new Intent(this, MainAty.class);
                    intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
                    startActivity(intent);
                    finish();
                    return;
                }
            } catch (Exception e) {
            }

            // finish() does not leave the method, so the history check below still runs for these
            // titles.
            switch (title) {

                case "商品详情":
                case "cate8imgcard":
                case "banner":
                    finish();
                    break;
                case "我买到的":
                    awvBttb.setBttbCenTxtTv("我买到的");
                    break;

            }


            if (webiew.canGoBack()) {
                LogUtil.e("33webiew.canGoBack()>>>>" + this.title);
                // "IS_TO_MAIN" records false while navigation stays inside the page and true once
                // this screen hands off.
                appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
                webiew.goBack();
            } else {
                LogUtil.e("5webiew.canGoBack()>>>>" + this.title);
                // A non-empty title lets goMine choose a destination; an empty title just closes
                // the screen.
                if (!this.title.equals("")) {
                    goMine();
                } else {
                    finish();
                }
                appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
            }
        }
    }

    /**
     * Central back handler, used by the BACK key, the title-bar icon, onBackPressed and goHome.
     * With history, it steps back one page; product and banner titles then also close the screen,
     * and the account titles restore the title text that setordertitle may have replaced. Without
     * history, clickback decides.
     */
    protected void goBack() {
        if (webiew.canGoBack()) {
            LogUtil.e("3webiew.canGoBack()>>>>" + this.title);
            appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
            webiew.goBack();
            switch (title) {
                case "商品详情":
                case "cate8imgcard":
                case "banner":
                    LogUtil.e("WebViewAty>>>>" + this.title);
                    finish();
                    break;
                case "我买到的":
                    awvBttb.setBttbCenTxtTv("我买到的");
                    break;
                case "优惠券":
                    awvBttb.setBttbCenTxtTv("优惠券");
                    break;
                case "我卖出的":
                    awvBttb.setBttbCenTxtTv("我卖出的");
                    break;

            }
        } else {
            LogUtil.e("5webiew.canGoBack()>>>>" + this.title);
            clickback();
            appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
        }
    }

    /**
     * Maps the title to a destination: the two app-name titles and product detail go to the home
     * tab, the account pages go to the Mine tab, and "cate8imgcard" opens Cate8imgAty. Any other
     * title does nothing here.
     */
    private void goMine() {
        switch (title) {
            case "黑凤梨美妆":
            case "黑凤梨":
                Intent intent = new Intent(this, MainAty.class);
                intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
                startActivity(intent);
                finish();
                break;
            case "优惠券":
            case "我买到的":
            case "我卖出的":
            case "我的余额":
                LogUtil.e("WebViewAty-返回到我的界面");
                intent = new Intent(this, MainAty.class);
                intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
                startActivity(intent);
                finish();
                break;
            case "商品详情":
                intent = new Intent(this, MainAty.class);
                intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
                startActivity(intent);
                finish();
                break;
            case "cate8imgcard":
                startActivity(new Intent(this, Cate8imgAty.class));
                finish();
                break;
        }

    }

    /**
     * Stores CART_FG under "IN_TAB_HIDE_APP". A logged-in user with a phone number goes to the
     * cart tab, a logged-in user without one goes to phone binding, and anyone else goes to login.
     * This screen stays open in every branch.
     */
    void toCart() {
        appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.CART_FG).apply();
        unionid = appSpContent.getString("WX_UNIONID", "");
        mobile = appSpContent.getString("USER_PHONE", "");
        if (AppUtil.IsLogin(unionid) && !mobile.equals("")) {
            LogUtil.e("click-tocart-" + unionid);
            LogUtil.e("webview-前端调用了跳转到购物车");
            Intent intent = new Intent(this, MainAty.class);
            intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
            startActivity(intent);
        } else if (AppUtil.IsLogin(unionid)) {
            if(mobile.equals("")){
                startActivity(new Intent(this, BindPhoneNumberAty.class));

            }else {
                LogUtil.e("click-tologin-" + unionid);
                Intent intent = new Intent(this, WxLoginActivity.class);
                intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
                intent.putExtra("title", title);
                if (title.equals("商品详情") || title.equals("cate8imgcard")) {
                    intent.putExtra("url", url);
                    intent.putExtra("img", share_data_img);
                    intent.putExtra("name", sharetitle);
                }
                startActivity(intent);
            }


        } else {
            LogUtil.e("click-tologin-" + unionid);
            Intent intent = new Intent(this, WxLoginActivity.class);
            intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
            intent.putExtra("title", title);
            // In this branch, url, colorId, img and name are forwarded only for the title "商品详情".
            if (title.equals("商品详情")) {
                intent.putExtra("url", url);
                intent.putExtra("colorId", getIntent().getExtras().getString("colorId", ""));
                intent.putExtra("img", share_data_img);
                intent.putExtra("name", sharetitle);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    /**
     * Starts the share chain for Moments; the actual share happens in toShareCircleFirends once
     * the image download succeeds.
     */
    final void shareToCircleFriends(String colorId) {
        requestShareinfo("circlefirends", colorId);
    }

    /**
     * Builds a WeChat webpage message from the fields executeRes filled. org.json returns the text
     * "null" for a JSON null recommend, which is shown as an empty description.
     */
    void toShareCircleFirends() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();

        LogUtil.e("shareToCircleFriends-shareurlnew" + shareurlnew.replace("&token=" + token, ""));
        LogUtil.e("shareToCircleFriends-sharetitlenew" + sharetitlenew);
        LogUtil.e("shareToCircleFriends-sharedesnew" + sharedesnew);


        webpage.webpageUrl = shareurlnew;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = sharetitlenew;
        if (sharedesnew.equals("null")) {
            msg.description = "";
        } else {
            msg.description = sharedesnew;
        }
        LogUtil.e("shareToCircleFriends-sharedesnew" + msg.description);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The decoder rounds 3 down to a power of two, 2, so a 900×900 image decodes at 450×450
        // for the thumbnail.
        opts.inSampleSize = 3;
        String filePath = "/data/data/com.jalvera.heifengli/files/shareimg/goods_img.png";
        msg.thumbData = AppUtil.bmpToByteArray(BitmapFactory.decodeFile(filePath, opts),
                true);

        LogUtil.e("WXshare-=msg.thumbData=" + msg.thumbData);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = AppUtil.buildTransaction("wxWebpageObject");

        req.message = msg;
        // The Timeline scene posts to WeChat Moments, not to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     * Starts the share chain for a WeChat chat; toShareToWx runs after the image download.
     */
    final void shareToWx(String colorId) {

        requestShareinfo("Wxfirends", colorId);
    }

    /**
     * Same message building as toShareCircleFirends, but sent to a chat session. The bitmap is
     * null if the file is missing or cannot be decoded.
     */
    void toShareToWx() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();

        LogUtil.e("sharetoShareToWx-shareurlnew" + shareurlnew.replace("&token=" + token, ""));
        LogUtil.e("sharetoShareToWx-sharetitlenew" + sharetitlenew);


        webpage.webpageUrl = shareurlnew;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = sharetitlenew;
        if (sharedesnew.equals("null")) {
            msg.description = "";
        } else {
            msg.description = sharedesnew;
        }
        LogUtil.e("sharetoShareToWx-sharedesnew" + msg.description);
        String filePath = "/data/data/com.jalvera.heifengli/files/shareimg/goods_img.png";

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 3;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);
        LogUtil.e("WXshare-=msg.thumbData=" + bmp);
        msg.thumbData = AppUtil.bmpToByteArray(bmp,
                true);
        LogUtil.e("WXshare-=msg.thumbData=" + msg.thumbData);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = AppUtil.buildTransaction("wxWebpageObject");

        req.message = msg;
        // The Session scene sends the message to a chat chosen in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);


    }

    /**
     * Both IWXAPIEventHandler callbacks are empty, so requests and responses that arrive through
     * handleIntent are dropped.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

}
