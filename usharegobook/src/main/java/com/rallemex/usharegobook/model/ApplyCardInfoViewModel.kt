/*
 * Backs the card-application screens: it runs a location lookup, fetches the city list, requests
 * an SMS verification code and submits card applications, publishing each outcome through its own
 * LiveData for the UI to observe. Location callbacks arrive through the LocationUtils listener
 * this class implements; startLocation must be called for them to begin, and onCleared releases
 * the locator. Each network call runs inside netWorkRequestWithView, and results are published
 * only when checkData accepts them, except sendResult, which receives checkData's verdict
 * directly. Both submit paths call the same applyCard endpoint and write to applyCardResult, so an
 * observer cannot tell which path produced a result.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocation
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.ApplyCardBean
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.domain.CityEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.LocationUtils
import com.rallemex.usharegobook.util.encrypt.EncryptUtils

class ApplyCardInfoViewModel(application: Application) : NetWorkViewModel(application), LocationUtils.OnLocationListener {

    /**
     * Starts as null so observers can tell "no request yet" apart from a true or false verdict for
     * the latest verification-code request.
     */
    val sendResult = MutableLiveData<Boolean>(null)
    /**
     * Owned by this ViewModel and released in onCleared.
     */
    private val locationUtils = LocationUtils()
    val locationResult = MutableLiveData<AMapLocation>()
    val cityAllResult = MutableLiveData<List<CityEntity>>()
    val applyCardResult = MutableLiveData<ApplyCardBean>()

    /**
     * 定位成功
     * @param aMapLocation AMapLocation
     */
    override fun onLocationSuccess(aMapLocation: AMapLocation) {
        // Coordinates are cached on the shared user helper as decimal strings, e.g. 39.9 becomes
        // "39.9", before observers are notified, so anything reading mUserHelper after this
        // callback sees the new values.
        mUserHelper.latitude = aMapLocation.latitude.toString()
        mUserHelper.longitude = aMapLocation.longitude.toString()
        locationResult.value = aMapLocation
    }

    /**
     * 定位失败
     */
    override fun onLocationFailure() {
        // Failure is signalled by posting null instead of keeping the last fix, so observers must
        // handle a null location; the coordinates cached in mUserHelper are left as they were.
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
        locationUtils.onDestroy()
    }

    /**
     * 发送验证码
     * @param number String
     */
    fun sendMessage(number: String) {
        netWorkRequestWithView {
            // The second argument is the MD5 hex string of the phone number joined with a fixed
            // suffix, computed on the client; the last argument is passed as the request type.
            val result = RetrofitUtil.apiService.getVerifyCode(number, EncryptUtils.encryptMD5ToString("${number}YOUR_MD5_KEY"), "TRANSACTION")
            // Publishes checkData's verdict whether true or false, unlike the other calls here,
            // which publish only on success.
            sendResult.value = checkData(result, true)
        }
    }

    /**
     * 获取城市信息列表
     */
    fun getCityAll() {
        netWorkRequestWithView {
            val result = RetrofitUtil.apiService.getCityAll()
            // On a rejected response cityAllResult keeps its previous value, so observers receive
            // no update.
            if (checkData(result, true)) cityAllResult.value = result.content
        }
    }

    /**
     * 获取城市信息列表（办证页的省市区选择）
     */
    fun loadCityAll() = getCityAll()

    /**
     * 办卡数据提交（必填信息页）：表单各项按 applyCard 接口的字段提交，接口有而表单没有的字段提交空值
     */
    fun applyCard(
        lib_id: String?, typeId: String?, money: String?,
        link_name: String?, link_phone: String?, link_mail: String?,
        username: String?, ID_card: String?, tel: String?,
        now_all_code: String?, province: String?, city: String?, district: String?,
        card_front: String?, card_reverse: String?, workunit: String?, remark: String?, verify: String?,
        detailed_address: String?, post_address: String?, zip_code: String?,
        duty: String?, duty_id: String?, cultura_id: String?,
        account: String?, identityNumber: String?, name: String?, nation: String?,
        address: String?, birthday: String?, sex: String?
    ) {
        netWorkRequestWithView {
            // Named arguments map the form's parameters onto the endpoint: address comes from
            // detailed_address and phone from link_phone; any null becomes an empty string,
            // certificateType is always empty, and isUseAuthenInfo is fixed at 2, the same value
            // registration sends when isUseUserInfo is false.
            val result = RetrofitUtil.apiService.applyCard(
                userGuid = mUserHelper.userId,
                idCard = ID_card ?: "",
                username = username ?: "",
                cardType = typeId ?: "",
                tel = tel ?: "",
                libId = lib_id ?: "",
                certificateType = "",
                cardFront = card_front ?: "",
                cardReverse = card_reverse ?: "",
                province = province ?: "",
                city = city ?: "",
                district = district ?: "",
                address = detailed_address ?: "",
                zip = zip_code ?: "",
                phone = link_phone ?: "",
                email = link_mail ?: "",
                cultureId = cultura_id ?: "",
                positionId = duty_id ?: "",
                workunit = workunit ?: "",
                remark = remark ?: "",
                verify = verify ?: "",
                isUseAuthenInfo = 2
            )
            if (checkData(result, true)) applyCardResult.value = result
        }
    }

    /**
     * 办卡数据提交
     * @param data ApplyCardInfoAlreadyEntity
     */
    fun registration(data: ApplyCardInfoAlreadyEntity) {
        netWorkRequestWithView {
            // Arguments are positional, so their order must match the applyCard declaration;
            // certificate_type is passed as is, while the other fields fall back to empty strings,
            // and isUseUserInfo maps true to 1 and false to 2.
            val result = RetrofitUtil.apiService.applyCard(
                mUserHelper.userId,
                data.id_card ?: "",
                data.username ?: "",
                data.card_type ?: "",
                data.tel ?: "",
                data.lib_id ?: "",
                data.certificate_type,
                data.card_front ?: "",
                data.card_reverse ?: "",
                data.province ?: "",
                data.city ?: "",
                data.district ?: "",
                data.address ?: "",
                data.zip ?: "",
                data.phone ?: "",
                data.email ?: "",
                data.culture_id ?: "",
                data.position_id ?: "",
                data.workunit ?: "",
                data.remark ?: "",
                data.verify ?: "",
                if(data.isUseUserInfo) 1 else 2
            )
            if (checkData(result, true)) applyCardResult.value = result
        }
    }
}
