/*
 * Stand-in for the live SDK's TXDeviceManager (not served; the camera is a device, not rebuilt):
 * keeps the open camera side and the autofocus switch; switching needs an open camera, else -1.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {
    public boolean autoFocus = true, frontCamera, open;

    public void open(boolean front) { open = true; frontCamera = front; }
    public void close() { open = false; }
    public boolean isAutoFocusEnabled() { return autoFocus; }
    public int enableCameraAutoFocus(boolean enable) { autoFocus = enable; return 0; }

    public int switchCamera(boolean front) {
        if (!open) return -1;
        frontCamera = front;
        return 0;
    }
}
