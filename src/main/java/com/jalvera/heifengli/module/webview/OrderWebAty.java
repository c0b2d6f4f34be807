package com.jalvera.heifengli.module.webview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.AliPayReqBean;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.WxPayReqBean;
import com.jalvera.heifengli.module.mine.ReqWxPayBean;
import com.jalvera.heifengli.utils.AppUtil;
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

/**
 * Also serves as the WeChat event handler passed to handleIntent in requestWXPay, but onReq and
 * onResp are empty, so nothing delivered that way is acted on.
 */
public class OrderWebAty extends BaseAty implements IWXAPIEventHandler {
    @BindView(R.id.aow_title_bttb)
    BaseTopTitleBar awvBttb;
    @BindView(R.id.aow_webview)
    WebView webiew;
    @BindView(R.id.aow_progressBar)
    ProgressBar progressBar;

    private WebViewSet webViewSet = new WebViewSet();
    private String url;
    private String orderid;
    private SharedPreferences appSpContent;
    /**
     * Used only to close the activity tracked under the name WebViewCartAty when this screen
     * starts.
     */
    private AtyMgrApplication mgrApplication = new AtyMgrApplication();

    @Override
    protected void initView() {
        setContentView(R.layout.aty_order_web);
        ButterKnife.bind(this);
        setTitle1();
    }

    /**
     * Shows the left back area of the title bar and registers this activity as the left-image
     * listener, so those taps reach onClick.
     */
    private void setTitle1() {
        awvBttb.setBttbLImgIvImgListen(this);
        awvBttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
        awvBttb.setBttbLLIvVisi(View.VISIBLE);
        awvBttb.setBttbLLIvVisi(View.VISIBLE);
    }


    @Override
    protected void initData() {
        // Closes any activity tracked as WebViewCartAty before the page is loaded.
        mgrApplication.destoryActivity("WebViewCartAty");
        //正常启动
        iscancelpay();
    }


