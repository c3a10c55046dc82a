/*
 * Carries one live room's details as plain strings plus one flag: channel, host user, co-streaming
 * viewer, start time, RTC type, description and scrolling text. Accessors store and return values
 * unchanged, with no checks, defaults or required call order, so any field stays null (or false)
 * until set. It implements Serializable so instances can go through Java serialization.
 */
package com.dalranix.agent.vo;

import java.io.Serializable;

/**
 * 直播房间的实体类
 */
public class LiveRoomVo implements Serializable {
    //频道id
    private String channelId;
    //用户id
    private String roomUserId;
    //连麦用户id
    private String viewerId;
    //连麦用户姓名
    private String viewerName;
    private String startTime;//开始时间
    //RTC服务类型
    private String rtcType;
    //房间简介
    private String describe;
    //滚动文字
    private String marqueeText;
    //是否独撑
    private boolean isAlone;

    public String getChannelId() {
        return channelId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMarqueeText() {
        return marqueeText;
    }

    public String getRoomUserId() {
        return roomUserId;
    }

    public String getRtcType() {
        return rtcType;
    }

    /**
     * The start time is kept as text and never parsed here, so its format is whatever the caller
     * stored.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getViewerId() {
        return viewerId;
    }

    public String getViewerName() {
        return viewerName;
    }

    /**
     * With the accessor pair isAlone/setAlone, JavaBeans-based tools see a boolean property named
     * alone, not isAlone.
     */
    public boolean isAlone() {
        return isAlone;
    }

    public void setAlone(boolean alone) {
        isAlone = alone;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMarqueeText(String marqueeText) {
        this.marqueeText = marqueeText;
    }

    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }

    public void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }
}
