/*
 * Stand-in for the beauty-effect SDK's XmagicProperty (not served): one effect (category, id,
 * resource path, effect key) and its value; XmagicPropertyValues holds the display range and
 * current display value plus the real range the engine maps it to.
 */
package com.tencent.xmagic;

public class XmagicProperty<V> {
    public enum Category { BEAUTY, LUT }

    public Category category;
    public String id;
    public String resPath;
    public String effKey;
    public V effValue;

    public XmagicProperty(Category category, String id, String resPath, String effKey, V effValue) {
        this.category = category;
        this.id = id;
        this.resPath = resPath;
        this.effKey = effKey;
        this.effValue = effValue;
    }

    public static class XmagicPropertyValues {
        public float displayMinValue, displayMaxValue, currentDisplayValue, realMinValue, realMaxValue;

        public XmagicPropertyValues(float displayMin, float displayMax, float currentDisplay, float realMin, float realMax) {
            displayMinValue = displayMin;
            displayMaxValue = displayMax;
            currentDisplayValue = currentDisplay;
            realMinValue = realMin;
            realMaxValue = realMax;
        }

        public void setCurrentDisplayValue(float value) {
            currentDisplayValue = value;
        }
    }
}
