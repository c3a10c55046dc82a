/*
 * Gson wrapper of one int argument sent from Dart as JSON, {"viewId": ...}.
 */
package com.dalranix.liveroom.livehelper;

public class ViewId {
    private int viewId;

    public int getViewId() {
        return viewId;
    }
}
