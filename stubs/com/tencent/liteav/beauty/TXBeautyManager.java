/*
 * Stand-in for the live SDK's TXBeautyManager (not served; no frames are filtered): keeps each
 * beauty setting it is given under the setter's name.
 */
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class TXBeautyManager {
    /**
     * Records each setter call under the setter's name without "set" and with its first letter
     * lowered: setFaceVLevel(0.4f) stores faceVLevel as 0.4f, and a repeat call replaces it. The
     * public class keeps no such map.
     */
    public final Map<String, Object> values = new HashMap<>();

    public void setBeautyStyle(int v) { values.put("beautyStyle", v); }
    public void setBeautyLevel(float v) { values.put("beautyLevel", v); }
    public void setWhitenessLevel(float v) { values.put("whitenessLevel", v); }
    public void setRuddyLevel(float v) { values.put("ruddyLevel", v); }
    public void setFilter(Bitmap v) { values.put("filter", v); }
    public void setFilterStrength(float v) { values.put("filterStrength", v); }
    public int setGreenScreenFile(String v) { values.put("greenScreenFile", v); return 0; }
    public void setMotionTmpl(String v) { values.put("motionTmpl", v); }
    public int setEyeScaleLevel(float v) { values.put("eyeScaleLevel", v); return 0; }
    public int setFaceSlimLevel(float v) { values.put("faceSlimLevel", v); return 0; }
    public int setFaceVLevel(float v) { values.put("faceVLevel", v); return 0; }
    public int setChinLevel(float v) { values.put("chinLevel", v); return 0; }
    public int setFaceShortLevel(float v) { values.put("faceShortLevel", v); return 0; }
    public int setNoseSlimLevel(float v) { values.put("noseSlimLevel", v); return 0; }
    public int setEyeLightenLevel(float v) { values.put("eyeLightenLevel", v); return 0; }
    public int setToothWhitenLevel(float v) { values.put("toothWhitenLevel", v); return 0; }
    public int setWrinkleRemoveLevel(float v) { values.put("wrinkleRemoveLevel", v); return 0; }
    public int setPounchRemoveLevel(float v) { values.put("pounchRemoveLevel", v); return 0; }
    public int setSmileLinesRemoveLevel(float v) { values.put("smileLinesRemoveLevel", v); return 0; }
    public int setForeheadLevel(float v) { values.put("foreheadLevel", v); return 0; }
    public int setEyeDistanceLevel(float v) { values.put("eyeDistanceLevel", v); return 0; }
    public int setEyeAngleLevel(float v) { values.put("eyeAngleLevel", v); return 0; }
    public int setMouthShapeLevel(float v) { values.put("mouthShapeLevel", v); return 0; }
    public int setNoseWingLevel(float v) { values.put("noseWingLevel", v); return 0; }
    public int setNosePositionLevel(float v) { values.put("nosePositionLevel", v); return 0; }
    public int setLipsThicknessLevel(float v) { values.put("lipsThicknessLevel", v); return 0; }
    public int setFaceBeautyLevel(float v) { values.put("faceBeautyLevel", v); return 0; }
}
