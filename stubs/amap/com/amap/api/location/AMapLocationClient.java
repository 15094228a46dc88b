// Stand-in for AMap (location SDK): the device is a stand-in. startLocation() answers on the main thread
// with the place in the system property "sharebooks.location" ("lat,lon,province,city,district[,address]"):
// first once the screen has drawn its next frame, as a device's first fix comes, then (unless
// isOnceLocation) every interval until stopLocation(). Without it there is no fix: after one interval
// of trying, the answer is error 12, as the real SDK reports a missing location permission.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable delivery = this::deliver;
    private final Choreographer.FrameCallback afterFrame = frameTimeNanos -> mainHandler.post(delivery);
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        if (System.getProperty("sharebooks.location") != null) Choreographer.getInstance().postFrameCallback(afterFrame);
        else mainHandler.postDelayed(delivery, option.getInterval());
    }

    public void stopLocation() {
        started = false;
        Choreographer.getInstance().removeFrameCallback(afterFrame);
        mainHandler.removeCallbacks(delivery);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (option.isOnceLocation()) started = false;
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty("sharebooks.location");
        if (setting == null) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            location.errorInfo = "缺少定位权限（未设置 sharebooks.location）";
        } else {
            String[] parts = setting.split(",", 6);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (option.isNeedAddress()) {
                location.province = parts[2].trim();
                location.city = parts[3].trim();
                location.district = parts[4].trim();
                location.address = parts.length > 5 ? parts[5].trim()
                        : location.province + (location.city.equals(location.province) ? "" : location.city) + location.district;
            }
        }
        if (!option.isOnceLocation()) mainHandler.postDelayed(delivery, option.getInterval());
        if (listener != null) listener.onLocationChanged(location);
    }
}
