/*
 * Shows the user agreement page in a WebView under a title bar. initView sets the layout, binds
 * the views and fills the title from user_protocolhtml. initData loads a fixed agreement address
 * through webViewSet with the bound progress bar. Both left title-bar views close the screen.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.WebViewSet;

public class UserAgreementAty extends BaseAty {
    @BindView(R.id.awv_title_bttb)
    BaseTopTitleBar awvBttb;
    @BindView(R.id.awv_webview)
    WebView webiew;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    WebViewSet webViewSet = new WebViewSet();


    @Override
    protected void initView() {
        setContentView(R.layout.aty_user_agreement);
        ButterKnife.bind(this);
        setTitle();
    }

    @Override
    protected void initData() {
        // The address is fixed here, and unlike OrderWebAty no intent extras are read.
        webViewSet.onProgresser(this, progressBar, webiew, "https://m.shop.example/#/userAgreement", false, 0);
    }


    @Override
    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                finish();
                break;
            default:
                break;
        }
    }


    private void setTitle() {
        // Registers this activity as the left-image listener, so those taps reach onClick and
        // finish.
        awvBttb.setBttbLImgIvImgListen(this);
        awvBttb.setBttbLImgIvVisi(View.VISIBLE);
        awvBttb.setBttbCenTxtTv(AppUtil.getResStr(R.string.user_protocolhtml));
        awvBttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
    }

    @Override
    protected void otherDestroy() {

    }
}
