/*
 * Starts the QR scan screen and calls its scan callbacks directly, as the camera would. It checks
 * that decoded text lands in both the title and a toast, and that the dark-light tip is added once
 * and removed when light returns.
 */
package com.jalvera.heifengli;

import com.jalvera.heifengli.module.settting.QRCodeAty;

import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 26: the QR scan screen, answered as the camera would answer it. */
public class QrCodeTest extends AppTestBase {

    @Test
    public void scanResultAndDarkLightTip() {
        QRCodeAty aty = start(QRCodeAty.class, null);
        aty.onScanQRCodeSuccess("https://m.shop.example/#/Mall?colorId=101");
        assertEquals("扫描结果为：https://m.shop.example/#/Mall?colorId=101", aty.getTitle().toString());
        assertEquals("扫描结果为：https://m.shop.example/#/Mall?colorId=101", ShadowToast.getTextOfLatestToast());

        ScanBoxView box = ((ZBarView) aty.findViewById(R.id.zbarview)).getScanBoxView();
        String tip = box.getTipText();
        aty.onCameraAmbientBrightnessChanged(true);
        // The callback is called twice to show the tip line is appended only once, not once per
        // call.
        aty.onCameraAmbientBrightnessChanged(true);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", box.getTipText());
        aty.onCameraAmbientBrightnessChanged(false);
        assertEquals(tip, box.getTipText());
    }
}
