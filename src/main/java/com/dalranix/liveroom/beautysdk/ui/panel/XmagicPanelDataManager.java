/*
 * Data behind the beauty panel: the beauty items (effect key and default display value), the
 * filter items parsed by XmagicResParser, and the list of items the user has selected, in the order
 * chosen. Items are turned on with their current values and off with copies at value 0.
 */
package com.dalranix.liveroom.beautysdk.ui.panel;

import com.dalranix.liveroom.beautymodel.XmagicModel;
import com.dalranix.liveroom.beautymodel.XmagicResParser;
import com.tencent.xmagic.XmagicProperty;
import com.tencent.xmagic.XmagicProperty.XmagicPropertyValues;

import java.util.ArrayList;
import java.util.List;

public class XmagicPanelDataManager {
    private static final String[] BEAUTY_KEYS = {"beauty.smooth", "beauty.whiten", "beauty.rosy", "beauty.lutFoundationAlpha"};
    private static final float[] BEAUTY_DEFAULTS = {50f, 30f, 10f, 30f};
    private static final XmagicPanelDataManager INSTANCE = new XmagicPanelDataManager();
    private final List<XmagicProperty<?>> beautyList = new ArrayList<>();
    private final List<XmagicProperty<?>> selectedBeautyList = new ArrayList<>();

    private XmagicPanelDataManager() {
        for (int i = 0; i < BEAUTY_KEYS.length; i++) {
            beautyList.add(new XmagicProperty<>(XmagicProperty.Category.BEAUTY, null, null, BEAUTY_KEYS[i],
                    new XmagicPropertyValues(0f, 100f, BEAUTY_DEFAULTS[i], 0f, 1f)));
        }
    }

    public static XmagicPanelDataManager getInstance() {
        return INSTANCE;
    }

    private static XmagicPropertyValues values(XmagicProperty<?> p) {
        return (XmagicPropertyValues) p.effValue;
    }

    public List<XmagicProperty<?>> getBeautyXmagicProperties() {
        return beautyList;
    }

    public List<XmagicProperty<?>> getLutXmagicProperties() {
        return XmagicResParser.getLutProperties();
    }

    public List<XmagicProperty<?>> getSelectedBeautyList() {
        return selectedBeautyList;
    }

    /** The selection starts with the beauty items that have a non-zero value. */
    public void initBeautyData() {
        selectedBeautyList.clear();
        for (XmagicProperty<?> p : beautyList) {
            if (values(p).currentDisplayValue != 0) selectedBeautyList.add(p);
        }
    }

    /**
     * Applies each model's value to its item (beauty by effect key, filter by id), moves the item
     * to the end of the selection and returns the updated items; unknown items are skipped.
     */
    public List<XmagicProperty<?>> batchHandler(List<XmagicProperty<?>> beautyProperties, List<XmagicModel> models) {
        List<XmagicProperty<?>> updated = new ArrayList<>();
        for (XmagicModel m : models) {
            boolean beauty = "BEAUTY".equals(m.getCategory());
            for (XmagicProperty<?> p : beauty ? beautyProperties : getLutXmagicProperties()) {
                if (beauty ? p.effKey.equals(m.getEffKey()) : p.id.equals(m.getIdStr())) {
                    values(p).setCurrentDisplayValue(m.getCurrentDisplayValue());
                    selectedBeautyList.remove(p);
                    selectedBeautyList.add(p);
                    updated.add(p);
                }
            }
        }
        return updated;
    }

    public List<XmagicProperty<?>> getOpenBeautyItemsNew() {
        return new ArrayList<>(selectedBeautyList);
    }

    /** Copies of the selected items at value 0; the items themselves keep their values. */
    public List<XmagicProperty<?>> getCloseBeautyItemsNew() {
        List<XmagicProperty<?>> closed = new ArrayList<>();
        for (XmagicProperty<?> p : selectedBeautyList) {
            XmagicPropertyValues v = values(p);
            closed.add(new XmagicProperty<>(p.category, p.id, p.resPath, p.effKey,
                    new XmagicPropertyValues(v.displayMinValue, v.displayMaxValue, 0f, v.realMinValue, v.realMaxValue)));
        }
        return closed;
    }

    /** Beauty items go back to their defaults and filters to 0; the selection starts over. */
    public List<XmagicProperty<?>> reset(List<XmagicProperty<?>> beautyProperties, List<XmagicProperty<?>> lutProperties) {
        List<XmagicProperty<?>> all = new ArrayList<>();
        for (XmagicProperty<?> p : beautyProperties) {
            int i = java.util.Arrays.asList(BEAUTY_KEYS).indexOf(p.effKey);
            values(p).setCurrentDisplayValue(i < 0 ? 0f : BEAUTY_DEFAULTS[i]);
            all.add(p);
        }
        for (XmagicProperty<?> p : lutProperties) {
            values(p).setCurrentDisplayValue(0f);
            all.add(p);
        }
        initBeautyData();
        return all;
    }
}
