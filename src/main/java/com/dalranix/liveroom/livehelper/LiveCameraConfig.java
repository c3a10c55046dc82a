/*
 * Mutable holder of camera, audio and overlay settings with plain getters and setters and no
 * validation: any int, null or string is stored as given, so ranges are left to whoever reads
 * them. Fields without an initializer start at Java's defaults, so identifier, waterImage,
 * virtualImage and beautyParams are null, volum is 0 and isBasic is false until set.
 */
package com.dalranix.liveroom.livehelper;

import com.dalranix.liveroom.beauty.BeautyParams;

public class LiveCameraConfig {
    
    private boolean isLandscape = false;

    /**
     * Null until setBeautyParams runs; the getter returns this same reference rather than a copy,
     * so changes made through it are seen by every holder.
     */
    private BeautyParams beautyParams;


    private String identifier;

    private boolean isBasic;

    /**
     * Starts at 1 and setResolution stores any int unchecked; audioQuality below follows the same
     * pattern.
     */
    private int resolution = 1;


    private boolean isFocusEnable = false;
    private boolean isEarMonitoringEnable = false;
    private boolean isEnableAdjustBitrate = false;
    private int audioQuality = 1;
    private String waterImage;
    private String virtualImage;
    /**
     * Starts at 0, with no range check in setVolum.
     */
    private int volum;

    /**
     * A new config starts on the front camera with mirroring off; the two flags are set
     * independently, so nothing here ties mirroring to the camera choice.
     */
    private boolean isFrontCamera = true;
    private boolean isMirror = false;


    public int getAudioQuality() {
        return audioQuality;
    }

    public BeautyParams getBeautyParams() {
        return beautyParams;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResolution() {
        return resolution;
    }

    public String getVirtualImage() {
        return virtualImage;
    }

    public int getVolum() {
        return volum;
    }

    public String getWaterImage() {
        return waterImage;
    }

    public boolean isBasic() {
        return isBasic;
    }

    public boolean isEarMonitoringEnable() {
        return isEarMonitoringEnable;
    }

    public boolean isEnableAdjustBitrate() {
        return isEnableAdjustBitrate;
    }

    public boolean isFocusEnable() {
        return isFocusEnable;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public void setBasic(boolean basic) {
        isBasic = basic;
    }

    public void setBeautyParams(BeautyParams beautyParams) {
        this.beautyParams = beautyParams;
    }

    public void setEarMonitoringEnable(boolean earMonitoringEnable) {
        isEarMonitoringEnable = earMonitoringEnable;
    }

    public void setEnableAdjustBitrate(boolean enableAdjustBitrate) {
        isEnableAdjustBitrate = enableAdjustBitrate;
    }

    public void setFocusEnable(boolean focusEnable) {
        isFocusEnable = focusEnable;
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setVirtualImage(String virtualImage) {
        this.virtualImage = virtualImage;
    }

    public void setVolum(int volum) {
        this.volum = volum;
    }

    public void setWaterImage(String waterImage) {
        this.waterImage = waterImage;
    }
}
