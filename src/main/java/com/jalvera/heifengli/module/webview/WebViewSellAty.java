/*
 * Shows a web-based sell list in a WebView and turns actions requested by the page into native
 * screens. initView inflates and binds the layout, sets the title bar and loads the page, and
 * onResume rereads the stored token and user id and loads it again. The page requests actions by
 * navigating to URLs that a posted WebViewClient intercepts and routes to login, home, clipboard,
 * dialer or preference updates. The back key and the title-bar icon share one rule: step back
 * through WebView history, or destroy the WebView and return to MainAty on the sell tab, recording
 * which happened in the IS_TO_MAIN preference.
 */
package com.jalvera.heifengli.module.webview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.WebViewSet;

public class WebViewSellAty extends BaseAty {

    @BindView(R.id.fs_bttb)
    BaseTopTitleBar fsBttb;

    @BindView(R.id.webView)
    WebView webview;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;

    /**
     * Wraps the URL load for webview and progressBar, and both initWebView and loaduserid go
     * through its onProgresser.
     */
    WebViewSet webViewSet = new WebViewSet();
    /**
     * Handle on the "Sp_Content" preferences, reassigned on each load. The back handlers and
     * stopRefresh read it, so a load must have run before any of them fires.
     */
    private SharedPreferences appSpContent;

    String copy = "";
    String phone = "";

    /**
     * Both start as "none" but are overwritten with "" defaults before any URL is built, so with
     * no stored login the URL ends in "token=&userId=".
     */
    String token = "none";
    String userid = "none";
    @BindView(R.id.fs_srl)
    SmartRefreshLayout fs_srl;

