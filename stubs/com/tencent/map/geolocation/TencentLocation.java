/* Stand-in for the Tencent location SDK (not served; a device): one location fix. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getCity();

    String getCityCode();

    String getName();

    double getLatitude();

    double getLongitude();
}
