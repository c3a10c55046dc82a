/*
 * Gson wrapper of one String argument sent from Dart as JSON, {"data": ...}.
 */
package com.dalranix.liveroom.livehelper;

public class StringData {
    private String data;

    public String getData() {
        return data;
    }
}
