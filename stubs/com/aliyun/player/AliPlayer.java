/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): keeps source, state, position,
 * speed and config; prepare() reports prepared on the main thread, a started player advances its
 * position each second and reports it through the info listener. No media is decoded, so the
 * duration is unknown (0) and playback never completes by itself. */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle;
    private long position;
    private float speed = 1f;
    private boolean autoPlay, loop;
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private Surface surface;
    private OnPreparedListener preparedListener;
    private OnStateChangedListener stateListener;
    private OnInfoListener info;
    private OnSeekCompleteListener seekComplete;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) return;
            position += (long) (1000 * speed);
            if (info != null) info.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            handler.postDelayed(this, 1000);
        }
    };

    private void setState(int s) {
        if (s != started) handler.removeCallbacks(tick);
        state = s;
        if (stateListener != null) stateListener.onStateChanged(s);
    }

    public void setDataSource(UrlSource s) { source = s; position = 0; setState(initalized); }

    public void setDataSource(VidAuth s) { source = s; position = 0; setState(initalized); }

    public void prepare() {
        if (source == null) return;
        handler.post(() -> {
            if (source == null) return;
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        setState(started);
        handler.postDelayed(tick, 1000);
    }

    public void pause() { if (state == started || state == prepared) setState(paused); }

    public void stop() { if (state != idle && state != stopped) setState(stopped); }

    public void seekTo(long pos, SeekMode mode) {
        position = Math.max(0, pos);
        handler.post(() -> { if (seekComplete != null) seekComplete.onSeekComplete(); });
    }

    public void release() { handler.removeCallbacksAndMessages(null); source = null; state = idle; }

    public long getDuration() { return 0; }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public MediaInfo getMediaInfo() { return state == idle ? null : new MediaInfo(); }

    public TrackInfo currentTrack(TrackInfo.Type type) { return null; }

    public void selectTrack(int index) { }

    public void setAutoPlay(boolean b) { autoPlay = b; }

    public void setLoop(boolean b) { loop = b; }

    public void setSpeed(float s) { speed = s; }

    public void setScaleMode(ScaleMode m) { }

    public void setCacheConfig(CacheConfig c) { cacheConfig = c; }

    public PlayerConfig getConfig() { return config; }

    public void setConfig(PlayerConfig c) { config = c; }

    public void setSurface(Surface s) { surface = s; }

    public void setDisplay(SurfaceHolder h) { }

    public void surfaceChanged() { }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnStateChangedListener(OnStateChangedListener l) { stateListener = l; }

    public void setOnInfoListener(OnInfoListener l) { info = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekComplete = l; }

    public void setOnErrorListener(OnErrorListener l) { }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { }

    public void setOnCompletionListener(OnCompletionListener l) { }

    public void setOnRenderingStartListener(OnRenderingStartListener l) { }

    public void setOnTrackChangedListener(OnTrackChangedListener l) { }
}
