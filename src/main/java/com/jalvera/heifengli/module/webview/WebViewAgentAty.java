/*
 * Shows the aty_web_view_agent layout, binding only its awvaLl container. initData reads the title
 * extra, defaulting to the app name, logs it and passes it to setAgentWeb; without extras nothing
 * further happens.
 */
package com.jalvera.heifengli.module.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.utils.LogUtil;

public class WebViewAgentAty extends BaseAty {
    @BindView(R.id.awva_ll)
    LinearLayout awvaLl;

    @Override
    protected void initView() {
        setContentView(R.layout.aty_web_view_agent);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title", getResources().getString(R.string.app_name));
            LogUtil.e(title + "-" + getResources().getString(R.string.app_name));
            setAgentWeb(title);
        }
    }

    private void setAgentWeb(String title) {
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void otherDestroy() {

    }
}
