/*
 * Stand-in for the live SDK's player (not served; decoding and rendering are not rebuilt). It keeps
 * its settings; startLivePlay answers 0 for a URL naming a host and then reports onVideoPlaying,
 * and for one it cannot open answers the invalid-parameter code and reports onError, both on the
 * main thread as the SDK does.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    public TXCloudVideoView renderView;
    public V2TXLiveDef.V2TXLiveRotation rotation;
    public V2TXLiveDef.V2TXLiveFillMode fillMode;
    public float cacheMin, cacheMax;
    public int volume = 100;
    public boolean audioPaused;
    public String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override public void setObserver(V2TXLivePlayerObserver observer) { this.observer = observer; }
    @Override public int setRenderView(TXCloudVideoView view) { renderView = view; return 0; }
    @Override public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation r) { rotation = r; return 0; }
    @Override public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode m) { fillMode = m; return 0; }
    @Override public int setCacheParams(float min, float max) { cacheMin = min; cacheMax = max; return 0; }
    @Override public int setPlayoutVolume(int v) { volume = v; return 0; }
    @Override public int isPlaying() { return playing ? 1 : 0; }
    @Override public int pauseAudio() { audioPaused = true; return 0; }

    @Override
    public int startLivePlay(String url) {
        this.url = url;
        boolean ok = url != null && !TextUtils.isEmpty(Uri.parse(url).getHost());
        playing = ok;
        main.post(() -> {
            if (observer == null) return;
            if (ok) observer.onVideoPlaying(this, true, new Bundle());
            else observer.onError(this, V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER, "cannot open " + url, new Bundle());
        });
        return ok ? V2TXLiveCode.V2TXLIVE_OK : V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
    }

    @Override
    public int stopPlay() {
        playing = false;
        return 0;
    }
}
