/*
 * One beauty or filter item sent from Dart as JSON: its category ("BEAUTY" or a filter category),
 * effect key (beauty items), id (filter items) and the display value to apply.
 */
package com.dalranix.liveroom.beautymodel;

public class XmagicModel {
    private String category;
    private String effKey;
    private String idStr;
    private float currentDisplayValue;

    public String getCategory() {
        return category;
    }

    public String getEffKey() {
        return effKey;
    }

    public String getIdStr() {
        return idStr;
    }

    public float getCurrentDisplayValue() {
        return currentDisplayValue;
    }
}
