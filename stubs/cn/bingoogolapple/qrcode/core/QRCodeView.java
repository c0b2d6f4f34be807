// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the scanner view. There is no camera here (a device): a dark area stands for
// the preview, and a scan result reaches the Delegate as the camera would deliver it (tests call onScanQRCodeSuccess).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    protected Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        scanBoxView = new ScanBoxView(context);
        int side = (int) (240 * context.getResources().getDisplayMetrics().density);
        addView(scanBoxView, new LayoutParams(side, side, Gravity.CENTER));
        scanBoxView.setVisibility(GONE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the preview; the stand-in has no camera to open. */
    public void startCamera() {
    }

    /** Starts recognising; with no camera there are no frames to read. */
    public void startSpot() {
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /** Closes the preview and hides the scan box. */
    public void stopCamera() {
        scanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
