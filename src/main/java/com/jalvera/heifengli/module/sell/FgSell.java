/*
 * Hosts a web page inside a tab fragment and links it to native screens. The page URL is built
 * from a token and a user id read from the "Sp_Content" preferences, and loading is handed to
 * WebViewSet.onProgresser. A WebViewClient checks each navigation with AppUtil.compareWebPro
 * against "js" and an action name, and turns matches into native actions such as login, dialing,
 * copying text or opening the sell screen. Other URLs keep the default handling. The title bar's
 * left icon and the back key step back through page history, and each visibility change rebuilds
 * and reloads the page with freshly read credentials.
 */
package com.jalvera.heifengli.module.sell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseFg;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.webview.WebViewSellAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.WebViewSet;

/**
 * The lint check is suppressed because of the one-argument constructor; fragmentText set there is
 * not put in the arguments bundle, so a fragment the framework recreates through the empty
 * constructor does not have it.
 */
@SuppressLint("ValidFragment")
public class FgSell extends BaseFg implements View.OnClickListener {

    private String fragmentText;
    /**
     * Handle to the "Sp_Content" preferences, reassigned before each load so the latest token,
     * user id and NEED_TOKEN flag are read through it.
     */
    private SharedPreferences appSpContent;

    /**
     * Root view inflated in onCreateView; onHiddenChanged reuses it to look up the WebView and
     * rebuild the page.
     */
    View view;

