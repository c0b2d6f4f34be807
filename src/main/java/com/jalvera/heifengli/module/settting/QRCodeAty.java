/*
 * Shows a live camera scanner built on ZBarView and reports each decoded code as the window title
 * and a toast, with a short vibration. The camera runs only between onStart and onStop, and
 * recognition starts again after each hit. The scan box's hint text gains or loses a low-light
 * warning as the delegate reports brightness changes.
 */
package com.jalvera.heifengli.module.settting;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;

public class QRCodeAty extends BaseAty implements QRCodeView.Delegate {

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private ZBarView mZBarView;

    @Override
    protected void initView() {
        setContentView(R.layout.aty_qrcode);
        mZBarView = findViewById(R.id.zbarview);
        // Registering the activity as delegate sends the success, brightness and camera-error
        // callbacks below to it.
        mZBarView.setDelegate(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别

        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框

        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        setTitle("扫描结果为：" + result);
        Toast.makeText(this, "扫描结果为：" + result, Toast.LENGTH_SHORT).show();
        vibrate();
        // Starts recognition again after a hit, so later codes are read as well.
        mZBarView.startSpot(); // 开始识别
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms through the system vibrator service.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZBarView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            // Cuts the text at the start of the warning, which drops the warning along with
            // anything added after it.
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void otherDestroy() {
        mZBarView.onDestroy(); // 销毁二维码扫描控件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the scan frame again when a result comes back from another activity.
        mZBarView.showScanRect();
    }
}
