/*
 * Backs a map screen by pairing a location helper with three API calls and publishing their
 * results through LiveData that the UI observes. startLocation registers this view model as the
 * location listener, and each fix or failure is posted to locationResult. The marker, real-scene
 * and borrowing-extension requests each run inside netWorkRequestWithView and are checked with
 * checkData. onCleared tears down the location helper.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocation
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.MapMarKerEntity
import com.rallemex.usharegobook.domain.RealSceneContent
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.LocationUtils

class MapViewModel(application: Application) : NetWorkViewModel(application),
    LocationUtils.OnLocationListener {

    /**
     * Owned by this view model alone and destroyed in onCleared.
     */
    private val locationUtils = LocationUtils()
    /**
     * The first value is the marker list, or null on a plain failure; the second value is true
     * only when checkData accepts the response.
     */
    val mapMarKerResult = MutableLiveData<Pair<List<MapMarKerEntity>?, Boolean>>()
    val locationResult = MutableLiveData<AMapLocation?>()
    val realSceneResult = MutableLiveData<RealSceneContent?>()

    override fun onLocationSuccess(aMapLocation: AMapLocation) {
        // The coordinates are stored as strings on the shared user helper before the fix is
        // posted, so observers can already read them there.
        mUserHelper.latitude = aMapLocation.latitude.toString()
        mUserHelper.longitude = aMapLocation.longitude.toString()
        locationResult.value = aMapLocation
    }

    override fun onLocationFailure() {
        // A failure reuses the same LiveData, so observers must treat null as "no location".
        locationResult.value = null
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        locationUtils.startLocation(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the location helper along with this view model.
        locationUtils.onDestroy()
    }

    /**
     * 获取地图标识
     */
    fun getMark(city: String, county: String, lat: String, lon: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.getMapMarKer(city, county, lat, lon)
            when {
                // For example, a passing check posts (markers, true), code 210 posts (markers,
                // false), and any other result posts (null, false).
                checkData(result) -> mapMarKerResult.value = Pair(result.content, true)
                // code 210: content is still delivered, but marked as not successful
                result.code == 210 -> mapMarKerResult.value =
                    Pair(result.content, false)
                else -> mapMarKerResult.value = Pair<List<MapMarKerEntity>?, Boolean>(null, false)
            }
        }
    }

    /**
     * 获取实景数据
     */
    fun getRealScene(guid: String) {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.getRealScene(guid)
            // Only a passing result is posted, so on failure observers keep whatever value they
            // saw before.
            if (checkData(result, true, false, false)) {
                realSceneResult.value = result.content
            }
        }
    }

    /**
     *  延长借阅
     */
    fun bookExtends(code: String, userId: String) {
        netWorkRequestWithView {
            // The result only goes through checkData, and no LiveData is updated.
            checkData(RetrofitUtil.apiService.bookExtends(code, userId), true)
        }
    }

}