    @BindView(R.id.fs_bttb)
    BaseTopTitleBar fsBttb;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.fs_srl)
    SmartRefreshLayout fs_srl;

    /**
     * Found with findViewById in initWebView rather than bound by ButterKnife, and looked up again
     * on every visibility change.
     */
    private WebView webiew;
    /**
     * One instance serves both load paths, initWebView and loaduserid.
     */
    private WebViewSet webViewSet = new WebViewSet();
    ProgressBar progressBar;


    public FgSell() {
    }

    /**
     * Stores the localized sell title under "id" in the arguments and hands text to the
     * constructor; newInstance("x") yields a fragment whose fragmentText is "x".
     */
    public static FgSell newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("id", HflApplication.getAppContext().getResources().getString(R.string.sell));
        FgSell fragment = new FgSell(text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ValidFragment")
    public FgSell(String fragmentText) {
        this.fragmentText = fragmentText;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fg_sell, container, false);
        // Binding must come before setTitle1 and the refresh setup, which use the bound fsBttb and
        // fs_srl fields.
        ButterKnife.bind(this, view);
        setTitle1();

        // Pull-to-refresh and load-more are both turned off; the listener below only ends a
        // refresh after 1000 ms and does not reload the page.
        fs_srl.setEnableRefresh(false);
        fs_srl.setEnableLoadMore(false);
        fs_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });

        // Runs after binding because initWebView shows the bound loadingLl.
        initWebView(view);
        return view;
    }

    /**
     * Shows the loading overlay, reads the credentials, starts loading the sell page, then
     * installs the URL client and back-key listener.
     */
    private void initWebView(View view) {

        webiew = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);
        // Stays visible until onPageFinished in the client installed below hides it.
        loadingLl.setVisibility(View.VISIBLE);


        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // Missing keys yield empty strings, so the URL still builds, e.g. ending in
        // "?token=&userId=".
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        // The token is masked in the log line while the user id is logged as is.
        LogUtil.e("fg-url-fgsellinitWebView---" + "https://m.shop.example/#/Sell" + "?token=***" + "&userId=" + userid);
        webViewSet.onProgresser(getActivity(), null, webiew, "https://m.shop.example/#/Sell" + "?token=" + token + "&userId=" + userid, false, 0);

        // Posting runs this Runnable on a later pass of the UI message queue, after onProgresser
        // returns, so any client set during onProgresser is replaced by this one.
        webiew.post(new Runnable() {
            @Override
            public void run() {
                webiew.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Each bridge action arrives as a URL the page navigates to; the action is
                        // matched by name and its arguments come from query parameters.
                        Uri uri = Uri.parse(url);
                        LogUtil.e("fg-urlinitWebView----" + uri);

                        // Returning true cancels the navigation, so the WebView stays on the
                        // current page after each handled action.
                        if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            FgSell.this.goLogin();
                            return true;
                        } else if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {
                            LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
                            // Clears NEED_TOKEN; the logs before and after show the value read
                            // back from the same preferences.
                            appSpContent.edit().putBoolean(("NEED_TOKEN"), false).apply();
                            LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));
                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "copyAddress")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("copy"));
                            // If the URL has no copy parameter, getQueryParameter yields null and
                            // copyText receives that null.
                            AppUtil.copyText(getActivity(), uri.getQueryParameter("copy"));

                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "makePhone")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("phone"));
                            // With no phone parameter the dial URI becomes "tel:null" through
                            // string concatenation.
                            FgSell.this.makePhone(uri.getQueryParameter("phone"));
                            return true;


                        } else if (AppUtil.compareWebPro(uri, "js", "goSell")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            FgSell.this.goSell();

                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "goSellhome")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            FgSell.this.goSellhome();

                            return true;

                        }

                        // Any URL not matched above keeps the default loading behaviour.
                        return super.shouldOverrideUrlLoading(view, url);
                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Hides the overlay after every finished page, including later in-page
                        // navigations.
                        loadingLl.setVisibility(View.GONE);
                        super.onPageFinished(view, url);
                    }
                });
                webiew.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only key-up is handled, so the key-down of the same press is never
                        // consumed here.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (webiew.canGoBack()) {
                                webiew.goBack();
                                // Consumed, so the host does not also act on the back key.
                                return true;
                            }
                        }
                        // Without page history the back key is left to the host.
                        return false;
                    }
                });
            }

        });


    }

    //***********************************************标题***************************************************************

    private void setTitle1() {
        // Sets the centre title text to the same sell string that newInstance stores in the
        // arguments.
        fsBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fsBttb.setBttbCenTxtTv(getResources().getString(R.string.sell));

    }

    //*********************************************点击事件*************************************************************
    @Override
    @OnClick({R.id.bttb_l_img_iv,
            R.id.bttb_l_img_ll})
    public void onClick(View v) {
        // The icon and its container share one action: hide the icon, then step back once if the
        // page has history; with no history only the icon is hidden.
        switch (v.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                fsBttb.setBttbLImgIvVisi(View.GONE);
                if (webiew.canGoBack()) {
                    webiew.goBack();
                }
                break;
        }
    }

    private void goSell() {

        Intent intent = new Intent(getActivity(), WebViewSellAty.class);
        intent.putExtra("MainAty", 3);
        startActivity(intent);
    }

    String copy = "";
    String phone = "";

    private void makePhone(String mobileNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    //******************************切换显示**************************************************


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show; each time the page is loaded twice, first through
        // initWebView and then through loaduserid, and the client posted by loaduserid is
        // installed last.
        super.onHiddenChanged(hidden);
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");

        initWebView(view);
        loaduserid();
        webiew = view.findViewById(R.id.webView);

        // The tab marker is written only when becoming visible, so IN_TAB_HIDE_APP holds SELL_FG
        // only after this tab is shown.
        if (!hidden) {
            appSpContent.edit().putInt(("IN_TAB_HIDE_APP"), HttpUrlConstants.SELL_FG).apply();
        }

    }

    /**
     * These "none" defaults are overwritten before any URL is built, since each load path reads
     * both values from preferences first.
     */
    String token ="none";
    String userid = "none";

    /**
     * Repeats the load of initWebView without showing the overlay, and additionally enables
     * JavaScript, automatic window opening and DOM storage before posting the same client and key
     * listener.
     */
    void loaduserid(){
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        LogUtil.e("fg-url-fgsellonHiddenChanged---" + "https://m.shop.example/#/Sell" + "?token=***" + "&userId=" + userid);
        webViewSet.onProgresser(getActivity(),null,webiew,"https://m.shop.example/#/Sell"+"?token="+token+"&userId="+userid,false,0);
        webiew.getSettings().setJavaScriptEnabled(true);
        webiew.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webiew.getSettings().setDomStorageEnabled(true);//设置DOM存储api
        webiew.post(new Runnable() {
            @Override
            public void run() {

                // Handles the same actions as the client in initWebView, in the same order and
                // with the same results.
                webiew.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        LogUtil.e("fg-urlinitWebView----" + uri);

                        if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            FgSell.this.goLogin();
                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {
                            LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
                            appSpContent.edit().putBoolean(("NEED_TOKEN"), false).apply();
                            LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));
                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "copyAddress")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("copy"));
                            AppUtil.copyText(getActivity(), uri.getQueryParameter("copy"));

                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "makePhone")) {
                            LogUtil.e("FgSell-getquery-copyAddress->" + uri.getQueryParameter("phone"));
                            FgSell.this.makePhone(uri.getQueryParameter("phone"));
                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "goSell")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            FgSell.this.goSell();

                            return true;

                        } else if (AppUtil.compareWebPro(uri, "js", "goSellhome")) {
                            LogUtil.e("FgSell-getquery-goSell->" + uri.getQueryParameter("arg1"));
                            FgSell.this.goSellhome();

                            return true;

                        }


                        return super.shouldOverrideUrlLoading(view, url);
                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {
                        loadingLl.setVisibility(View.GONE);
                        super.onPageFinished(view, url);
                    }
                });
                webiew.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (webiew.canGoBack()) {
                                webiew.goBack();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        });


    }


    /**
     * Target of the goSellhome action; the visible icon lets onClick step the page back once.
     */
    private void goSellhome(){
        fsBttb.setBttbLImgIvVisi(View.VISIBLE);
    }

    /**
     * Does the same NEED_TOKEN clearing as the stopRefresh action in the URL handlers.
     */
    private void stopRefresh() {

        LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
        appSpContent.edit().putBoolean(("NEED_TOKEN"), false).apply();
        LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));

    }

    /**
     * Opens MainAty with HOME_FG under the "MainAty" extra.
     */
    private void goHome() {
        LogUtil.e("webview-前端调用了跳转到首页");
        Intent intent = new Intent(getActivity(), MainAty.class);
        intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void goLogin() {
        LogUtil.e("FgShell-goLogin-");
        // Built with the application context, but Fragment.startActivity launches it through the
        // host activity; the extra "MainAty" carries 4.
        Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
        intent.putExtra("MainAty", 4);
        startActivity(intent);
    }

}
