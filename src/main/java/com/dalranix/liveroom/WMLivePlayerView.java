/*
 * Wraps a V2TXLivePlayer and its render view for one live stream. The constructor parses a JSON
 * config with Gson, builds a TXCloudVideoView and a player, then checks the play URL against the
 * config's activity type and starts playback. Config values set the cache parameters, render
 * rotation, fill mode and, once video is playing, the playout volume. Player errors go to the
 * supplied PlayerState together with the preview URL. The host embeds getView and calls dispose to
 * stop playback and release the view.
 */
package com.dalranix.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.dalranix.liveroom.livehelper.LivePlayerConfig;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class WMLivePlayerView {

    private static final String TAG = WMLivePlayerView.class.getSimpleName();
    /**
     * Parsed once in the constructor and read again later for URL rules, render settings and
     * volume.
     */
    private final LivePlayerConfig mPlayerConfig;
    private final PlayerState mPlayerState;
    private V2TXLivePlayer mLivePlayer;
    /**
     * True only after startLivePlay returned 0; stopPlay uses it to skip the SDK call when nothing
     * was started.
     */
    private boolean mIsPlaying = false;
    /**
     * The strategy last applied by setCacheStrategy; -1 matches none, so the configured one is
     * applied the first time.
     */
    private int mCacheStrategy = -1;
    private Context mContext;
    private TXCloudVideoView mVideoView;
    private String mPreviewUrl;

    public WMLivePlayerView(Context context, PlayerState playerState, String params, String playUrl, String previewUrl) {
        mContext = context;
        mPlayerState = playerState;
        mPreviewUrl = previewUrl;
        // The config must be parsed before initPlayerView and startPlay, since both read it. The
        // code startPlay returns is dropped, so a rejected URL only leaves mIsPlaying false.
        mPlayerConfig = new Gson().fromJson(params, LivePlayerConfig.class);
        initPlayerView();
        startPlay(playUrl);
    }

    /**
     * Returns 0 when the URL may be played, else a negative code: -2 for null or empty, and -1
     * when it does not start with http, https, rtmp or a slash. Activity type 1 then accepts rtmp,
     * or http(s) containing .flv. Type 2 needs rtmp (-4 otherwise) with txSecret in the URL (-6
     * otherwise), and any other type gives -1. For example, an https URL containing .flv gives 0
     * under type 1 but -4 under type 2, and a path starting with a slash gives -1 under type 1.
     */
    private int checkPlayURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return -2;
        }
        if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtmp://") || url.startsWith("/"))) {
            return -1;
        }
        boolean isRtmpUrl = url.startsWith("rtmp://");
        boolean isFlvUrl = (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv");
        if (mPlayerConfig.getActivityType() == 1) {
            if (isRtmpUrl) {
                return 0;
            } else if (isFlvUrl) {
                return 0;
            } else {
                return -1;
            }
        } else if (mPlayerConfig.getActivityType() == 2) {
            if (!isRtmpUrl) {
                return -4;
            }
            if (!url.contains("txSecret")) {
                return -6;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Clears the observer first, then stops playback (a no-op unless a start succeeded) and
     * destroys the view; getView returns null afterwards.
     */
    private void destroy() {
        mLivePlayer.setObserver(null);
        this.stopPlay();
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }

    }

    /**
     * Makes the view fill its FrameLayout parent; the view is attached to the player only in
     * startPlay, after the URL passes.
     */
    private void initPlayerView() {
        mVideoView = new TXCloudVideoView(mContext);
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mLivePlayer = new V2TXLivePlayerImpl(mContext);
        setCacheStrategy(mPlayerConfig.getCacheStrategy());
    }

    private void setCacheStrategy(int nCacheStrategy) {
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }
        mCacheStrategy = nCacheStrategy;
        // Strategy 2 maps to cache params (1, 5), 1 to (5, 5) and 0 to (1, 1); other values leave
        // the player's cache as it is.
        switch (nCacheStrategy) {
            case 2:
                mLivePlayer.setCacheParams(1, 5);
                break;
            case 1:
                mLivePlayer.setCacheParams(5, 5);
                break;
            case 0:
                mLivePlayer.setCacheParams(1, 1);
                break;
            default:
                break;
        }

    }

    /**
     * On a rejected URL, returns the checkPlayURL code without touching the player. Otherwise it
     * wires the view and observer, applies rotation and fill mode, and returns startLivePlay's
     * result.
     */
    private int startPlay(String playUrl) {
        int result = checkPlayURL(playUrl);
        if (result != 0) {
            mIsPlaying = false;
            return result;
        }
        mLivePlayer.setRenderView(mVideoView);
        mLivePlayer.setObserver(new MyPlayerObserver());
        // The config's renderRotation and renderMode are used as enum ordinals; an index outside
        // values() throws ArrayIndexOutOfBoundsException.
        V2TXLiveDef.V2TXLiveRotation renderRotation = V2TXLiveDef.V2TXLiveRotation.values()[mPlayerConfig.getRenderRotation()];
        mLivePlayer.setRenderRotation(renderRotation);
        V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.values()[mPlayerConfig.getRenderMode()];
        mLivePlayer.setRenderFillMode(fillMode);
        result = mLivePlayer.startLivePlay(playUrl);
        mIsPlaying = result == 0;
        return result;

    }

    /**
     * Returns the SDK stop result and clears the flag even when that result is an error.
     */
    private int stopPlay() {
        if (!mIsPlaying) {
            return 0;
        }
        int result = 0;
        if (mLivePlayer != null) {
            result = mLivePlayer.stopPlay();
        }
        mIsPlaying = false;
        return result;
    }

    private int pauseAudio() {
        return mLivePlayer.pauseAudio();
    }

    public void dispose() {
       destroy();
    }

    public View getView() {
        return mVideoView;
    }

    /**
     * Created only by startPlay, through its private constructor; callbacks read the outer config,
     * state and preview URL.
     */
    public class MyPlayerObserver extends V2TXLivePlayerObserver {
        private MyPlayerObserver() {
        }

        @Override
        public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.e(TAG, "[Player] onError: player- " + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            // On any player error, hands the preview URL to the caller's PlayerState.
            mPlayerState.state(mPreviewUrl);
        }

        @Override
        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.d(TAG, "[Player] onWarning: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
        }

        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            super.onVideoPlaying(player, firstPlay, extraInfo);
            // Applies the configured volume each time video is reported playing, whatever the
            // firstPlay flag says.
            player.setPlayoutVolume(mPlayerConfig.getVolum());
        }

        @Override
        public void onSnapshotComplete(V2TXLivePlayer player, Bitmap bitmap) {
        }

        @Override
        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
            Log.d(TAG, "[Player] onStatisticsUpdate: player->" + " " + player.isPlaying());
        }

        @Override
        public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
        }
    }
}
