/* Stand-in for the Tencent location SDK (not served; a device): a location request. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
