/*
 * Pairs a live-stream URL with a preview URL as plain strings, read and written through unchecked
 * accessors; unlike LiveRoomVo, not Serializable.
 */
package com.dalranix.agent.vo;

public class LiveUrl {

    private String liveUrl;

    private String previewUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

}
