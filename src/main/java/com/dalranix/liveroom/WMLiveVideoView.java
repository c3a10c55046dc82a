/*
 * Plays an on-demand video in a TXCloudVideoView with a TXVodPlayer. The constructor parses a JSON
 * StringData, builds the view and player, and starts playing its data string as the source. The
 * public listener turns each player event into PlayerData and sends it through LiveRoomHelper on
 * mChannel, and getView returns the view for embedding.
 */
package com.dalranix.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.dalranix.liveroom.livehelper.LiveRoomHelper;
import com.dalranix.liveroom.livehelper.PlayerData;
import com.dalranix.liveroom.livehelper.PlayerInfo;
import com.dalranix.liveroom.livehelper.StringData;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.flutter.plugin.common.MethodChannel;

public class WMLiveVideoView {

    private static final String TAG = WMLiveVideoView.class.getSimpleName();
    private Context mContext;
    private TXCloudVideoView mVideoView;
    private TXVodPlayer mVodPlayer;

    public WMLiveVideoView(Context context, String params) {
        mContext = context;
        StringData data = new Gson().fromJson(params, StringData.class);
        initVideoView();
        prepare(data);
    }

    private void initVideoView() {
        mVideoView = new TXCloudVideoView(mContext);
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.setVodListener(listener);
    }

    /**
     * If the data string is null, nothing is started and the player stays idle.
     */
    private void startPlayer(StringData data) {
        if (data.getData() == null) {
            return;
        }
        mVodPlayer.startVodPlay(data.getData());
    }

    private void pause() {
        mVodPlayer.pause();
    }

    private void prepare(StringData data) {
        startPlayer(data);
    }

    private void rate(float speedRate) {
        mVodPlayer.setRate(speedRate);
    }


    private void resume() {
        mVodPlayer.resume();
    }

    private void seek(float progress) {
        mVodPlayer.seek(progress);
    }

    private void stop() {
        mVodPlayer.stopPlay(true);
    }

    /**
     * Read on every event, so it must be assigned before events are meant to reach the channel.
     */
    public MethodChannel mChannel;
    public ITXVodPlayListener listener = new ITXVodPlayListener()
    {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            PlayerData data = new PlayerData();
            data.setEventId(event);
            PlayerInfo info = new PlayerInfo();
            // Duration is set only for event 2013; it is read from the player and truncated to an
            // int. For other events the duration is left unset.
            if(event == 2013){
                info.setEVT_PLAY_DURATION((int)mVodPlayer.getDuration());
            }
            // Bundle.getInt returns 0 for a missing key, so an event that carries no progress data
            // reports 0 for both fields.
            info.setEVT_PLAY_PROGRESS(param.getInt("EVT_PLAY_PROGRESS"));
            info.setPLAYABLE_DURATION(param.getInt("EVT_PLAYABLE_DURATION"));
            data.setParm(info);
            LiveRoomHelper.onVideoInfoCall(mChannel, data);
        }
        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

    public View getView() {
        return mVideoView;
    }
}
