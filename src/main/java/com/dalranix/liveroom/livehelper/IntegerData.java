/*
 * Gson wrapper of one int argument sent from Dart as JSON, {"data": ...}.
 */
package com.dalranix.liveroom.livehelper;

public class IntegerData {
    private int data;

    public int getData() {
        return data;
    }
}
