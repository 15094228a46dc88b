/*
 * A base fragment that hosts an AMap TextureMapView for book-case maps, with location, geocoding,
 * a centre pin and book-case markers. The subclass supplies the view through getMap, and
 * onViewCreated creates the map and registers this fragment for every map and geocode callback.
 * For location, the map calls activate, which runs startLocation to check permission and the
 * system switch and then start LocationUtils. Each fix in onLocationSuccess moves the camera and
 * is passed to the map's listener. When the camera stops, the centre pin bounces and a reverse
 * geocode reports city and district through setAddress. setMapMarker redraws book cases in one of
 * two modes, and the lifecycle overrides forward to the map view.
 */
package com.rallemex.sharebooks.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.Interpolator

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.FragmentHomeBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.GetApplication
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.PermissionView
import com.rallemex.sharebooks.operation.adapter.MapMakerInfoWindAdapter
import com.rallemex.sharebooks.util.LocationUtils
import com.rallemex.sharebooks.util.ScreenUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.yisingle.map.marker.library.marker.BaseMarkerView
import com.yisingle.map.marker.library.view.PointMarkerView
import com.yisingle.map.marker.library.viewholder.MapInfoWindowViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * T is the presenter type passed through to BaseFragment, and subclasses must implement getMap and
 * setAddress.
 */
abstract class BaseMapFragment<T : BasePresenter<*, *>> : BaseFragment<T>(), LocationUtils.OnLocationListener, LocationSource, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, AMap.OnInfoWindowClickListener {


    /**
     * Assigned from getMap in onViewCreated, so any lifecycle forwarding that runs before that
     * would fail on the uninitialised lateinit.
     */
    protected lateinit var mMapView: TextureMapView//MapView地图容器
    protected lateinit var aMap: AMap//地图
    /**
     * Supplied by the map through activate and cleared in deactivate, so fixes are forwarded only
     * while the location layer is active.
     */
    private var mOnLocationChangedListener: LocationSource.OnLocationChangedListener? = null
    lateinit var mLocationUtils: LocationUtils
    /**
     * Holds the latest fix as latitude and longitude, and stays null until the first successful
     * location.
     */
    var myLatLng: LatLng? = null
    /**
     * The screen-centred pin added in onMapLoaded, and startJumpAnimation does nothing while it is
     * null.
     */
    private var locationMarker: Marker? = null //选择的点
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * Set when the user is sent to permission settings, after which every onResume starts location
     * again.
     */
    private var isAddress = false

    /**
     * The last marker the user clicked, whose info window a map click hides.
     */
    var oldMarker: Marker? = null

    /**
     * Reused buffer for home-mode markers, cleared before each rebuild.
     */
    private val markerOptions = java.util.ArrayList<MarkerOptions>()
    /**
     * Replaced by the list returned from addMarkers, and every marker in it is removed at the
     * start of each setMapMarker call.
     */
    var markerArrayList: java.util.ArrayList<Marker> = java.util.ArrayList()

    /**
     * Library-mode marker views, each hidden and removed from the map at the start of each
     * setMapMarker call.
     */
    var pointMarkerViews: java.util.ArrayList<PointMarkerView<String>> = ArrayList()

    /**
     * Province from the last successful reverse geocode, used as a prefix in getLatLng and empty
     * before then.
     */
    private var province = ""
    /**
     * Lets the open-settings dialog appear once until startLocation(true) re-arms it.
     */
    private var isJurisdiction = true
    /**
     * aMap only exists after initMap, so the view must be fetched and created before any listener
     * is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMapView = getMap()
        mMapView.onCreate(savedInstanceState)
        initMap()

        // Results of both forward and reverse queries come back to this fragment's
        // onGeocodeSearched and onRegeocodeSearched.
        geocodeSearch = GeocodeSearch(activity)
        geocodeSearch?.setOnGeocodeSearchListener(this)
        aMap.setOnMarkerClickListener(this)
        aMap.setOnMapClickListener(this)
        aMap.setOnCameraChangeListener(this)
        aMap.setOnMapLoadedListener(this)
        aMap.setOnMapLongClickListener(null)


        // The adapter renders info windows for plain markers, whose titles carry the "&#"-joined
        // fields built in setMapMarker.
        val mapMakerInfoWindAdapter = MapMakerInfoWindAdapter(activity)
        // 绑定 Marker 点击事件  InfoWindowAdapter 自定义 Info 窗口
        aMap.setInfoWindowAdapter(mapMakerInfoWindAdapter)
        aMap.setOnInfoWindowClickListener(this)
    }


    override fun initView() {
        super.initView()

    }

    /**
     * Turns off the on-map controls and rotation and creates LocationUtils with this fragment as
     * its listener, which startLocation relies on.
     */
    private fun initMap() {
        aMap = mMapView.map
        aMap.uiSettings.isMyLocationButtonEnabled = false//设置默认定位按钮是否显示，非必需设置。
        aMap.uiSettings.isScaleControlsEnabled = false//是否显示比例尺控件
        aMap.uiSettings.isRotateGesturesEnabled = false//旋转
        aMap.uiSettings.isZoomControlsEnabled = false//隐藏+-
        aMap.mapType = AMap.MAP_TYPE_NORMAL
        aMap.setOnMapLoadedListener(this)//地图加载监听

        mLocationUtils = LocationUtils(activity)
        mLocationUtils.setOnLocationListener(this)

    }

