/*
 * Face-beauty settings sent from Dart as JSON (Gson) and in the camera config; BeautyMgr.update
 * pushes each one to the pusher's beauty manager. Unset fields stay 0 or null.
 */
package com.dalranix.liveroom.beauty;

/**
 * Holds one set of beauty values as plain fields with getters only, so its values come from
 * deserialisation and nothing in this class changes them afterwards.
 */
public class BeautyParams {
    /**
     * With Gson's default naming each JSON key must match a field name exactly, so renaming a
     * field stops that value from being read.
     */
    private int beautyStyle;
    private int beautyLevel;
    private int whiteLevel;
    private int ruddyLevel;
    private int bigEyeLevel;
    private int faceSlimLevel;
    private int faceVLevel;
    private int chinSlimLevel;
    private int faceShortLevel;
    private int noseSlimLevel;
    private int eyeLightenLevel;
    private int toothWhitenLevel;
    private int wrinkleRemoveLevel;
    private int pounchRemoveLevel;
    private int smileLinesRemoveLevel;
    private int foreheadLevel;
    private int eyeDistanceLevel;
    private int eyeAngleLevel;
    private int mouthShapeLevel;
    private int noseWingLevel;
    private int nosePositionLevel;
    private int lipsThicknessLevel;
    private int faceBeautyLevel;
    /**
     * The three String settings are names or paths and come back null when absent, so readers need
     * a null check before using them.
     */
    private String filterBmpName;
    /**
     * The only float setting, so it can carry fractions such as 0.5 while every level is a whole
     * number.
     */
    private float filterMixLevel;
    private String greenFile;
    private String motionTmplPath;

    public int getBeautyStyle() {
        return beautyStyle;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getWhiteLevel() {
        return whiteLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public int getBigEyeLevel() {
        return bigEyeLevel;
    }

    public int getFaceSlimLevel() {
        return faceSlimLevel;
    }

    public int getFaceVLevel() {
        return faceVLevel;
    }

    public int getChinSlimLevel() {
        return chinSlimLevel;
    }

    public int getFaceShortLevel() {
        return faceShortLevel;
    }

    public int getNoseSlimLevel() {
        return noseSlimLevel;
    }

    public int getEyeLightenLevel() {
        return eyeLightenLevel;
    }

    public int getToothWhitenLevel() {
        return toothWhitenLevel;
    }

    public int getWrinkleRemoveLevel() {
        return wrinkleRemoveLevel;
    }

    public int getPounchRemoveLevel() {
        return pounchRemoveLevel;
    }

    public int getSmileLinesRemoveLevel() {
        return smileLinesRemoveLevel;
    }

    public int getForeheadLevel() {
        return foreheadLevel;
    }

    public int getEyeDistanceLevel() {
        return eyeDistanceLevel;
    }

    public int getEyeAngleLevel() {
        return eyeAngleLevel;
    }

    public int getMouthShapeLevel() {
        return mouthShapeLevel;
    }

    public int getNoseWingLevel() {
        return noseWingLevel;
    }

    public int getNosePositionLevel() {
        return nosePositionLevel;
    }

    public int getLipsThicknessLevel() {
        return lipsThicknessLevel;
    }

    public int getFaceBeautyLevel() {
        return faceBeautyLevel;
    }

    public String getFilterBmpName() {
        return filterBmpName;
    }

    public float getFilterMixLevel() {
        return filterMixLevel;
    }

    public String getGreenFile() {
        return greenFile;
    }

    public String getMotionTmplPath() {
        return motionTmplPath;
    }
}
