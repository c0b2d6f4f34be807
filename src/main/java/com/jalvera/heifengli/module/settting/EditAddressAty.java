/*
 * Shows the address edit screen: initView inflates the layout, binds views with ButterKnife and
 * styles the title bar, and onClick receives taps from the four views wired in the binding, with
 * the title bar's back icon and its container closing the screen through onBackPressed.
 */
package com.jalvera.heifengli.module.settting;

import android.graphics.Typeface;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;

/**
 * 管理收货地址-再管理
 */
public class EditAddressAty extends BaseAty {
    @BindView(R.id.add_bttb)
    BaseTopTitleBar addDttb;

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.bind, because binding looks up add_bttb and
        // the clickable views in the inflated content, and setTitleBar then relies on addDttb
        // being bound.
        setContentView(R.layout.aty_edit_address);
        ButterKnife.bind(this);
        setTitleBar();

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.bttb_l_img_iv,R.id.add_region_ll,R.id.add_save_tv,R.id.bttb_l_img_ll
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // The icon and its surrounding container share one case, so a tap on either closes the
            // screen.
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                onBackPressed();
                break;

            case R.id.add_region_ll:
                break;
            case R.id.add_save_tv:
                break;
        }
    }
    /**
     * 设置标题栏
     */
    private void setTitleBar(){
        addDttb.setBttbCenTxtTv("收货地址");
        addDttb.setBttbCenTxtTvStyle(Typeface.DEFAULT_BOLD);
        addDttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        addDttb.setBttbCenTxtTvVisi(View.VISIBLE);
    }

    @Override
    protected void otherDestroy() {

    }
}