    /**
     * Repeats the check from initData, so returning from a payment app re-evaluates both cancel
     * flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //切换后台/回话启动
        iscancelpay();
    }

    /**
     * CANCELWXPAY takes priority: when true, the WebView steps back one page and analysisdata
     * reloads from the intent. Otherwise, if the last Alipay attempt was not successful, a toast
     * is shown and the activity finishes. With neither flag set, the page loads normally. Within
     * this class, CANCELWXPAY is reset to false only in requestAliPayinfo.
     */
    private void iscancelpay() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        if (appSpContent.getBoolean("CANCELWXPAY", false)) {
            LogUtil.e("bbbbbbbbbbbbbbbbb");
            webiew.goBack();
            analysisdata();
        } else {
            if (cancelalipay) {
                LogUtil.e("2222222222222");
                ToastUtil.show0("支付已取消");
                finish();
            } else {
                LogUtil.e("44444444444444");
                analysisdata();
            }
        }
    }

    /**
     * what value of the message that requestAliPay posts to mHandler, carrying the raw result map
     * as text.
     */
    private int SDK_PAY_FLAG = 1001;
    /**
     * Starts false and is set on the UI thread after each Alipay call. It stays false only when
     * the result status is "9000". Any other status, or an exception while reading the result,
     * sets it to true.
     */
    boolean cancelalipay = false;

    /**
     * payV2 blocks until the payment screen returns, so it runs on a new thread. Its result map is
     * then both posted to mHandler and examined on the UI thread.
     */
    private void requestAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderWebAty.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String pay_result = String.valueOf(result);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = pay_result;
                mHandler.sendMessage(msg);

                // The flag and the toast are updated on the UI thread, the same thread on which
                // onResume later reads cancelalipay.
                runOnUiThread(() -> {
                    try {

                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            cancelalipay = false;
                            Toast.makeText(OrderWebAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            cancelalipay = true;
                            Toast.makeText(OrderWebAty.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        cancelalipay = true;
                    }
                });

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built during field initialization, so it uses the looper of the thread that constructs the
     * activity.
     */
    Handler mHandler = new Handler();//会报黄，看是否要指定looper

    /**
     * Saves orderId as ORDER_ID and uses the toString of a ReqWxPayBean holding it as the body for
     * both payment types. payType "0" goes to WeChat and "1" to Alipay. Any other value does
     * nothing, and a null payType throws on equals. The token comes from WX_TOKEN, which is an
     * empty string when absent.
     */
    private void pay(String orderId, String payType) {
        LogUtil.e("FgShopCart-pay-orderId->" + orderId);
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        appSpContent.edit().putString("ORDER_ID", orderId).apply();

        ReqWxPayBean reqBean = new ReqWxPayBean();
        reqBean.setId(orderId);
        String token = appSpContent.getString("WX_TOKEN", "");

        if (payType.equals("0")) {
            //微信支付
            requestWxPayinfo(token, reqBean.toString());
        } else if (payType.equals("1")) {
            //支付宝
            requestAliPayinfo(token, reqBean.toString());
        }
    }


    /**
     * A network error shows the generic error toast. A reply that fails to parse, or any exception
     * thrown while building the WeChat request, shows the fetch-failed toast instead.
     */
    private void requestWxPayinfo(String token, String requestBody) {
        HttpUtil.postRequestString("https://api.shop.example/api/apporderwxpay", token, requestBody, new StringCallback() {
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
                    ToastUtil.show(OrderWebAty.this, "支付信息获取失败");
                }
            }
        });
    }

    private void requestAliPayinfo(String token, String requestBody) {
        // Cleared before the Alipay attempt so that a later resume does not take the WeChat branch
        // of iscancelpay and step the WebView back.
        appSpContent.edit().putBoolean("CANCELWXPAY", false).apply();

        HttpUtil.postRequestString("https://api.shop.example/api/apporderzfbpay", token, requestBody, new StringCallback() {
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
                    // The order string from the reply is passed unchanged to payV2.
                    requestAliPay(bean.getOrderInfo());
                } catch (Exception e) {
                    ToastUtil.show(OrderWebAty.this, "支付信息获取失败");
                }
            }
        });

    }

    /**
     * Only a reply with code 0 leads to a payment request. The prepay id, nonce, timestamp and
     * sign all come from getPrepare(), so code 0 without a prepare object throws, and the caller's
     * catch turns that into the fetch-failed toast.
     */
    private void requestWXPay(WxPayReqBean bean) {
        if (bean.getCode() != 0) {
            Toast.makeText(OrderWebAty.this, "支付信息获取失败", Toast.LENGTH_SHORT).show();
        } else {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            msgApi.handleIntent(getIntent(), this);
            // 将该app注册到微信
            msgApi.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();//调用微信支付接口
            request.appId = "YOUR_WX_APP_ID";//appid
            request.partnerId = "YOUR_WX_PARTNER_ID";//商业账号号码
            request.prepayId = bean.getPrepare().getPrepayId();//将事先得到的预支付id给微信
            request.packageValue = "Sign=WXPay";//固定写法
            request.nonceStr = bean.getPrepare().getNonceStr();//随机字符串
            request.timeStamp = bean.getPrepare().getTimeStamp();//时间戳
            request.sign = bean.getPrepare().getAppSign();//签名信息
            msgApi.sendReq(request);//将请求传入微信支付接口
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Runs only when the intent has extras: it reads title (defaulting to the app name), url and
     * orderid, loads url through webViewSet, and installs the js: interceptor. Without extras
     * nothing is loaded and the title stays unset.
     */
    private void analysisdata() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title", getResources().getString(R.string.app_name));
            LogUtil.e(title + "-" + getResources().getString(R.string.app_name));
            awvBttb.setBttbCenTxtTv(title);
            url = getIntent().getExtras().getString("url", "");
            orderid = getIntent().getExtras().getString("orderid", "");
            LogUtil.e("OrderWebAty>" + url);

            webViewSet.onProgresser(this, progressBar, webiew, url, false, 0);
            // A WebView keeps only the last client set, so this one replaces any client installed
            // before it.
            webiew.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri webUri = Uri.parse(url);
                    if (webUri.getScheme().equals("js")) {
                        if (webUri.getAuthority().equals("webview")) {
                            LogUtil.e("OrderWebAty-orderid->" + orderid);
                            //通过shouldOverrideUrlLoading 方法来拦截 url 请求，解析获取 js 想要传递的参数值
                            LogUtil.e("js调用了Android的方法");
                            Map<String, Object> params = new HashMap<>();
                            for (String key : webUri.getQueryParameterNames()) {
                                params.put(key, webUri.getQueryParameter("arg1"));
                                LogUtil.e("webview传过来的参数-" + webUri.getQueryParameter("arg1"));
                                LogUtil.e("webview传过来的参数-" + webUri.getQueryParameter("arg2"));
                            }
                        } else if (webUri.getAuthority().equals("pay")) {//支付
                            LogUtil.e("FgShopCart-getquery-orderId->" + webUri.getQueryParameter("orderId"));
                            LogUtil.e("FgShopCart-getquery-type->" + webUri.getQueryParameter("type"));
                            pay(webUri.getQueryParameter("orderId"), webUri.getQueryParameter("type"));

                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }


    /**
     * Both the left image and its container lead to turnTo, the same path as the system back key.
     */
    @Override
    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                turnTo();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the exit by the WHERE preference. "cart" starts MainAty with CART_FG as its MainAty
     * extra and leaves this activity open. Any other value, including the empty default, just
     * finishes.
     */
    public void turnTo() {
        Intent intent = new Intent(this, MainAty.class);
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        String where = appSpContent.getString("WHERE", "");
        LogUtil.e("orderwebaty-where" + where);
        switch (where) {
            case "cart":
                LogUtil.e("orderwebaty-cart");
                intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
                startActivity(intent);
                break;
            default:
                LogUtil.e("orderwebaty-defalut");
                finish();
                break;

        }
    }

    /**
     * super is not called, so the back key neither walks the WebView history nor finishes
     * directly; turnTo decides.
     */
    @Override
    public void onBackPressed() {
        turnTo();
    }

    @Override
    protected void otherDestroy() {

    }
}
