/*
 * Stand-in for the VOD SDK's TXVodPlayer (not served; decoding is not rebuilt): keeps the view,
 * source, rate, seek position and play state it is given; the duration stays 0 as no media is read.
 * A started play reports the play-begin event (2004) to the listener on the main thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public TXCloudVideoView view;
    public String url;
    public float rate = 1f, position;
    public boolean playing;
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }
    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }

    public int startVodPlay(String url) {
        this.url = url;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onPlayEvent(this, 2004, new Bundle()); });
        return 0;
    }

    public void pause() { playing = false; }
    public void resume() { playing = url != null; }
    public void seek(float time) { position = time; }
    public void setRate(float rate) { this.rate = rate; }
    public int stopPlay(boolean clearLastFrame) { playing = false; return 0; }
    public float getDuration() { return 0; }
}
