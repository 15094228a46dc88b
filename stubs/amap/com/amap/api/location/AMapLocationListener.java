// Stand-in for AMap (location SDK): receives the location client's results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
