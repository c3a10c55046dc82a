/*
 * Stand-in for the live SDK's pusher (not served; camera, encoder and streaming server are not
 * rebuilt). It keeps the settings it is given and answers with the SDK's codes: startPush gives 0
 * for an rtmp URL naming a host and -1 otherwise. On the main thread it reports the push status
 * (connecting, connected, disconnected), the capture volume while the microphone runs unpaused,
 * and a busy-network warning while a 1920x1080 stream is pushed (OK when that ends).
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps each setting it is given and posts observer callbacks on the main thread, but, unlike the
 * SDK's pusher, it captures, encodes and sends no audio or video.
 */
public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    public TXCloudVideoView renderView;
    public V2TXLiveDef.V2TXLiveMirrorType renderMirror;
    public V2TXLiveDef.V2TXLiveVideoEncoderParam videoParam;
    public V2TXLiveDef.V2TXLiveAudioQuality audioQuality;
    public boolean encoderMirror, customProcess, microphone, audioPaused, videoPaused;
    public String url;
    private boolean pushing, busy;

    /**
     * Context and mode are ignored here, whereas the SDK's pusher uses the mode to choose its
     * streaming protocol.
     */
    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    private void post(java.util.function.Consumer<V2TXLivePusherObserver> event) {
        main.post(() -> { if (observer != null) event.accept(observer); });
    }

    /** Reports the capture volume, or 0 when the microphone is off or paused. */
    private void reportVolume() {
        int volume = microphone && !audioPaused ? audioEffectManager.captureVolume : 0;
        post(o -> o.onMicrophoneVolumeUpdate(volume));
    }

    /** The uplink is busy while a 1920x1080 stream is pushed; each change is reported. */
    private void checkNetwork() {
        boolean nowBusy = pushing && videoParam != null
                && videoParam.videoResolution == V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;
        if (nowBusy != busy) {
            busy = nowBusy;
            int code = busy ? V2TXLiveCode.V2TXLIVE_WARNING_NETWORK_BUSY : V2TXLiveCode.V2TXLIVE_OK;
            post(o -> o.onWarning(code, code == V2TXLiveCode.V2TXLIVE_OK ? "network ok" : "network busy", new Bundle()));
        }
    }

    @Override public void setObserver(V2TXLivePusherObserver observer) { this.observer = observer; }
    @Override public int setRenderView(TXCloudVideoView view) { renderView = view; return 0; }
    @Override public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type) { renderMirror = type; return 0; }
    @Override public int setEncoderMirror(boolean mirror) { encoderMirror = mirror; return 0; }
    @Override public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality q) { audioQuality = q; return 0; }
    /**
     * The bitmap and position are ignored and 0 returned, whereas the SDK draws the watermark into
     * the pushed video.
     */
    @Override public int setWatermark(Bitmap image, float x, float y, float scale) { return 0; }
    @Override public TXBeautyManager getBeautyManager() { return beautyManager; }
    @Override public TXAudioEffectManager getAudioEffectManager() { return audioEffectManager; }
    @Override public TXDeviceManager getDeviceManager() { return deviceManager; }
    @Override public int isPushing() { return pushing ? 1 : 0; }
    @Override public int pauseVideo() { videoPaused = true; return 0; }
    @Override public int resumeVideo() { videoPaused = false; return 0; }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        videoParam = param;
        checkNetwork();
        return 0;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat f, V2TXLiveDef.V2TXLiveBufferType t) {
        // Only the flag is kept; the pixel format and buffer type are ignored, and this stub never
        // hands frames to the observer for processing, unlike the SDK.
        customProcess = enable;
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        deviceManager.open(frontCamera);
        post(V2TXLivePusherObserver::onCaptureFirstVideoFrame);
        return 0;
    }

    @Override
    public int stopCamera() {
        deviceManager.close();
        return 0;
    }

    @Override
    public int startMicrophone() {
        if (!microphone) post(V2TXLivePusherObserver::onCaptureFirstAudioFrame);
        microphone = true;
        return 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        reportVolume();
        return 0;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        reportVolume();
        return 0;
    }

    @Override
    public int startPush(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !"rtmp".equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return V2TXLiveCode.V2TXLIVE_ERROR_FAILED;
        }
        this.url = url;
        pushing = true;
        post(o -> o.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting", new Bundle()));
        post(o -> o.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected", new Bundle()));
        reportVolume();
        checkNetwork();
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopPush() {
        pushing = false;
        checkNetwork();
        post(o -> o.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "stopped", new Bundle()));
        return 0;
    }
}
