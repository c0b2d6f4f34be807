package com.jalvera.heifengli.module.webview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.AliPayReqBean;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.WxPayReqBean;
import com.jalvera.heifengli.module.mine.ReqWxPayBean;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.PayResult;
import com.jalvera.heifengli.utils.ToastUtil;
import com.jalvera.heifengli.utils.WebViewSet;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WebViewCartAty extends BaseAty implements IWXAPIEventHandler {
    @BindView(R.id.fsc_srl)
    SmartRefreshLayout fscSrl;
    @BindView(R.id.fsc_bttb)
    BaseTopTitleBar fsBttb;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    WebViewSet webViewSet = new WebViewSet();
    /**
     * Reassigned from the "Sp_Content" file by loadUrl, onPageFinished, onResume and pay. Since
     * onResume always assigns it, directly or through loadUrl, clickBack, goHome and the payment
     * requests can write to it without a null check.
     */
    SharedPreferences appSpContent;
    /**
     * Set true when an Alipay result has any status other than 9000 or its handling throws;
     * onResume then opens the order details instead of reloading the cart page.
     */
    boolean cancelalipay = false;
    Handler mHandler = new Handler();
    private String fragmentText;
    private AtyMgrApplication mgrApplication = new AtyMgrApplication();
    private int SDK_PAY_FLAG = 1001;
    /**
     * Holds the ORDER_ID that pay saved, read back to build the order detail URL.
     */
    String orderid = "";
    String token = "none";
    String userid = "none";


    @Override
    protected void initView() {
        setContentView(R.layout.aty_web_view_cart);
        ButterKnife.bind(this);
        setTitle1();
        // Refresh and load-more start disabled. The listener is still registered so that, once
        // refresh is enabled, a pull reloads the page and the header closes after a 1000 ms delay.
        fscSrl.setEnableRefresh(false);
        fscSrl.setEnableLoadMore(false);
        fscSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUrl(true);
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    void loadUrl(boolean onRefresh) {
        loadingLl.setVisibility(View.VISIBLE);
        // Credentials are read again on every load, so a login saved since the last load reaches
        // the URL. A missing key gives an empty string, e.g. "...confirmOrder?token=&userId=".
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        String url = "https://m.shop.example/#/confirmOrder?token=" + token + "&userId=" + userid;
        LogUtil.e("WebViewCartAty--->userId=" + userid);
        if (onRefresh) {
            webViewSet.onProgresser(HflApplication.getAppContext(), null, webview, url, onRefresh, 0);
        } else {
            webViewSet.onProgresser(HflApplication.getAppContext(), null, webview, url, false, 0);
        }
        // Posting defers the client and key-listener setup to the WebView's message queue, so they
        // take effect after onProgresser has been called. Each loadUrl call installs a new client
        // and listener, which replace the old ones.
        webview.post(new Runnable() {
            @Override
            public void run() {
                loadingLl.setVisibility(View.VISIBLE);
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        LogUtil.e("WebView-Scheme-" + uri.getScheme() + "-Authority-" + uri.getAuthority());
                        if (uri.getScheme().equals("js")) {
                            if (uri.getAuthority().equals("pay")) {
                                LogUtil.e("FgShopCart-getquery-orderId->" + uri.getQueryParameter("orderId"));
                                LogUtil.e("FgShopCart-getquery-type->" + uri.getQueryParameter("type"));
                                pay(uri.getQueryParameter("orderId"), uri.getQueryParameter("type"));

                                LogUtil.e("js调用了Android的方法");
                                Map<String, String> params = new HashMap<>();
                                for (String key : uri.getQueryParameterNames()) {
                                    params.put(key, uri.getQueryParameter("arg1"));
                                    LogUtil.e("webview传过来的参数-" + uri.getQueryParameter("arg1"));
                                    LogUtil.e("webview传过来的参数-" + uri.getQueryParameter("arg2"));
                                }
                            } else if (uri.getAuthority().equals("goHome")) {
                                goHome();
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Once a page completes, hides the loading overlay and reloads the token
                        // and user id fields from preferences.
                        loadingLl.setVisibility(View.GONE);
                        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
                        token = appSpContent.getString("WX_TOKEN", "");
                        userid = appSpContent.getString("WX_USER_ID", "");

                        super.onPageFinished(view, url);
                    }
                });
                webview.setOnKeyListener((v, keyCode, event) -> {
                    // Acts only on the key's release, so one press triggers a single clickBack;
                    // returning false leaves the event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        LogUtil.e("WebViewCartAty1-goback-webview.setOnKeyListener()");
                        clickBack();
                    }
                    return false;
                });
            }
        });
    }

    /**
     * Steps back through the page history while the WebView has any. Otherwise it sets IS_TO_MAIN,
     * destroys the WebView, opens MainAty on the cart tab and finishes this activity.
     */
    final void clickBack() {
        if (webview.canGoBack()) {
            //返回键退回
            appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
            LogUtil.e("WebViewCartAty1-goback-webview.canGoBack()");
            // loadUrl is called before goBack, so a new load of the confirmation page starts and
            // then the history step is issued.
            loadUrl(false);
            webview.goBack();
        } else {
            appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
            appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
            LogUtil.e("WebViewCartAty1-goback-webview.uncanGoBack()");
            webview.destroy();

            //添加一个对应上的新的Activity
            Intent intent = new Intent(this, MainAty.class);
            intent.putExtra("MainAty", HttpUrlConstants.CART_FG);//目前是第四个
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("WebViewCartAty-onStop()");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        // Runs on every return to the foreground, including coming back from a payment app. A
        // cancelled Alipay result sends the user to the order details; otherwise the confirmation
        // page is rebuilt.
        super.onResume();
        if (cancelalipay) {
            LogUtil.e("WebViewCartAty333333333333333");
            ToastUtil.show0("支付已取消");

            // The same file, in the same mode, that loadUrl reads.
            appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
            // ORDER_ID was stored by pay, so this is the order of the latest payment attempt; the
            // empty default gives "...OderInfo?OderId=".
            orderid = appSpContent.getString("ORDER_ID", "");
            LogUtil.e("WebViewCartAtyWebViewCartAty--orderid>" + orderid);
            //添加一个对应上的新的Activity
            Intent intent = new Intent(this, OrderWebAty.class);
            intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
            intent.putExtra("orderid", orderid);
            intent.putExtra("title", "订单详情");
            startActivity(intent);
            mgrApplication.addDestoryActivity(this, "WebViewCartAty");
        } else {
            loadUrl(false);
        }
    }


    /**
     * Runs the Alipay order string through the SDK on a worker thread, then reacts to the result
     * on the main thread.
     */
    private void requestAliPay(String orderInfo) {
        appSpContent.edit().putString("WHERE", "cart").apply();
        cancelalipay = false;
        appSpContent.edit().putBoolean("CANCELWXPAY", false).apply();
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(WebViewCartAty.this);
            // payV2 blocks until the user leaves the payment UI, which is why this runnable runs
            // on its own thread; passing true asks the SDK to show its loading indicator.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            // The result string goes to mHandler, and the result map is handled below on the main
            // thread.
            msg.what = SDK_PAY_FLAG;
            msg.obj = String.valueOf(result);
            mHandler.sendMessage(msg);

            runOnUiThread(() -> {
                try {
                    //取得阿里器返回的信息
                    PayResult payResult = new PayResult(result);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        cancelalipay = false;
                        webview.reload();
                        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                        orderid = appSpContent.getString("ORDER_ID", "");
                        LogUtil.e("WebViewCartAty-pay-ok-orderid>" + orderid);

                        //添加一个对应上的新的Activity
                        Intent intent = new Intent(this, OrderWebAty.class);
                        intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("title", "订单详情");
                        startActivity(intent);

                        Toast.makeText(WebViewCartAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Any status other than 9000 counts as not paid. This branch sets the flag
                        // that onResume checks and, like the success branch, opens the order
                        // details and finishes.
                        cancelalipay = true;
                        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                        orderid = appSpContent.getString("ORDER_ID", "");
                        LogUtil.e("WebViewCartAty-pay-cancel-orderid>" + orderid);

                        //添加一个对应上的新的Activity
                        Intent intent = new Intent(this, OrderWebAty.class);
                        intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("title", "订单详情");
                        startActivity(intent);

                        Toast.makeText(WebViewCartAty.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    // If PayResult cannot read the map, only the flag is set, and the activity
                    // stays on the confirmation page.
                    cancelalipay = true;
                }
            });

        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Stores the order id first, so the Alipay result and onResume can build the order detail URL.
     * It then requests signing data for the chosen method: type "0" goes to WeChat, "1" goes to
     * Alipay, and any other value sends nothing.
     */
    final void pay(String orderId, String type) {
        LogUtil.e("FgShopCart-pay-orderId->" + orderId);

        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        appSpContent.edit().putString("ORDER_ID", orderId).apply();

        ReqWxPayBean reqWxPayBean = new ReqWxPayBean();
        reqWxPayBean.setId(orderId);
        String wxToken = appSpContent.getString("WX_TOKEN", "");
        LogUtil.e("submitOrder===token=" + (TextUtils.isEmpty(wxToken) ? "" : "***"));
        if (type.equals("0")) {
            requestWxPayinfo(wxToken, reqWxPayBean.toString());
        } else if (type.equals("1")) {
            requestAliPayinfo(wxToken, reqWxPayBean.toString());
        }
    }



    /**
     * Posts the order to the WeChat pay endpoint with the token and passes the parsed reply to
     * requestWXPay. A JSON parse error, or any exception thrown inside requestWXPay, ends in the
     * same failure toast.
     */
    private void requestWxPayinfo(String token, String data) {
        LogUtil.e("submitOrder===token=" + (TextUtils.isEmpty(token) ? "" : "***"));
        HttpUtil.postRequestString("https://api.shop.example/api/apporderwxpay", token, data, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("submitOrder===e=" + e);
                ToastUtil.showResError();
            }


            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("submitOrder===response=" + response);
                try {
                    WxPayReqBean payReq = new Gson().fromJson(response, WxPayReqBean.class);
                    requestWXPay(payReq);
                }catch (Exception e){
                    ToastUtil.show(WebViewCartAty.this, "支付信息获取失败");
                }
            }
        });
    }

    /**
     * Same flow for Alipay: the reply's order string goes to requestAliPay. A parse error, or an
     * empty reply that leaves payReq null, shows the failure toast.
     */
    private void requestAliPayinfo(String token, String data) {
        HttpUtil.postRequestString("https://api.shop.example/api/apporderzfbpay", token, data, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("submitOrder===e=" + e);
                ToastUtil.showResError();
            }


            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("submitOrder===response=" + response);
                try {
                    AliPayReqBean payReq = new Gson().fromJson(response, AliPayReqBean.class);
                    requestAliPay(payReq.getOrderInfo());
                }catch (Exception e){
                    ToastUtil.show(WebViewCartAty.this, "支付信息获取失败");
                }


            }
        });
    }


    /**
     * Left empty: requestWXPay passes this activity to handleIntent, but the WeChat callbacks do
     * nothing here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Saves the home tab as the one to show and opens MainAty on it; unlike clickBack, this does
     * not finish the activity.
     */
    final void goHome() {
        LogUtil.e("webview-前端调用了跳转到首页");
        //添加一个对应上的新的Activity
        Intent intent = new Intent(this, MainAty.class);
        appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.HOME_FG).apply();
        intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
        startActivity(intent);
    }


    /**
     * The empty body means the system back action does not close this activity; back goes through
     * clickBack, from the WebView key listener or the title-bar views.
     */
    @Override
    public void onBackPressed() {
    }

    private void setTitle1() {
        fsBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fsBttb.setBttbCenTxtTv(getResources().getString(R.string.confirmorder));
        fsBttb.setBttbLImgIvVisi(View.VISIBLE);

    }

    private void requestWXPay(WxPayReqBean wxPayReqBean) {
        appSpContent.edit().putString("WHERE", "cart").apply();
        // A non-zero code from the server means there is no usable prepay data, so nothing is sent
        // to WeChat.
        if (wxPayReqBean.getCode() != 0) {
            Toast.makeText(this, "支付信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The WeChat API is created, given the current intent with this activity as handler, and
        // registered with the app id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        api.handleIntent(getIntent(), this);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = "YOUR_WX_PARTNER_ID";
        request.prepayId = wxPayReqBean.getPrepare().getPrepayId();
        // The package field is the fixed value the WeChat SDK expects for app payments. The other
        // fields, including the signature, come from the server's prepare block.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayReqBean.getPrepare().getNonceStr();
        request.timeStamp = wxPayReqBean.getPrepare().getTimeStamp();
        request.sign = wxPayReqBean.getPrepare().getAppSign();
        api.sendReq(request);
    }

    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                LogUtil.e("WebViewCartAty2-goback-webview.uncanGoBack()");
                this.clickBack();
                break;
        }
    }
}
