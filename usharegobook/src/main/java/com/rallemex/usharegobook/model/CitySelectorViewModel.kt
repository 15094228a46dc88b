/*
 * Loads the popular-city names and the full city list into two separate LiveData fields that a
 * screen observes. Each getter runs on its own inside netWorkRequestWithView(true), so either can
 * be called first.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.CityEntity
import com.rallemex.usharegobook.network.RetrofitUtil

class CitySelectorViewModel(application: Application) : NetWorkViewModel(application) {
    val hotCityResult = MutableLiveData<List<String>>()
    val allCityResult = MutableLiveData<List<CityEntity>>()
    fun getPopularCities() {
        netWorkRequestWithView(true) {
            RetrofitUtil.apiService.getPopularCities().also { bean ->
                if (checkData(bean, true, true, false)) {
                    hotCityResult.value = bean.content
                }
            }
        }
    }

    fun getAllCity() {
        netWorkRequestWithView(true) {
            RetrofitUtil.apiService.getCityAll().also { bean ->
                if (checkData(bean, true, true, false)) {
                    allCityResult.value = bean.content
                }
            }
        }
    }


}
