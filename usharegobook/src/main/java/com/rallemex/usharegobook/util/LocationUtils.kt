/*
 * Runs a one-shot AMap location request and reports the result through OnLocationListener.
 * startLocation builds a fresh client each time, stores the listener and starts the request.
 * onLocationChanged takes the result, calls the listener with success or failure and then tears
 * the client down. isLocationIng blocks a second start while a request is pending. It is cleared
 * when a result arrives or when the client could not be created.
 */
package com.rallemex.usharegobook.util

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.rallemex.usharegobook.activity.MyApplication

class LocationUtils : AMapLocationListener {
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var listener: OnLocationListener? = null
    /**
     * True from startLocation until a result arrives or client creation fails; calls made in that
     * time are ignored.
     */
    private var isLocationIng = false

    private fun initLocationClient() {
        try {
            mLocationClient = AMapLocationClient(MyApplication.application)
            //设置定位监听
            mLocationClient?.setLocationListener(this)
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationOption?.isNeedAddress = true
            // Asks for a single fix per start rather than continuous updates.
            mLocationOption?.isOnceLocation = true
            mLocationOption?.isWifiActiveScan = true
            mLocationOption?.isMockEnable = true
            // Network timeout in milliseconds: 20000 ms is 20 seconds.
            mLocationOption?.httpTimeOut = 20000
            mLocationOption?.isLocationCacheEnable = false
            mLocationClient?.setLocationOption(mLocationOption)
        } catch (e: Exception) {
            Log.e("LocationUtils", e.toString())
        }

    }

    fun startLocation(listener: OnLocationListener? = null) {
        if (isLocationIng) return
        isLocationIng = true
        initLocationClient()
        this.listener = listener
        // If initLocationClient caught an exception before the client was assigned, report a failure.
        if (mLocationClient == null) {
            isLocationIng = false
            this.listener?.onLocationFailure()
            return
        }
        mLocationClient!!.startLocation()
    }


    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        isLocationIng = false
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                // A fix with either coordinate exactly 0.0 counts as a failure, even when
                // errorCode is 0.
                if (aMapLocation.longitude != 0.0
                    && aMapLocation.latitude != 0.0
                ) {
                    // Cleanup here, including clearing the listener, runs only when a listener is
                    // set; without one, onDestroy below still frees the client.
                    listener?.let {
                        it.onLocationSuccess(aMapLocation)
                        mLocationClient!!.stopLocation()
                        mLocationClient!!.onDestroy()
                        mLocationClient = null
                        mLocationOption = null
                        listener = null
                    }
                } else {
                    listener?.onLocationFailure()
                }

            } else {
                Log.e("LocationUtils", aMapLocation.errorCode.toString())
                listener?.onLocationFailure()
            }
        } else {
            listener?.onLocationFailure()
        }
        // Releases the client after every result, so the next startLocation builds a new one.
        onDestroy()
    }

    /**
     * 销毁定位
     */
    fun onDestroy() {
        if (null != mLocationClient) {
            mLocationClient!!.stopLocation()//停止定位后，本地定位服务并不会被销毁
            mLocationClient!!.onDestroy()//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient = null
        }
    }

    interface OnLocationListener {
        fun onLocationSuccess(aMapLocation: AMapLocation)
        fun onLocationFailure()
    }
}
