/* Stand-in for the live SDK's V2TXLivePusher (not served): the pusher calls the app makes. */
package com.tencent.live2;

import android.graphics.Bitmap;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Declares only part of the SDK's pusher, which also has calls such as startScreenCapture and
 * snapshot.
 */
public interface V2TXLivePusher {
    void setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type);

    int setEncoderMirror(boolean mirror);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    int setWatermark(Bitmap image, float x, float y, float scale);

    int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat format, V2TXLiveDef.V2TXLiveBufferType type);

    TXBeautyManager getBeautyManager();

    TXAudioEffectManager getAudioEffectManager();

    TXDeviceManager getDeviceManager();

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();

    int startPush(String url);

    int stopPush();

    int isPushing();
}
