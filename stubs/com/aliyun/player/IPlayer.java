/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): player states, modes and listener interfaces. */
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * Declares no methods, unlike the SDK's IPlayer, which also declares player calls such as prepare
 * and start.
 */
public interface IPlayer {
    int idle = 0, prepared = 2, started = 3, paused = 4, stopped = 5, completion = 6, error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT }

    enum SeekMode { Accurate, Inaccurate }

    interface OnPreparedListener { void onPrepared(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float netSpeed);
        void onLoadingEnd();
    }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);
        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnSeekCompleteListener { void onSeekComplete(); }
}
