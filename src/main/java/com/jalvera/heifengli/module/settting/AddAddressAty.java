/*
 * Shows the shipping-address editing page in a WebView under a title bar whose back controls close
 * the screen. initView binds the views and switches off pull-to-refresh and load-more. initData
 * shows a loading layer, hands the WebView and progress bar to WebViewSet with the page address,
 * then hides the layer once the page has finished loading.
 */
package com.jalvera.heifengli.module.settting;

import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.WebViewSet;

public class AddAddressAty extends BaseAty implements View.OnClickListener {

    @BindView(R.id.aaa_bttb)    BaseTopTitleBar aaaDttb;
    @BindView(R.id.aaa_webview) WebView webiew;
    @BindView(R.id.loading_ll)  LinearLayout loadingLl;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.aaa_srl)     SmartRefreshLayout aaaSrl;
    private WebViewSet webViewSet = new WebViewSet();

    @Override
    protected void initView() {
        setContentView(R.layout.aty_add_address);
        ButterKnife.bind(this);
        setTitleBar();
        aaaSrl.setEnableRefresh(false);//是否启用下拉刷新功能
        aaaSrl.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void initData() {
        // Covers the WebView until onPageFinished below hides it.
        loadingLl.setVisibility(View.VISIBLE);
        webViewSet.onProgresser(this,progressBar,webiew, "https://m.shop.example/#/anshippingAddress",false,0);// 设置webview
        // Set after onProgresser, so this client replaces any WebViewClient that call installed;
        // the super call keeps the default page-finished handling.
        webiew.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingLl.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.bttb_l_img_iv,R.id.bttb_l_img_ll})
    @Override
    public void onClick(View v) {
        // Both ids belong to the title bar's back area, so the icon or its container leaves the
        // screen.
        switch (v.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                super.onBackPressed();
                break;
        }
    }

    private void setTitleBar() {
        aaaDttb.setBttbCenTxtTv("编辑地址");
        aaaDttb.setBttbCenTxtTvStyle(Typeface.DEFAULT_BOLD);
        aaaDttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        aaaDttb.setBttbCenTxtTvVisi(View.VISIBLE);
        aaaDttb.setBttbLImgIvVisi(View.VISIBLE);
    }
}
