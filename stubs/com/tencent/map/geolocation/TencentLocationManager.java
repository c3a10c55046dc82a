/*
 * Stand-in for the Tencent location SDK (not served; the location device is not rebuilt): a
 * single fresh fix is read from the system property "location", a JSON object with city,
 * cityCode, name, latitude and longitude, and handed to the listener on the given looper. Without
 * that setting the listener gets no location and error 404.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentLocationManager {
    private static final TencentLocationManager instance = new TencentLocationManager();

    public static TencentLocationManager getInstance(Context context) {
        return instance;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        String setting = System.getProperty("location");
        TencentLocation location = null;
        if (setting != null) {
            try {
                JSONObject json = new JSONObject(setting);
                location = new TencentLocation() {
                    public String getCity() {
                        return json.optString("city");
                    }

                    public String getCityCode() {
                        return json.optString("cityCode");
                    }

                    public String getName() {
                        return json.optString("name");
                    }

                    public double getLatitude() {
                        return json.optDouble("latitude");
                    }

                    public double getLongitude() {
                        return json.optDouble("longitude");
                    }
                };
            } catch (JSONException e) {
                location = null;
            }
        }
        TencentLocation fix = location;
        new Handler(looper).post(() -> listener.onLocationChanged(fix, fix == null ? 404 : 0, fix == null ? "no location" : "OK"));
        return 0;
    }
}
