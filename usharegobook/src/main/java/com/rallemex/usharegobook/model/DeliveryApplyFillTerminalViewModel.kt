/*
 * Pages delivery terminals for the delivery library and runs a location lookup. A successful fix
 * stores latitude and longitude on mUserHelper, which each page request then reads, so requests
 * sent before a fix use whatever coordinates mUserHelper already holds.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocation
import com.rallemex.usharegobook.base.NetWorkListViewModel
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.LocationUtils

class DeliveryApplyFillTerminalViewModel(application: Application) : NetWorkListViewModel(
    application
), LocationUtils.OnLocationListener {

    override fun networkRequest(page: Int, vararg args: String) {
        netWorkRequestPullPage(page) {
            // Requires args[0]; coordinates are passed longitude first, then latitude.
            RetrofitUtil.getApiService().getTerminalList(mUserHelper.deliveryBookLibraryId ?: "", args[0],
                mUserHelper.longitude, mUserHelper.latitude, page).also {
                checkPageData(it, it.content)
            }
        }
    }

    private val locationUtils = LocationUtils()

    val locationResult = MutableLiveData<AMapLocation>()

    override fun onLocationSuccess(aMapLocation: AMapLocation) {
        mUserHelper.latitude = aMapLocation.latitude.toString()
        mUserHelper.longitude = aMapLocation.longitude.toString()
        locationResult.value = aMapLocation
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the location helper when the ViewModel is cleared.
        locationUtils.onDestroy()
    }

    override fun onLocationFailure() {
        // Posts null, so observers must treat a null location as failure.
        locationResult.value = null
    }

    fun startLocation() {
        locationUtils.startLocation(this)
    }
}
