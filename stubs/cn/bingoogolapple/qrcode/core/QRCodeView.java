/*
 * Stand-in for the bingoogolapple QR code view (not served; the camera is a device and is not
 * rebuilt): a plain view that keeps its camera, spot and flashlight state. While it spots with the
 * camera open, the text the camera would read is taken from the system property "scan.text" and
 * handed to the delegate as a scan result.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
        flashlight = false;
    }

    public void startSpotAndShowRect() {
        if (!cameraOpen) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        spotting = true;
        String text = System.getProperty("scan.text");
        if (text != null) {
            postDelayed(() -> {
                if (spotting && delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            }, 500);
        }
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
        flashlight = cameraOpen;
    }

    public void closeFlashlight() {
        flashlight = false;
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
