/*
 * Shows the cart as a web page inside a refresh layout that has refresh and load-more turned off.
 * loadUrl() builds the URL from the token and user id in the Sp_Content preferences, then posts
 * its own WebViewClient and back-key listener onto the WebView. URLs the page asks to open are
 * checked for js actions that start login, clear the NEED_TOKEN flag or open the confirm-order
 * screen. Showing the tab again stores CART_FG as the current tab and reloads the page.
 */
package com.jalvera.heifengli.module.shopcart;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseFg;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.webview.WebViewCartAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.WebViewSet;

/**
 * The cart tab (4). Like FgSell it shows the web page with the stored token and user id; the
 * page's confirmOrder opens the confirm-order screen, WebViewCartAty, which returns to this tab.
 */
public class FgShopCart extends BaseFg {

    /**
     * Fetched again in each loadUrl() and onHiddenChanged(), and read by the page client to store
     * NEED_TOKEN.
     */
    private SharedPreferences appSpContent;

    @BindView(R.id.fsc_bttb)
    BaseTopTitleBar fscBttb;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.fsc_srl)
    SmartRefreshLayout fsc_srl;

    /**
     * Found by id in onCreateView rather than through ButterKnife, so the binding class never
     * touches it.
     */
    private WebView webView;
    private WebViewSet webViewSet = new WebViewSet();

    public static FgShopCart newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("id", text);
        FgShopCart fsc = new FgShopCart();
        fsc.setArguments(bundle);
        return fsc;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_shop_cart, container, false);
        // Binding must come before setTitle1() and the fsc_srl calls, which use the bound fields.
        ButterKnife.bind(this, view);
        setTitle1();

        // As in FgSell, pull-to-refresh and load-more are off.
        fsc_srl.setEnableRefresh(false);
        fsc_srl.setEnableLoadMore(false);
        fsc_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is disabled above; if it is enabled, this only ends the refresh after
                // 1000 ms and loads nothing.
                refreshLayout.finishRefresh(1000);
            }
        });

        // Must be set before loadUrl(), which hands it to onProgresser and posts to it.
        webView = view.findViewById(R.id.webView);
        loadUrl();
        return view;
    }

    /**
     * Shows the loading overlay until onPageFinished and loads the cart page with the token and
     * user id read from preferences now, so a new login shows on the next load.
     */
    private void loadUrl() {
        loadingLl.setVisibility(View.VISIBLE);
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // Missing keys give empty strings, so with no login the URL ends in ?token=&userId= with
        // no values.
        String token = appSpContent.getString("WX_TOKEN", "");
        String userid = appSpContent.getString("WX_USER_ID", "");
        // The log prints *** where the token goes, so the token value is not written to the log.
        LogUtil.e("fg-url-fgshopcartloadUrl---" + HttpUrlConstants.SHOP_CART + "?token=***" + "&userId=" + userid);
        // With token t1 and user id 42, the page URL becomes SHOP_CART + "?token=t1&userId=42".
        webViewSet.onProgresser(getActivity(), null, webView, HttpUrlConstants.SHOP_CART + "?token=" + token + "&userId=" + userid, false, 0);

        // Posted, so this client and key listener replace the ones onProgresser set.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        LogUtil.e("fg-urlloadUrl----" + uri);

                        // Each handled js action returns true, so the WebView does not try to load
                        // that URL itself.
                        if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            FgShopCart.this.goLogin();
                            return true;
                        } else if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {
                            // Stores NEED_TOKEN as false in the same preferences; apply() writes
                            // it in the background.
                            appSpContent.edit().putBoolean(("NEED_TOKEN"), false).apply();
                            return true;
                        } else if (AppUtil.compareWebPro(uri, "js", "confirmOrder")) {
                            FgShopCart.this.confirmOrder();
                            return true;
                        }

                        // Any other URL goes to the default, which returns false and lets the
                        // WebView load it.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Hides the overlay shown at the start of loadUrl(); it runs for every
                        // page this WebView finishes, including ones opened by links.
                        loadingLl.setVisibility(View.GONE);
                        super.onPageFinished(view, url);
                    }
                });
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only ACTION_UP is acted on, since each Back press sends both a down and
                        // an up event and would otherwise go back twice.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }
                        // Returns false even after goBack(), so the key event is not consumed and
                        // later Back handling still runs.
                        return false;
                    }
                });
            }
        });
    }

    //***********************************************标题***************************************************************

    private void setTitle1() {
        fscBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fscBttb.setBttbCenTxtTv(getResources().getString(R.string.cart));
    }

    //******************************切换显示**************************************************

    /**
     * Tabs switched by show/hide get no onResume, so showing the tab again records it and
     * reloads the page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
            // Stored as the tab currently shown; loadUrl() then picks up any token that changed
            // while the tab was hidden.
            appSpContent.edit().putInt(("IN_TAB_HIDE_APP"), HttpUrlConstants.CART_FG).apply();
            loadUrl();
        }
    }

    /**
     * 确认订单
     */
    private void confirmOrder() {
        Intent intent = new Intent(getActivity(), WebViewCartAty.class);
        startActivity(intent);
    }

    private void goLogin() {
        LogUtil.e("FgShopCart-goLogin-");
        Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
        // The login screen receives CART_FG under the key "MainAty".
        intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
        startActivity(intent);
    }

}