    @Override
    protected void otherDestroy() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.aty_web_view_sell);
        ButterKnife.bind(this);
        setTitle1();
        // Pull-to-refresh and load-more are both off, so the listener below only matters if
        // refresh is turned on later; it would close the spinner after 1000 ms.
        fs_srl.setEnableRefresh(false);
        fs_srl.setEnableLoadMore(false);
        fs_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉
                refreshLayout.finishRefresh(1000);
            }
        });
        // First load from layout setup; onResume loads the page again.
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the credentials on every resume so that a login finished in WxLoginActivity
        // reaches the next URL.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");


        // Both calls load the URL and post a WebViewClient. Posted runnables run in order, so the
        // client from loaduserid replaces the one from initWebView, and only loaduserid adds the
        // back-key listener.
        initWebView();
        loaduserid();

    }

    private void goLogin() {
        LogUtil.e("FgShell-goLogin-");
        Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
        // The "MainAty" extra carries CART_FG to the login screen.
        intent.putExtra("MainAty",HttpUrlConstants.CART_FG);

        startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    /**
     * Same load as initWebView, but it also enables JavaScript, script-opened windows and DOM
     * storage and installs the back-key listener. Unlike initWebView, it does not show loadingLl
     * first.
     */
    void loaduserid() {

        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        // The token is masked in this log while userid is written as is.
        LogUtil.e("fg-url-fgsellonHiddenChanged---https://m.webshop.example/#/sellList?token=***&userId=" + userid);

        //webview加载url的方法封装
        webViewSet.onProgresser(WebViewSellAty.this, progressBar, webview, "https://m.webshop.example/#/sellList?token=" + token + "&userId=" + userid, false, 0);
        //webview支持javascript
        webview.getSettings().setJavaScriptEnabled(true);
        //支持自动打开窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setDomStorageEnabled(true);

        // 拦截页面跳转
        webview.post(new Runnable() {
            @Override
            public void run() {


                // Runs inside webview.post, so this client is installed only after the current
                // call has returned.
                webview.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        LogUtil.e("fg-urlloaduserid----" + uri);
                        // A matching action returns true so the WebView does not navigate to the
                        // action URL, and an unmatched URL falls through to the default handling
                        // at the end.
                        if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            goLogin();
                            return true;
                        }

                        if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {
                            stopRefresh();
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "copyAddress")) {
                            // A missing "copy" parameter gives null from getQueryParameter, which
                            // is passed to copyText unchanged.
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("copy"));
                            AppUtil.copyText(WebViewSellAty.this, uri.getQueryParameter("copy"));
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "makePhone")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("phone"));
                            makePhone(uri.getQueryParameter("phone"));
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "goHome")) {
                            goHome();
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "goSellhome")) {
                            // arg1 is only logged, and the handler receives no argument.
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            goSellhome();
                            return true;
                        }

                        if (AppUtil.compareWebPro(uri, "js", "goSell")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            goSell();
                            return true;
                        }

                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    public void onPageFinished(WebView view, String url) {
                        // Hides the loading overlay that initWebView shows; it runs for every
                        // finished page, including steps back through history.
                        loadingLl.setVisibility(View.GONE);
                        super.onPageFinished(view, url);

                    }
                });
                // 点击回退键后执行返回到上个页面
                webview.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-up of BACK is acted on, so one press runs this once rather
                        // than on both down and up.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {//点的是回退键
                            if (webview.canGoBack()) {
                                // IS_TO_MAIN false records that back stayed inside the page
                                // history.
                                appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
                                webview.goBack();// 返回上一个页面
                            } else {
                                // With no history left, the WebView is destroyed and this screen
                                // is replaced by MainAty on the sell tab, and IS_TO_MAIN true
                                // records that exit.
                                webview.destroy();
                                Intent intent = new Intent(WebViewSellAty.this, MainAty.class);
                                intent.putExtra("MainAty",HttpUrlConstants.SELL_FG);
                                startActivity(intent);
                                finish();
                                appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
                                // finish掉，跳到MainAty
                            }
                        }
                        // Returns false even when the key was handled, leaving the event
                        // unconsumed.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Same back rule as the key listener, reached from the title bar's left image or its
     * container; the binding class routes both ids here.
     */
    @Override
    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                if (webview.canGoBack()) {
                    appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
                    webview.goBack();// 返回上一个页面
                } else {
                    webview.destroy();
                    Intent intent = new Intent(this, MainAty.class);
                    intent.putExtra("MainAty",HttpUrlConstants.SELL_FG);
                    startActivity(intent);
                    finish();
                    appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
                    // finish掉，跳到MainAty
                }
                break;
            default:
                break;
        }
    }

    private void stopRefresh() {
        LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
        // Clears NEED_TOKEN, with logs showing the value before and after. A read defaults to
        // true, so an unset flag counts as true.
        appSpContent.edit().putBoolean("NEED_TOKEN", false).apply();
        LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));
    }

    //前端执行跳到主页
    private void goHome() {
        LogUtil.e("webview-前端调用了跳转到出售首页");
        Intent intent = new Intent(this, MainAty.class);
        // Opens MainAty on the sell tab without finishing this screen, unlike the back path.
        intent.putExtra("MainAty",HttpUrlConstants.SELL_FG);
        startActivity(intent);
    }

    private void makePhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Overridden without calling super, so the system back press does nothing here. Back is
     * handled by the WebView key listener and the title-bar click instead.
     */
    @Override
    public void onBackPressed() {

    }

    private void initWebView() {
        // Stays visible until onPageFinished hides it.
        loadingLl.setVisibility(View.VISIBLE);
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");


        LogUtil.e("fg-url-fgsellinitWebView---https://m.webshop.example/#/sellList?token=***&userId=" + userid);

        //webview加载url的方法封装
        webViewSet.onProgresser(WebViewSellAty.this, progressBar, webview, "https://m.webshop.example/#/sellList?token=" + token + "&userId=" + userid, false, 0);

        // 拦截页面跳转
        webview.post(new Runnable() {
            @Override
            public void run() {


                // Unlike loaduserid's client, this one sets no back-key listener, does the
                // stopRefresh update inline and checks goHome last.
                webview.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        LogUtil.e("fg-urlinitWebView----" + uri);
                        if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            goLogin();
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {

                            LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
                            appSpContent.edit().putBoolean("NEED_TOKEN", false).apply();
                            LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));

                            return true;
                        }
                        // 复制
                        if (AppUtil.compareWebPro(uri, "js", "copyAddress")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("copy"));
                            AppUtil.copyText(WebViewSellAty.this, uri.getQueryParameter("copy"));
                            return true;
                        }
                        // 拨打
                        if (AppUtil.compareWebPro(uri, "js", "makePhone")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("phone"));
                            makePhone(uri.getQueryParameter("phone"));
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "goSellhome")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            goSellhome();
                            return true;
                        }

                        if (AppUtil.compareWebPro(uri, "js", "goSell")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            goSell();
                            return true;
                        }
                        if (AppUtil.compareWebPro(uri, "js", "goHome")) {
                            goHome();
                            return true;
                        }


                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    public void onPageFinished(WebView view, String url) {
                        loadingLl.setVisibility(View.GONE);
                        super.onPageFinished(view, url);

                    }
                });
            }
        });
    }

    /**
     * Sets the title text and color and shows the left back icon, which the binding wires to
     * onClick.
     */
    private void setTitle1() {
        fsBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fsBttb.setBttbCenTxtTv(getResources().getString(R.string.sell));
        fsBttb.setBttbLImgIvVisi(View.VISIBLE);
    }

    private void goSellhome() {
    }

    private void goSell() {
    }
}
