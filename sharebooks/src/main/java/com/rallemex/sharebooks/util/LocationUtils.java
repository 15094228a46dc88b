/*
 * Asks the AMap location client for a single high-accuracy fix with address and reports it to one
 * listener. The constructor configures the client and registers this object as its listener;
 * startLocation begins the request, and onLocationChanged routes the result by its error code. A
 * result that arrives before setOnLocationListener is dropped, and onDestroy stops the client.
 */
package com.rallemex.sharebooks.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：定位一次（带地址），结果交给 OnLocationListener
 */
public class LocationUtils implements AMapLocationListener {

    public interface OnLocationListener {
        void onLocationSuccess(AMapLocation aMapLocation, double longitude, double latitude);

        void onLocationFailure();
    }

    private final AMapLocationClient mLocationClient;
    private OnLocationListener mOnLocationListener;

    public LocationUtils(Context context) {
        // Passing the application context keeps the client from holding the caller's activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void onDestroy() {
        mLocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mOnLocationListener == null) {
            return;
        }
        // A null location or any error code other than success counts as failure; on success the
        // longitude and latitude are passed alongside the full location.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mOnLocationListener.onLocationSuccess(aMapLocation, aMapLocation.getLongitude(), aMapLocation.getLatitude());
        } else {
            mOnLocationListener.onLocationFailure();
        }
    }
}