    /**
     * 添加定位点
     */
    fun startLocation(isJurisdiction: Boolean) {
        // Passing false leaves the flag as it was, so a dialog already shown is not shown again,
        // while true re-arms it.
        if (isJurisdiction)
            this.isJurisdiction = isJurisdiction

        // On doThing, it waits 200 ms on the main thread and then starts LocationUtils if the
        // system location switch is on. If the switch is off, it offers the settings dialog only
        // when the flag is armed and disarms it first.
        getPermission(arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION), Constant.PERMISSION_ADDRESS, object : PermissionView {

            @SuppressLint("CheckResult")
            override fun doThing() {
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {

                    if (isOpenLocation()) {
                        mLocationUtils.startLocation()
                    } else {
                        if (this@BaseMapFragment.isJurisdiction) {
                            this@BaseMapFragment.isJurisdiction = false
                            openLocation()
                        }
                    }

                })
            }


            // Marks the fragment so that onResume restarts location when the user comes back from
            // settings.
            override fun onSetting() {
                isAddress = true
            }

            // Location is still started after the toast, even though permission was declined.
            override fun onCancel() {
                ToastUtils.showShort("您已取消定位权限，地图定位功能将无法正常使用！")
                mLocationUtils.startLocation()
            }
        })
    }

    /**
     * Only code 0 from the dialog opens the system location-source settings, and any other code
     * just closes it.
     */
    fun openLocation() {
        CommonDialog(context, "是否前去开启定位权限", object : CallBack {
            override fun doNext(code: Int) {
                if (code == 0) {
                    val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context?.startActivity(i)
                }
            }

        }).show()
    }

    /**
     * From API 19 it reads LOCATION_MODE, where getInt without a default throws if the setting is
     * missing, and only MODE_OFF counts as off. Older versions treat an empty or null provider
     * list as off.
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun isOpenLocation(): Boolean {
        if (Build.VERSION.SDK_INT >= 19) {
            val locationMode = Settings.Secure.getInt(context?.contentResolver, Settings.Secure.LOCATION_MODE);
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                return false;
            }
        } else {
            val locationProviders = Settings.Secure.getString(context?.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
        return true;
    }

    /**
     * 初始化定位蓝点样式类
     * myLocationType	定位一次，且将视角移动到地图中心点。
     * myLocationType	连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动。（1秒1次定位）
     * myLocationType	连续定位、且将视角移动到地图中心点，地图依照设备方向旋转，定位点会跟随设备移动。（1秒1次定位）
     * myLocationType	连续定位、蓝点不会移动到地图中心点，地图依照设备方向旋转，定位点会跟随设备移动。（1秒1次定位）
     * myLocationType	连续定位、蓝点不会移动到地图中心点，并且蓝点会跟随设备移动。（1秒1次定位）
     * myLocationType	定位一次，且将视角移动到地图中心点，改变

     */
    private fun initLocation() {

        // 自定义系统定位小蓝点
        val myLocationStyle = MyLocationStyle()
        // 设置定位大头针的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.icon_map_point)))
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        // 设置圆形的边框粗细
        myLocationStyle.strokeWidth(0f)
        // The icon comes from a resource, and the accuracy circle is made invisible by zero alpha
        // and zero width.
        aMap.setMyLocationStyle(myLocationStyle)

        // This fragment becomes the map's LocationSource, so enabling the layer routes the map's
        // activate and deactivate calls here.
        aMap.setLocationSource(this);//设置定位监听
        aMap.isMyLocationEnabled = true;// 设置true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.myLocationType = 1//默认定位模式：定位一次，且将视角移动到地图中心点
    }

    /**
     * The map view is destroyed first, and then deactivate drops the listener and releases
     * LocationUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        deactivate()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        // Restarts location only after the user was sent to permission settings.
        if (isAddress)
            mLocationUtils.startLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * Stores the map's listener and calls startLocation(true), so the settings dialog may appear
     * again.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener
        startLocation(true)
    }

    /**
     * Also called from onDestroy, so it must tolerate running after the map itself has torn the
     * layer down.
     */
    override fun deactivate() {
        mOnLocationChangedListener = null
        mLocationUtils.onDestroy()

    }

    override fun onLocationFailure() {

    }

    /**
     * Each fix re-applies the location style and layer, records the coordinates from aMapLocation,
     * moves the camera there and hands the fix to the map's listener.
     */
    override fun onLocationSuccess(aMapLocation: AMapLocation, longitude: Double, latitude: Double) {
        initLocation()
        myLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        returnLatLng(myLatLng!!)

        if (mOnLocationChangedListener != null) mOnLocationChangedListener?.onLocationChanged(aMapLocation)

    }

    /**
     * Jumps to zoom level 15 without animation.
     */
    protected fun returnLatLng(myLatLng: LatLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 15f))
    }

    /**
     * Must return this fragment's TextureMapView, and it is called once in onViewCreated before
     * any other map use.
     */
    abstract fun getMap(): TextureMapView


    /**
     * First removes both kinds of existing markers. When isShowMakerInfo is true, each bean
     * becomes a PointMarkerView with its info window shown at once. Otherwise each bean becomes a
     * plain marker, and all are added in one batch. A null beans list leaves the map empty in both
     * modes.
     */
    protected fun setMapMarker(beans: MutableList<FragmentHomeBean.BookCaseBean>?, isAuto: Boolean, isShowMakerInfo: Boolean) {
        for (pointMarkerView in pointMarkerViews) {
            pointMarkerView.hideInfoWindow()
            pointMarkerView.removeFromMap()
        }
        pointMarkerViews.clear()

        for (marker in markerArrayList) {
            marker.remove()
        }
        markerArrayList.clear()

        val bo = LatLngBounds.Builder()

        if (isShowMakerInfo) {

            for (marker in markerArrayList) {
                marker.remove()
            }
            //图书馆定位使用，点击后显示InfoWindow

            beans?.iterator()?.withIndex()?.forEach {

                val other = it.value.other
                val case_info = it.value.case_info
                val book_case_location = it.value.location
                // Lat and lon are strings, so a null location, a null coordinate or non-numeric
                // text throws here and stops the loop.
                val latLng = LatLng(book_case_location!!.lat!!.toDouble(), book_case_location.lon!!.toDouble())
                bo.include(latLng)
                // A null case_type or type falls back to 1 when the icon is chosen.
                val pointMarkerViewBulider = PointMarkerView.Builder(GetApplication.getContext(), aMap)
                        .setPosition(latLng)
                        // 自定义Marker View  不设置的话，显示默认的红色的点
                        .setIcon(BitmapDescriptorFactory.fromResource(getMarkerSrc(case_info?.case_type ?: 1, other?.type ?: 1)))
                        // 默认的Bottom_Center
                        .setAnchor(0.5f, 0.5f)
                        // 创建
                        .create<String>()


                // Info Wind 绑定数据   bindInfoWindowView方法必须调用
                var data = case_info?.img ?: ""


                // Seven fields are joined by "&#" in a fixed order: name, distance plus symbol,
                // guid, address, img, describe_address and type. For example, name "A" with
                // distance 1.2 and symbol "km" gives "A&#1.2km&#…". Null parts become the text
                // "null", and readers split by position, so the order must stay the same.
                var dataStr: String = case_info?.name + "&#" + other?.distance + other?.symbol + "&#" + case_info?.guid + "&#" + book_case_location.address + "&#" + data + "&#" + book_case_location.describe_address + "&#" + other?.type

                // Only the first two fields, name and distance, are shown in the bound layout.
                pointMarkerViewBulider.bindInfoWindowView(object : BaseMarkerView.BaseInfoWindowView<String>(R.layout.view_info_wind, "") {
                    override fun bindData(viewHolder: MapInfoWindowViewHolder?, data: String?) {
                        val splitStr = data?.split("&#")
                        viewHolder?.setText(R.id.txt_info_wind, splitStr?.get(0))
                        viewHolder?.setText(R.id.txt_info_wind_tag, splitStr?.get(1))
                    }
                })
                // The view is added to the map before its info window is shown, and the same
                // string is then stored as the title.
                pointMarkerViewBulider.addToMap()
                pointMarkerViewBulider.showInfoWindow(dataStr)
                // Marker 绑定数据
                pointMarkerViewBulider.setTitle(dataStr)
                pointMarkerViews.add(pointMarkerViewBulider)

            }


        } else {

            // In home mode, the previously clicked marker is destroyed before the redraw.
            oldMarker?.destroy()
            //首页的效果，只添加到地图上
            if (beans != null) {
                markerOptions.clear()
                beans.iterator().withIndex().forEach {

                    val case_info = it.value.case_info
                    val book_case_location = it.value.location
                    val other = it.value.other
                    val markerOption = MarkerOptions()
                    markerOption.anchor(0.5f, 0.5f)
                    markerOption.isFlat = true//防遮挡
                    markerOption.draggable(false)//不允许拖动
                    val latLng = LatLng(book_case_location!!.lat!!.toDouble(), book_case_location.lon!!.toDouble())
                    markerOption.position(latLng)
                    var data = case_info?.img ?: ""
                    // Uses the same seven-field "&#" layout as dataStr, so both modes carry
                    // identical title data.
                    markerOption.title(case_info?.name + "&#" + other?.distance + other?.symbol + "&#" + case_info?.guid + "&#" + book_case_location.address + "&#" + data + "&#" + book_case_location.describe_address + "&#" + other?.type)
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, getMarkerSrc(case_info?.case_type ?: 1, other?.type ?: 1))))
                    markerOptions.add(markerOption)
                    bo.include(latLng)
                }

                // The false argument keeps the camera where it is instead of recentring on the new
                // markers.
                markerArrayList = aMap.addMarkers(markerOptions, false)
            }

        }

    }


    /**
     * Only the last clicked marker's window is hidden, and library-mode windows stay open.
     */
    override fun onMapClick(latLng: LatLng) {
        //地图点击隐藏InfoWindow
        oldMarker?.hideInfoWindow()
    }


    override fun onCameraChange(cameraPosition: CameraPosition) {

    }


    /**
     * Every time the camera stops, the pin bounces and the new centre is reverse-geocoded within
     * 200 m. The answer arrives later in onRegeocodeSearched.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        startJumpAnimation()

        //逆地理编码 创建逆地理编码查询条件：第一个参数表示一个 Latlng，第二参数表示范围多少米， 第三个参数表示是火星坐标系还是 GPS 原生坐标系

        val query = RegeocodeQuery(LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200f, GeocodeSearch.AMAP)
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /**
     * The pin is added only once the map has loaded, because placing it needs the projection of
     * the camera target.
     */
    override fun onMapLoaded() {
        addMarkerInScreenCenter()


    }

    //逆地理编码
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Any result code other than 1000 or a missing address is ignored, and missing city or
        // district fields reach setAddress as empty strings.
        val address = regeocodeResult?.regeocodeAddress
        if (rCode != 1000 || address == null) return
        province = address.province ?: ""
        val dist = address.district ?: ""
        val city = address.city ?: ""

        setAddress(city, dist)
    }

    /**
     * If the district is blank after trimming, the query is city plus district within "中国".
     * Otherwise it is province plus city plus district, limited to that city. For example,
     * cityName "A" and distName " " query "A " nationwide.
     */
    fun getLatLng(cityName: String, distName: String) {
        //经纬度地理编码
        val str = distName.trim { it <= ' ' }
        var query = if (str.isEmpty()) GeocodeQuery(cityName + distName, "中国") else GeocodeQuery(province + cityName + distName, cityName)
        geocodeSearch?.getFromLocationNameAsyn(query)
    }

    /**
     * Receives the city and district of the map centre after each successful reverse geocode.
     */
    protected abstract fun setAddress(cityName: String, distName: String)


    //获取经纬度
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
        //解析result获取坐标信息
        if (rCode == 1000) {
            // Only the first candidate is used, and failures or empty lists produce no callback.
            if (geocodeResult != null && geocodeResult.geocodeAddressList != null && geocodeResult.geocodeAddressList.size > 0) {
                val address = geocodeResult.geocodeAddressList[0]
                val onSearched = LatLng(address.latLonPoint.latitude, address.latLonPoint.longitude)
                onGeocodeSearched(onSearched)
            }
        }
    }

    /**
     * Default does nothing, so subclasses override it to react to forward-geocoded coordinates
     * from getLatLng.
     */
    open fun onGeocodeSearched(latLng: LatLng) {

    }

    /**
     * The camera target is converted to pixels, and the pin is fixed at those pixels so that it
     * stays at the screen centre while the map pans. It is not clickable and sits at z-index 1.
     * Each call adds a new marker and keeps only the latest reference.
     */
    private fun addMarkerInScreenCenter() {
        val latLng = aMap.cameraPosition.target;
        val screenPosition = aMap.projection.toScreenLocation(latLng);
        val bu = MarkerOptions().anchor(0.5f, 0.5f)
        bu.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.map_center)))
        locationMarker = aMap.addMarker(bu);
        locationMarker?.isClickable = false
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker?.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker?.setZIndex(1f)
    }

    //点击地图选择地址的marker跳动
    fun startJumpAnimation() {
        // The target is found by lifting the pin's screen position 125 dp and converting back to
        // map coordinates, so the height of the bounce is the same at every zoom.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            val latLng = locationMarker?.position;
            val point = aMap.projection.toScreenLocation(latLng);
            point.y -= ScreenUtils.dpToPxInt(125f);
            val target = aMap.projection.fromScreenLocation(point);
            // 使用TranslateAnimation,填写一个需要移动的目标点
            val animation = TranslateAnimation(target);
            animation.setInterpolator(object : Interpolator {
                // Maps time to a fraction that goes 0 to 0.5 and back to 0, so the pin rises half
                // of the 125 dp and drops back. For example, input 0.25 gives 0.5-2·0.0625=0.375,
                // input 0.5 gives 0.5, and input 1 gives 0.5-√0.25=0.
                override fun getInterpolation(input: Float): Float {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat();
                    } else {
                        return (0.5f - Math.sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat();
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker?.setAnimation(animation);
            //开始动画
            locationMarker?.startAnimation();
        }
    }


    //点击marker显示InfoWindow
    override fun onMarkerClick(marker: Marker): Boolean {
        // Remembers the marker for onMapClick and only ever opens its window, so clicking again
        // leaves it open.
        oldMarker = marker
        // 显示 info window
        if (!marker.isInfoWindowShown) {
            marker.showInfoWindow()
        }

        // 点击事件是否消费，
        // 返回 true 表示点击 marker 时默认的操作（即显示 infoWindow）
        // 不会执行
        // 返回 false 表示点击 marker 时，会在执行默认的操作之前执行。

        return true
    }


    /**
     * Hides the info windows of home-mode markers only, and icons are left unchanged.
     */
    fun recoveryMarkerColor() {
        for (marker in markerArrayList)
            marker.hideInfoWindow()
    }

    override fun onInfoWindowClick(marker: Marker) {

    }


    //根据收纳盒盒子类型
    private fun getMarkerSrc(case_type: Int, type: Int): Int {

        // A case_type of 2 picks the "_x" icon set by type 1 to 4, and any other case_type picks
        // the plain set. Unknown types fall back to the type-1 icon of that set. For example,
        // (2,3) gives icon_map_market_3_x, and (1,7) gives icon_map_market.
        var markerId = R.mipmap.icon_map_market_x
        if (case_type == 2) {
            markerId = when (type) {
                1 -> R.mipmap.icon_map_market_x
                2 -> R.mipmap.icon_map_market_2_x
                3 -> R.mipmap.icon_map_market_3_x
                4 -> R.mipmap.icon_map_market_ising_x
                else -> return R.mipmap.icon_map_market_x
            }
        } else
            when (type) {
                1 -> return R.mipmap.icon_map_market
                2 -> return R.mipmap.icon_map_market_2
                3 -> return R.mipmap.icon_map_market_3
                4 -> return R.mipmap.icon_map_market_ising
                else -> return R.mipmap.icon_map_market
            }
        return markerId
    }


}
