/*
 * Applies face-beauty settings to a TXBeautyManager. setBeautyManager stores the manager and at
 * once pushes a full BeautyParams set through update, and the public setters then change one
 * setting at a time. Every setter, and update itself, does nothing while no manager is set, so
 * calls made before setBeautyManager are lost rather than queued.
 */
package com.dalranix.liveroom.beauty;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyMgr {


    /**
     * Public, so assigning it directly skips the update that setBeautyManager performs; a null
     * value turns every setter into a no-op.
     */
    public TXBeautyManager mBeautyManager;

    /**
     * Only styles 0 to 2 reach the manager: 3 or -1 is dropped silently, while 2 is passed on.
     */
    private void setBeautyStyle(int beautyStyle) {
        if (beautyStyle < 0
                || beautyStyle > 2) {
            return;
        }
        if (mBeautyManager != null) {
            mBeautyManager.setBeautyStyle(beautyStyle);
        }
    }

    /**
     * This and the other level setters forward the value with no range check, unlike
     * setBeautyStyle.
     */
    public void setBeautyLevel(int beautyLevel) {
        if (mBeautyManager != null) {
            mBeautyManager.setBeautyLevel(beautyLevel);
        }
    }

    /**
     * The manager is stored before update runs so that update can reach it; a null manager leaves
     * params unread.
     */
    public void setBeautyManager(TXBeautyManager beautyManager, BeautyParams params) {
        mBeautyManager = beautyManager;
        update(params);
    }

    public void setChinLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setChinLevel(level);
        }
    }

    public void setEyeAngleLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setEyeAngleLevel(level);
        }
    }

    public void setEyeDistanceLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setEyeDistanceLevel(level);
        }
    }

    public void setEyeLightenLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setEyeLightenLevel(level);
        }
    }

    public void setEyeScaleLevel(int eyeScaleLevel) {
        if (mBeautyManager != null) {
            mBeautyManager.setEyeScaleLevel(eyeScaleLevel);
        }
    }

    public void setFaceBeautyLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setFaceBeautyLevel(level);
        }
    }

    public void setFaceShortLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setFaceShortLevel(level);
        }
    }

    public void setFaceSlimLevel(int faceSlimLevel) {
        if (mBeautyManager != null) {
            mBeautyManager.setFaceSlimLevel(faceSlimLevel);
        }
    }

    public void setFaceVLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setFaceVLevel(level);
        }
    }

    /**
     * A non-empty value is read as the path of the filter image; an empty one clears the filter.
     */
    public void setFilter(String filterImage) {
        if (mBeautyManager != null) {
            if (TextUtils.isEmpty(filterImage)) {
                mBeautyManager.setFilter(null);
            } else {
                mBeautyManager.setFilter(BitmapFactory.decodeFile(filterImage));
            }
        }
    }

    /**
     * Takes a float, unlike the integer level setters, and passes it through unchanged.
     */
    public void setFilterStrength(float strength) {
        if (mBeautyManager != null) {
            mBeautyManager.setFilterStrength(strength);
        }
    }

    public void setForeheadLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setForeheadLevel(level);
        }
    }

    /**
     * The path is forwarded exactly as given, with no emptiness check.
     */
    public void setGreenScreenFile(String path) {
        if (mBeautyManager != null) {
            mBeautyManager.setGreenScreenFile(path);
        }
    }

    public void setLipsThicknessLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setLipsThicknessLevel(level);
        }
    }

    /**
     * The template path is forwarded unchanged, like the green-screen file.
     */
    public void setMotionTmpl(String path) {
        if (mBeautyManager != null) {
            mBeautyManager.setMotionTmpl(path);
        }
    }

    public void setMouthShapeLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setMouthShapeLevel(level);
        }
    }

    public void setNosePositionLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setNosePositionLevel(level);
        }
    }

    public void setNoseSlimLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setNoseSlimLevel(level);
        }
    }

    public void setNoseWingLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setNoseWingLevel(level);
        }
    }

    public void setPounchRemoveLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setPounchRemoveLevel(level);
        }
    }

    public void setRuddyLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setRuddyLevel(level);
        }
    }

    public void setSmileLinesRemoveLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setSmileLinesRemoveLevel(level);
        }
    }

    public void setToothWhitenLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setToothWhitenLevel(level);
        }
    }

    public void setWhitenessLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setWhitenessLevel(level);
        }
    }

    public void setWrinkleRemoveLevel(int level) {
        if (mBeautyManager != null) {
            mBeautyManager.setWrinkleRemoveLevel(level);
        }
    }

    /**
     * Pushes every BeautyParams field to its matching setter in one pass, starting with the style.
     * params must be non-null whenever a manager is set, since a getter is called on it for each
     * field. With no manager set, params is not read at all.
     */
    public void update(BeautyParams params) {
        if (mBeautyManager != null) {
            setBeautyStyle(params.getBeautyStyle());
            setBeautyLevel(params.getBeautyLevel());
            setFilter(params.getFilterBmpName());
            setFilterStrength(params.getFilterMixLevel());
            setGreenScreenFile(params.getGreenFile());
            setWhitenessLevel(params.getWhiteLevel());
            setRuddyLevel(params.getRuddyLevel());

            // Field and setter names differ here: bigEyeLevel drives eye scale, and chinSlimLevel
            // further down drives setChinLevel.
            setEyeScaleLevel(params.getBigEyeLevel());
            setFaceSlimLevel(params.getFaceSlimLevel());
            setFaceVLevel(params.getFaceVLevel());
            setChinLevel(params.getChinSlimLevel());
            setFaceShortLevel(params.getFaceShortLevel());
            setNoseSlimLevel(params.getNoseSlimLevel());
            setEyeLightenLevel(params.getEyeLightenLevel());
            setToothWhitenLevel(params.getToothWhitenLevel());
            setWrinkleRemoveLevel(params.getWrinkleRemoveLevel());
            setPounchRemoveLevel(params.getPounchRemoveLevel());
            setSmileLinesRemoveLevel(params.getSmileLinesRemoveLevel());
            setForeheadLevel(params.getForeheadLevel());
            setEyeDistanceLevel(params.getEyeDistanceLevel());
            setEyeAngleLevel(params.getEyeAngleLevel());
            setMouthShapeLevel(params.getMouthShapeLevel());
            setNoseWingLevel(params.getNoseWingLevel());
            setNosePositionLevel(params.getNosePositionLevel());
            setLipsThicknessLevel(params.getLipsThicknessLevel());
            setFaceBeautyLevel(params.getFaceBeautyLevel());
            // The motion template is applied last, after all the level settings.
            setMotionTmpl(params.getMotionTmplPath());
        }
    }
}
