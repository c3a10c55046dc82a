/* Stand-in for the live SDK's V2TXLivePlayer (not served): the player calls the app makes. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setCacheParams(float minTime, float maxTime);

    int setPlayoutVolume(int volume);

    int startLivePlay(String url);

    int stopPlay();

    int isPlaying();

    int pauseAudio();
}
