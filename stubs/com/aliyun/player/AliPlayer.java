/*
 * Stand-in for the Aliyun player SDK (not served; its renderer and decoder are not rebuilt): keeps
 * the source, state, position, speed, loop and config. prepare() takes the duration and size the
 * platform's MediaMetadataRetriever knows for a URL (unknown stays 0) and reports prepared on the
 * main looper, or an error for an empty source. While started, a Handler advances the position
 * with the clock and reports it as CurrentPosition info, completing when a known duration is
 * reached. State changes, seeks and track changes call back the registered listeners.
 */
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.util.HashMap;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle, width, height;
    private long position, duration, tickAt;
    private float speed = 1f;
    private boolean autoPlay, loop;
    private PlayerConfig config = new PlayerConfig();
    private MediaInfo mediaInfo;
    private TrackInfo track;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnStateChangedListener stateListener;
    private OnCompletionListener completionListener;
    private OnInfoListener info;
    private OnTrackChangedListener trackListener;
    private OnSeekCompleteListener seekComplete;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (duration > 0 && position >= duration) {
                if (loop) {
                    position -= duration;
                } else {
                    position = duration;
                    info(InfoCode.CurrentPosition, position);
                    setState(completion);
                    if (completionListener != null) completionListener.onCompletion();
                    return;
                }
            }
            info(InfoCode.CurrentPosition, position);
            handler.postDelayed(this, 500);
        }
    };

    /** Moves the position on by the time played since the last call, at the current speed. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == started) position += (long) ((now - tickAt) * speed);
        tickAt = now;
    }

    private void setState(int s) {
        state = s;
        if (stateListener != null) stateListener.onStateChanged(s);
    }

    private void info(InfoCode code, long value) {
        if (info != null) info.onInfo(new InfoBean(code, value));
    }

    private static long meta(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    public void setDataSource(UrlSource s) { source = s; }

    public void setDataSource(VidAuth s) { source = s; }

    public void prepare() {
        handler.removeCallbacksAndMessages(null);
        position = duration = width = height = 0;
        String uri = source instanceof UrlSource ? ((UrlSource) source).getUri() : null;
        if (source == null || source instanceof UrlSource && (uri == null || uri.isEmpty())) {
            handler.post(() -> {
                setState(error);
                if (errorListener != null) errorListener.onError(new ErrorInfo(new ErrorCode(1), "empty source"));
            });
            return;
        }
        if (uri != null) {
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(uri, new HashMap<>());
                duration = meta(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
                width = (int) meta(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                height = (int) meta(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            } catch (Exception e) {
                // not readable here: duration and size stay unknown
            }
        }
        mediaInfo = new MediaInfo();
        mediaInfo.setDuration((int) duration);
        handler.post(() -> {
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay && state == prepared) {
                start();
                info(InfoCode.AutoPlayStart, 0);
            }
        });
    }

    public void start() {
        if (state != prepared && state != paused) return;
        tickAt = SystemClock.uptimeMillis();
        setState(started);
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        if (state != started && state != prepared) return;
        advance();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void stop() {
        if (state == idle || state == stopped) return;
        advance();
        handler.removeCallbacksAndMessages(null);
        setState(stopped);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = idle;
    }

    /** Without a decoder there are no key frames, so both modes land on the exact position. */
    public void seekTo(long pos, SeekMode mode) {
        advance();
        position = Math.max(0, pos);
        handler.post(() -> {
            if (seekComplete != null) seekComplete.onSeekComplete();
            info(InfoCode.CurrentPosition, position);
        });
    }

    public void selectTrack(int index) {
        if (mediaInfo != null) {
            for (TrackInfo t : mediaInfo.getTrackInfos()) {
                if (t.getIndex() == index) {
                    track = t;
                    if (trackListener != null) handler.post(() -> trackListener.onChangedSuccess(t));
                    return;
                }
            }
        }
        if (trackListener != null) {
            handler.post(() -> trackListener.onChangedFail(null, new ErrorInfo(new ErrorCode(2), "no track " + index)));
        }
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        return track != null && track.getType() == type ? track : null;
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public long getDuration() { return duration; }

    public int getVideoWidth() { return width; }

    public int getVideoHeight() { return height; }

    public void setSpeed(float s) {
        advance();
        speed = s;
    }

    public void setAutoPlay(boolean b) { autoPlay = b; }

    public void setLoop(boolean b) { loop = b; }

    public PlayerConfig getConfig() { return config; }

    public void setConfig(PlayerConfig c) { config = c; }

    /** Nothing is downloaded or drawn here, so cache, scale and surface settings have no effect. */
    public void setCacheConfig(CacheConfig c) { }

    public void setScaleMode(ScaleMode m) { }

    public void setSurface(Surface s) { }

    public void setDisplay(SurfaceHolder h) { }

    public void surfaceChanged() { }

    /** No network loading or rendering happens, so these two listeners are never called. */
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { }

    public void setOnRenderingStartListener(OnRenderingStartListener l) { }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnStateChangedListener(OnStateChangedListener l) { stateListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnInfoListener(OnInfoListener l) { info = l; }

    public void setOnTrackChangedListener(OnTrackChangedListener l) { trackListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekComplete = l; }
}
