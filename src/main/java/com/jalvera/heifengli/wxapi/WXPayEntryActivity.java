/*
 * Receives the WeChat Pay result and sends the user to the order detail page. initData hands the
 * launching Intent to the SDK, which calls onResp with the payment result. On success or user
 * cancel, the code reads the pending ORDER_ID from "Sp_Content", records in CANCELWXPAY whether
 * payment was cancelled, and opens OrderWebAty with that order's detail URL and title. Any other
 * result does nothing in onResp. The activity finishes itself in onPause, so it never stays behind
 * the page it opens.
 */
package com.jalvera.heifengli.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.module.webview.OrderWebAty;
import com.jalvera.heifengli.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseAty implements IWXAPIEventHandler {

    private IWXAPI iwxapi;//微信支付对象
    private SharedPreferences appSpContent;
    private SharedPreferences isFightSp;

    /**
     * Stays "" until a result arrives; if ORDER_ID was never stored, the detail URL ends with an
     * empty order id.
     */
    String orderid = "";

    @Override
    protected void initData() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.e("WXPayEntryActivity-baseReq.getType()=="+baseReq.getType());


    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.e("WXPayEntryActivity-paybaseResp=="+baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                orderid = appSpContent.getString("ORDER_ID", "");
                // false here records a completed payment; the cancel branch writes true under the
                // same key.
                appSpContent.edit().putBoolean("CANCELWXPAY", false).apply();
                LogUtil.e("WxPayEntryAty-pay-ok-orderid>" + orderid);
                Intent intent = new Intent(WXPayEntryActivity.this, OrderWebAty.class);
                intent.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                intent.putExtra("orderid", orderid);
                intent.putExtra("title", "订单详情");
                startActivity(intent);
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                orderid = appSpContent.getString("ORDER_ID", "");
                // true marks the payment as cancelled for whoever reads CANCELWXPAY next.
                appSpContent.edit().putBoolean("CANCELWXPAY", true).apply();
                LogUtil.e("1111WxPayEntryAty-pay-cancel-orderid>" + orderid);
                Intent intentOrder = new Intent(WXPayEntryActivity.this, OrderWebAty.class);
                intentOrder.putExtra("url", "https://m.shop.example/#/OderInfo?OderId=" + orderid);
                intentOrder.putExtra("orderid", orderid);
                intentOrder.putExtra("title", "订单详情");
                startActivity(intentOrder);

                finish();
                break;
            // Any other result, such as a payment error, shows no toast and opens no page; the
            // activity then closes only through onPause.
            default:
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means this activity ends as soon as the order page or any other
        // screen covers it.
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void otherDestroy() {

    }
}
