/* Stand-in for the live SDK's V2TXLiveDef (not served): the enums and value classes the app uses. */
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveRotation { V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270 }

    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit }

    public enum V2TXLiveMirrorType { V2TXLiveMirrorTypeAuto, V2TXLiveMirrorTypeEnable, V2TXLiveMirrorTypeDisable }

    public enum V2TXLiveMode { TXLiveMode_RTMP }

    public enum V2TXLivePixelFormat { V2TXLivePixelFormatTexture2D }

    public enum V2TXLiveBufferType { V2TXLiveBufferTypeTexture }

    /** The push scenes 0 to 3 of the app, in that order. */
    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution640x360, V2TXLiveVideoResolution960x540,
        V2TXLiveVideoResolution1280x720, V2TXLiveVideoResolution1920x1080
    }

    public enum V2TXLiveVideoResolutionMode { V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait }

    public enum V2TXLiveAudioQuality { V2TXLiveAudioQualitySpeech, V2TXLiveAudioQualityDefault, V2TXLiveAudioQualityMusic }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting,
        V2TXLivePushStatusConnectSuccess, V2TXLivePushStatusReconnecting
    }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode;

        /**
         * Only the resolution is set, so videoResolutionMode stays null here until assigned,
         * whereas the public class starts it at portrait.
         */
        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }

    public static class V2TXLiveTexture {
        public int textureId;
    }

    public static class V2TXLiveVideoFrame {
        public int width;
        public int height;
        public V2TXLiveTexture texture;
    }

    public static class V2TXLivePlayerStatistics {
    }

    public static class V2TXLivePusherStatistics {
        public int appCpu, systemCpu, width, height, fps, videoBitrate, audioBitrate;
    }
}
