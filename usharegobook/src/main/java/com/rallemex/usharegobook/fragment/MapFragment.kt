/*
 * Drives the home map: it locates the device, reverse-geocodes positions to a city and district,
 * asks the view model for points in that area, and draws them as markers whose popup leads to
 * scanning, navigation, real-scene views or details. Startup runs onMapLoaded, the location
 * permission callback, the location observer, startMapAction, onRegeocodeSearched, getMark, then
 * upMarkerForMap. cityName and distName hold the area last queried, so an unchanged area that
 * already has points is not fetched again. isManualControl, shared by startMapAction and
 * onCameraChangeFinish, keeps a camera move made by code from being handled again as a user drag.
 * QR results are parsed into book actions.
 */
package com.rallemex.usharegobook.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.RealSceneActivity
import com.rallemex.usharegobook.activity.CitySelectorActivity
import com.rallemex.usharegobook.activity.CustomCaptureActivity
import com.rallemex.usharegobook.activity.EpubBookActivity
import com.rallemex.usharegobook.activity.FeedBackTerminalActivity
import com.rallemex.usharegobook.activity.HomeSearchActivity
import com.rallemex.usharegobook.activity.RealSceneListActivity
import com.rallemex.usharegobook.activity.TerminalBookNoScanActivity
import com.rallemex.usharegobook.activity.TerminalBookScanActivity
import com.rallemex.usharegobook.adapter.MapMakerInfoWindAdapter
import com.rallemex.usharegobook.base.BaseFragment
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.FragmentMapBinding
import com.rallemex.usharegobook.domain.MapMarKerEntity
import com.rallemex.usharegobook.domain.NewNavigation
import com.rallemex.usharegobook.lifecycleobserver.MapLifecycleObserver
import com.rallemex.usharegobook.model.MapViewModel
import com.rallemex.usharegobook.util.checkPermission
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.util.checkPermissionsLeastOnePassed
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.MapMarKerPopWindow
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.view.ScanDialog
import com.rallemex.usharegobook.view.SelectMapPopupWindow
import com.king.zxing.CameraScan

/**
 * 首页的地图
 */

class MapFragment : BaseFragment<MapViewModel>(),AMap.OnMapLoadedListener,
    AMap.OnMarkerClickListener, AMap.OnMapClickListener,
    AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnInfoWindowClickListener,
    CommonsStartActivityMethods{

    /**
     * Inflated lazily on first access, so every handler below works on the same binding instance.
     */
    override val mViewBinding: FragmentMapBinding by lazy { FragmentMapBinding.inflate(layoutInflater, container,false) }

    /**
     * Own-position marker; setMyLocation removes the previous one before adding a new one, so at
     * most one exists at a time.
     */
    private var addMarker: Marker? = null

    /**
     * Point markers currently on the map, replaced as a whole by upMarkerForMap; null until the
     * first non-empty result.
     */
    private var addMarkers: ArrayList<Marker>? = null

    private lateinit var geocoderSearch: GeocodeSearch

    /**
     * Latest point list from a matching search; upMarkerForMap rebuilds the markers from it,
     * including when the switch is toggled.
     */
    private var mMapMarKers: List<MapMarKerEntity>? = null

    // 是否已有标点数据
    private var isMark = false

    /**
     * City of the area last queried; each geocode answer is compared with it so marks are
     * requested only when the area changes, and startMapAction uses it to pick the zoom.
     */
    private var cityName: String? = null

    /**
     * District paired with cityName; a blank value with a city set makes startMapAction zoom out
     * to 10.
     */
    private var distName: String? = null

    /**
     * Set only from a successful device location; search opens only when both this and
     * distNameLocation are non-blank.
     */
    var  cityNameLocation: String? = null

    var distNameLocation: String? = null

    /**
     * Address from the device location; while it is blank, report and scan ask the user to locate
     * first.
     */
    var addressLocation: String? = null

    /**
     * Tri-state shared with onCameraChangeFinish: null means the next finished camera move came
     * from the user, false means startMapAction moved the camera itself, and true is cleared back
     * to null straight away.
     */
    private var isManualControl: Boolean? = null

    /**
     * Number shown in the call dialog and dialled through ACTION_CALL once CALL_PHONE is granted.
     */
    private val tel = "400-000-0000"

    /**
     * 动态请求权限
     */
    private val mPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // One granted permission out of fine and coarse location is enough to start locating;
        // otherwise the map falls back to the coordinates stored in mUserHelper, and only when
        // those are blank is the user warned.
        if (it.checkPermissionsLeastOnePassed()){
            viewModel.startLocation()
        }else{
            if (!mUserHelper.latitude.isBlank() && !mUserHelper.longitude.isBlank()){
                startMapAction(mUserHelper.latitude.toDouble(), mUserHelper.longitude.toDouble(),
                    isManualControl = false,
                    isUpAddress = false
                )
            }else{
                if (Constant.isTencent()){
                    mUserHelper.checkSelfPermission = false
                }
                RxToast.warning(requireActivity(),getString(R.string.have_no_location_permission))
            }
        }
    }

    /**
     * 拨电话动态请求权限
     */
    private val telPermissions = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            // ACTION_CALL dials directly and needs CALL_PHONE, which is why the call is placed
            // only after the grant.
            activity?.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$tel")))
        }else{
            if (Constant.isTencent()){
                mUserHelper.checkSelfPermission = false
            }
            RxToast.warning(requireActivity(),getString(com.rallemex.usharegobook.R.string.have_no_tel_permission))
        }
    }

    // 选择城市区去
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The selector returns city and district extras; a missing extra becomes an empty string.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val mCityName = it.data?.getStringExtra("city") ?: ""
            val mDistName = it.data?.getStringExtra("district") ?: ""
            // Only a changed selection triggers a forward geocode, so picking the same area again
            // does nothing.
            if (cityName != mCityName || distName != mDistName){
                cityName = mCityName
                distName = mDistName
                // Shows the district, or the city when no district was picked.
                mViewBinding.address.text = mDistName.ifBlank { mCityName }
                // Its answer arrives in onGeocodeSearched, which moves the camera and fetches
                // marks for the newly stored cityName and distName.
                stringToLatLng(cityName ?: "",distName ?: "")
            }
        }
    }

    // 相机动态请求权限
    private val mPermission =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        // 权限申请成功
        if (isGranted){
            // The capture result comes back to scanLauncher.
            CustomCaptureActivity.startActivity(requireContext(), scanLauncher)
        }else{
            mUserHelper.checkSelfPermission = false
            RxToast.warning(requireContext(), getString(R.string.permission_application_failed))
        }
    }

    // 扫一扫结果
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            // Formats are tried in this order: token, e-book, then lending code; any other text
            // shows a parse-error dialog, and a null parse result is ignored.
            val result = CameraScan.parseScanResult(it.data)
            if (result != null){
                if (result.isNotBlank() && result.contains(Constant.SPLIT_TOKEN)) {
                    // Token format: the part after the first SPLIT_TOKEN is cut again at SPLIT_KEY
                    // and its first piece is sent as the token; trailing empty pieces are dropped
                    // from both splits.
                    val resultList = result.split(Constant.SPLIT_TOKEN.toRegex()).dropLastWhile { p1 -> p1.isEmpty() }
                    val stringList = resultList[1].split(Constant.SPLIT_KEY.toRegex()).dropLastWhile { p1 -> p1.isEmpty() }
                    startActivity(activity, TerminalBookScanActivity::class.java,
                        Pair("token", stringList[0])
                    )
                }else if (result.contains(Constant.EBOOK)){
                    // The piece after the first EBOOK marker is the e-book token.
                    val resultList = result.split(Constant.EBOOK)
                    startActivity(activity, EpubBookActivity::class.java,
                        Pair("token", resultList[1])
                    )
                } else if (result.contains("drift") && result.split(Constant.SPLIT_DRIFT).size == 2){
                    // A lending code must split into exactly two pieces at SPLIT_DRIFT; the second
                    // piece is the book code, and it is lent only after the user confirms the
                    // dialog.
                    val results = result.split(Constant.SPLIT_DRIFT)
                    if (results.size == 2){
                        val code = results[1]
                        CommonDialog(requireContext(), "你确定要转借该书籍码？"){

                            if (it) {
                                viewModel.bookExtends(code, mUserHelper.userId)
                            }
                        }.show()
                    }
                } else {
                    OkDialog(requireActivity(), "很抱歉，解析二维码出错，请再试一次！")
                        .show()
                }
            }
        }
    }

    override fun initMutableLiveDataObserve() {

        // On success the location fields are stored, the own-position marker is redrawn, and the
        // camera moves with isUpAddress false so the new centre is reverse-geocoded; on failure
        // the stored coordinates are used if present, else a warning is shown.
        viewModel.locationResult.observe(this){
            if (it != null){
                // 定位成功
                addressLocation = it.address
                distNameLocation = it.district
                cityNameLocation = it.city
                setMyLocation()
                startMapAction(it.latitude,it.longitude, isManualControl = false, isUpAddress = false)
            }else{
                // 定位失败
                if (!mUserHelper.latitude.isBlank() && !mUserHelper.longitude.isBlank()){
                    setMyLocation()
                    startMapAction(mUserHelper.latitude.toDouble(), mUserHelper.longitude.toDouble(),
                        isManualControl = false,
                        isUpAddress = false
                    )
                }else{
                    RxToast.warning(requireActivity(),getString(R.string.location_fail))
                }
            }
        }

        // Each result pairs the point list with a flag saying whether the search matched.
        viewModel.mapMarKerResult.observe(this){
            // Records whether any point came back, so onRegeocodeSearched can retry the request
            // for an unchanged area that had none.
            isMark = !(it.first.isNullOrEmpty())
            // The banner's visibility depends on the search having found nothing while a fallback
            // point still came back.
            ViewUtils.setGone(!it.second && !(it.first.isNullOrEmpty()), mViewBinding.noMarket)
            // When the flag is false, the list holds fallback points, and only the first one is
            // offered in the banner.
            if (it.second){
                // 配置mark
                mMapMarKers = it.first
                upMarkerForMap()
            }else{
                // 无搜索结果，找寻附近码头
                if (! it.first.isNullOrEmpty()){
                    val item = it.first!![0]
                    // The distance text joins the value with its unit, e.g. distance 1.2 and
                    // symbol km end the text with 1.2km.
                    mViewBinding.noMarket.text = "当前搜索无结果，到最近的栈点看看？距离${item.other?.distance}${item.other?.symbol}"
                    mViewBinding.noMarket.setOnClickListener (object : View.OnClickListener{
                        override fun onClick(v: View) {
                            mViewBinding.noMarket.isClickable = false
                            mViewBinding.noMarket.postDelayed({
                                mViewBinding.noMarket.isClickable = true
                            }, 500)
                            mViewBinding.noMarket.visibility = View.GONE
                            // Moving with isManualControl false recentres the map on that point
                            // and then reverse-geocodes it, so the marks for its area load.
                            startMapAction(item.location?.lat ?: 0.0,item.location?.lon ?: 0.0, isManualControl = false, isUpAddress = false)
                        }
                    })
                }
            }
        }

        viewModel.realSceneResult.observe(this){
            // A non-empty new_navigation list takes precedence over the single navigation URL;
            // with neither, only a toast is shown.
            val newNavigation = it?.new_navigation
            val navigation = it?.navigation
            if (newNavigation.isNullOrEmpty()){
                if (navigation.isNullOrBlank()){
                    RxToast.info(requireContext(),"此点位暂未采集实景信息")
                }else{
                    startActivity(activity, RealSceneActivity::class.java,
                        Pair("url", navigation)
                    )
                }
            }else{
                // 跳转
                RealSceneListActivity.startActivity(requireContext(), newNavigation as ArrayList<NewNavigation>)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView receives onCreate with the saved state before initMap reads mapView.map.
        mViewBinding.mapView.onCreate(savedInstanceState)
        initMap()
    }

    /**
     * Turns off the location button, scale, rotation and zoom controls, registers this fragment as
     * the map and geocode listener, and creates the GeocodeSearch both geocoding helpers use; it
     * must run before any geocode call, since geocoderSearch is lateinit.
     */
    private fun initMap() {
        // 获取高德地图对象
        mViewBinding.mapView.map.uiSettings.isMyLocationButtonEnabled = false// 隐藏定位按钮
        mViewBinding.mapView.map.uiSettings.isScaleControlsEnabled = false// 隐藏比例尺
        mViewBinding.mapView.map.uiSettings.isRotateGesturesEnabled = false// 旋转⼿势关闭
        mViewBinding.mapView.map.uiSettings.isZoomControlsEnabled = false// 隐藏缩放按钮
        mViewBinding.mapView.map.mapType = AMap.MAP_TYPE_NORMAL
        mViewBinding.mapView.map.setOnMapLoadedListener(this)
        mViewBinding.mapView.map.setOnMarkerClickListener(this)
        mViewBinding.mapView.map.setOnMapClickListener(this)
        mViewBinding.mapView.map.setOnCameraChangeListener(this)
        // Passing null leaves no long-click listener on the map.
        mViewBinding.mapView.map.setOnMapLongClickListener(null)
        geocoderSearch = GeocodeSearch(activity)
        geocoderSearch.setOnGeocodeSearchListener(this)
        // 地图标点信息弹窗
        mViewBinding.mapView.map.setInfoWindowAdapter(MapMakerInfoWindAdapter(requireContext()))
        // 覆盖物的点击
        mViewBinding.mapView.map.setOnInfoWindowClickListener(this)
    }

    override fun init() {
        lifecycle.addObserver(MapLifecycleObserver(mViewBinding.mapView))
        mViewBinding.txtBarTitle.setViewMarginTopBarHeight(requireContext())
        mViewBinding.address.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                // Each button in this method ignores further taps for 500 ms by dropping clickable
                // and restoring it on a delayed post, so a double tap does not open a screen
                // twice.
                mViewBinding.address.isClickable = false
                mViewBinding.address.postDelayed({
                    mViewBinding.address.isClickable = true
                }, 500)
                // The picked area comes back through launcher.
                launcher.launch(factoryIntent(requireActivity(), CitySelectorActivity::class.java))
            }
        })
        // Locating is started by the permission callback, not by this click, and ends in the
        // location observer.
        mViewBinding.goLocation.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                mViewBinding.goLocation.isClickable = false
                mViewBinding.goLocation.postDelayed({
                    mViewBinding.goLocation.isClickable = true
                }, 500)
                // 定位
                activity.checkPermissions(mPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        })
        mViewBinding.contactCustomerService.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                mViewBinding.contactCustomerService.isClickable = false
                mViewBinding.contactCustomerService.postDelayed({
                    mViewBinding.contactCustomerService.isClickable = true
                }, 500)
                // 拨电话
                CommonDialog(requireContext(), "是否立即拨打客户电话？\n咨询热线：$tel") {
                    if (it) {
                        // The permission result lands in telPermissions, which places the call.
                        activity.checkPermission( telPermissions, Manifest.permission.CALL_PHONE)
                    }
                }.show()
            }
        })

        // Toggling rebuilds every marker with the icon style for the new state and also decides
        // whether marker taps open info windows.
        mViewBinding.switchView.setOnCheckedChangeListener { _, _ ->
            upMarkerForMap()
        }

        // 问题⻊报
        mViewBinding.reportAProblem.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View) {
                mViewBinding.reportAProblem.isClickable = false
                mViewBinding.reportAProblem.postDelayed({
                    mViewBinding.reportAProblem.isClickable = true
                }, 500)
                // Reporting needs a login and a located address, which is passed on as data;
                // without an address the user is offered location.
                if (mUserHelper.isLogin(context)){
                    if(! addressLocation.isNullOrBlank()){
                        startActivity(activity, FeedBackTerminalActivity::class.java, Pair("data", addressLocation ?: ""))
                    }else{
                        CommonDialog(requireContext(), getString(com.rallemex.usharegobook.R.string.please_location_yes_no_go)){
                            if (it){
                                activity.checkPermissions(mPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            }
                        }.show()
                    }
                }
            }
        })
        // 搜索 edit_text
        mViewBinding.editText.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                mViewBinding.editText.isClickable = false
                mViewBinding.editText.postDelayed({
                    mViewBinding.editText.isClickable = true
                }, 500)
                // Search needs a login with real name plus a located city and district, which are
                // passed as city and county.
                if (mUserHelper.isLoginAndRealName(context)){
                    if (! cityNameLocation.isNullOrBlank() &&  ! distNameLocation.isNullOrBlank()){
                        startActivity(requireActivity(), HomeSearchActivity::class.java, Pair("city",
                            cityNameLocation ?: ""
                        ), Pair("county", distNameLocation ?: ""))
                    }else{
                        CommonDialog(requireContext(), getString(com.rallemex.usharegobook.R.string.please_location_yes_no_go)){
                            if (it){
                                activity.checkPermissions(mPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            }
                        }.show()
                    }

                }
            }
        })
        // 提交扫描
        mViewBinding.submit.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                mViewBinding.submit.isClickable = false
                mViewBinding.submit.postDelayed({
                    mViewBinding.submit.isClickable = true
                }, 500)
                // goScan applies the login and location checks before the camera is requested.
                goScan()
            }
        })
    }

    /**
     * 反向地理编码
     */
    private fun latLngToStringAddress(latLonPoint: LatLonPoint) {
        // 200F is the search radius around the point; the answer arrives asynchronously in
        // onRegeocodeSearched.
        val query = RegeocodeQuery(latLonPoint, 200F, GeocodeSearch.AMAP)
        /*异步查询*/
        geocoderSearch.getFromLocationAsyn(query)
    }

    /**
     * 地理编码定位点，并移动地图
     */
    private fun stringToLatLng(cityName: String, distName: String) {
        // name表示地址，第⼆个参数表示查询城市，中⽂或者中⽂全拼，citycode、adcode，
        val query = GeocodeQuery(cityName + distName, cityName)
        // 异步查询
        geocoderSearch.getFromLocationNameAsyn(query)
    }


    /**
     * Draws the own-position marker at the coordinates stored in mUserHelper; its empty title
     * keeps onMarkerClick from opening the point popup.
     */
    private fun setMyLocation() {
        addMarker?.remove()
        val options = MarkerOptions()
        options.position(LatLng(mUserHelper.latitude.toDouble(), mUserHelper.longitude.toDouble()))
        options.title("")
        options.draggable(true)
        options.icon(
            BitmapDescriptorFactory
                .fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_map_point
                    )
                )
        )
        options.setFlat(true)
        addMarker = mViewBinding.mapView.map.addMarker(options)
    }

    override fun onMapLoaded() {
        // Startup entry point: the permission callback then starts location or falls back to the
        // stored coordinates.
        activity.checkPermissions(mPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * 逆地理编码结果
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, p1: Int) {
        val geocodeAddress1 = regeocodeResult?.regeocodeAddress
        val mCityName = geocodeAddress1?.city
        val mDistName = geocodeAddress1?.district
        // A changed area updates the label and fetches its marks; an unchanged area fetches again
        // only when the last request returned no points, e.g. dragging within one district after
        // points have loaded sends no request. Marks are queried with mUserHelper's coordinates,
        // not the camera centre.
        if (cityName != mCityName || distName != mDistName){
            cityName = mCityName
            distName = mDistName
            mViewBinding.address.text = mDistName
            viewModel.getMark(cityName ?: "",distName ?: "", mUserHelper.latitude, mUserHelper.longitude)
        }else{
            if (! isMark){
                viewModel.getMark(cityName ?: "",distName ?: "", mUserHelper.latitude, mUserHelper.longitude)
            }
        }
    }

    /**
     * ⽬的地址的地理编码结果
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // Only rCode 1000 with at least one address is used; other answers are dropped without a
        // message.
        if (rCode == 1000) {
            if (result != null && result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                val address = result.geocodeAddressList[0]
                Log.e("tag", "" + address.latLonPoint.latitude + "   " + address.latLonPoint.longitude)
                // isUpAddress true skips reverse geocoding because the selector already set
                // cityName and distName, and goes straight to getMark.
                startMapAction(address.latLonPoint.latitude,address.latLonPoint.longitude, isManualControl = false, isUpAddress = true)
            }
        }
    }

    /**
     * 添加覆盖物
     */
    private fun upMarkerForMap(){
        // A null or empty list returns before anything is removed, so the previous markers stay
        // visible.
        if (mMapMarKers.isNullOrEmpty()) return
        val markerList = ArrayList<MarkerOptions>()
        mMapMarKers?.forEach {
            val option = MarkerOptions()
            option.position(LatLng(it.location?.lat ?: 0.0, it.location?.lon ?: 0.0))
            // The title packs nine fields joined by #%#: name, distance with unit, guid, address,
            // image, described address, type, latitude, longitude. onMarkerClick and the popup
            // split it back by index, so the order must not change; e.g. index 2 is the guid used
            // for details and real scene.
            option.title(StringBuilder()
                .append(it.case_info?.name).append("#%#")
                .append(it.other?.distance).append(it.other?.symbol).append("#%#")
                .append(it.case_info?.guid).append("#%#")
                .append(it.location?.address).append("#%#")
                .append(it.case_info?.img).append("#%#")
                .append(it.location?.describe_address).append("#%#")
                .append(it.other?.type).append("#%#")
                .append(it.location?.lat).append("#%#")
                .append(it.location?.lon).toString()
            )
            option.draggable(true) // 拖动属性，可改变覆盖物单击后的效果
            // A checked switch uses the bare icon; unchecked renders layout_marker with the
            // distance into the bitmap, e.g. 1.2 and km fill distance_colon with 1.2km.
            val icon = if (mViewBinding.switchView.isChecked){
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_yxdg
                    ))
            }else{
                val view = layoutInflater.inflate(com.rallemex.usharegobook.R.layout.layout_marker, null)
                val textView = view.findViewById<TextView>(com.rallemex.usharegobook.R.id.text_view)
                textView.text = getString(R.string.distance_colon, it.other?.distance + it.other?.symbol)
                view.findViewById<ImageView>(R.id.image_view).setImageResource(R.mipmap.icon_yxdg)
                BitmapDescriptorFactory.fromView(view)
            }
            option.icon(icon)
            option.isFlat = true // 如果不设置 setFlat或者为flase，图像会⼀直显示在最上层，设置了其他覆盖物多了的
            markerList.add(option)
        }
        if (markerList.isNotEmpty()){
            // Old markers are removed only once replacements are ready; the false argument to
            // addMarkers leaves the camera where it is.
            addMarkers?.let { markers ->
                markers.forEach { marker ->
                    marker.remove()
                }
            }
            addMarkers?.clear()
            addMarkers = mViewBinding.mapView.map.addMarkers(markerList,false)
        }
    }

    /**
     * Tapping a shown info window just closes it.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        if (marker != null) {
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow()
            }
        }
    }

    /**
     * The info window opens only in switch-checked mode. The action popup opens on every tap of a
     * terminal marker. Returning true consumes the click so the map's default marker handling does
     * not run.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null && !marker.isInfoWindowShown && ! marker.title.isNullOrBlank()) {
            if (mViewBinding.switchView.isChecked){
                marker.showInfoWindow()
            }
        }
        // The own-position marker has a blank title, which holds none of the popup's fields.
        if (marker?.title.isNullOrBlank()) return true
        // The popup hands back the tapped view id and the title; pieces 3, 7 and 8 give navigation
        // its address, latitude and longitude, and piece 2 is the guid for real scene and details.
        MapMarKerPopWindow(requireActivity(), marker?.title ?: ""){
            val strList = it.second.split("#%#")
            when(it.first){
                R.id.scan -> goScan()
                R.id.go_location ->{
                    SelectMapPopupWindow(requireActivity(),strList[3],strList[7],strList[8]).show()
                }
                R.id.see_real_scene -> viewModel.getRealScene(strList[2])
                R.id.see_details -> {
                    startActivity(activity, TerminalBookNoScanActivity::class.java,
                        Pair("id", strList[2])
                    )
                }
            }
        }.show()
        return true
    }

    /**
     * 扫描
     */
    internal fun goScan() {
        // Requires a login with real name, then a located address; the scan dialog's action
        // requests the camera, and that grant opens the capture screen.
        if (mUserHelper.isLoginAndRealName(activity)){
            if (addressLocation.isNullOrBlank()){
                CommonDialog(requireActivity(), getString(com.rallemex.usharegobook.R.string.please_location_yes_no_go)){
                    if (it){
                        activity.checkPermissions(mPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                }.show()
            }else{
                ScanDialog(requireContext(),com.rallemex.usharegobook.R.mipmap.img_yzsm,
                    getString(R.string.please_scan_the_qr_code_on_the_screen)){
                    activity.checkPermission(mPermission, Manifest.permission.CAMERA)
                }.show()
            }
        }
    }

    /**
     * 地图状态发生改变【或移动】时会调用这个方法</p>
     * cameraPosition.target 目标位置的屏幕中心点经纬度坐标。
     * isManualControl 人为主动的移动地图
     * null - 初始化  true - 非外部设置  false - 外部设置
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * 地图状态改变完成时会调用这个方法
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // null means no code moved the camera, so the new centre is treated as a user drag and
        // reverse-geocoded without moving again. Otherwise the move came from startMapAction, and
        // clearing to null lets the next drag count; e.g. after a city pick, startMapAction(false)
        // moves the camera, this call resets the flag, and no second geocode is sent.
        if (isManualControl == null){
            startMapAction(cameraPosition?.target?.latitude ?: 0.0,cameraPosition?.target?.longitude ?: 0.0,isManualControl = true, isUpAddress = false)
        }else{
            isManualControl = null
        }
    }

    /**
     * 地图点击事件监听
     */
    override fun onMapClick(latLng: LatLng?) {

    }

    /**
     * 地图定位移动
     * isManualControl 是否为手动控制，如果 isManualControl == null 为初始化
     * isUpAddress 是否更新地址
     */
    internal fun startMapAction(latitude: Double, longitude: Double, isManualControl: Boolean, isUpAddress: Boolean){
        // Stored first so onCameraChangeFinish can tell this move apart from a user drag.
        this.isManualControl = isManualControl
        val latLng = LatLng(latitude, longitude)
        // 是否需要移动地图
        if (this.isManualControl == false){
            // Zoom is 10 only when a city is set and the district is blank; with no city, or with
            // a district, it is 12.
            mViewBinding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, if (cityName.isNullOrEmpty()) 12F else if (distName.isNullOrBlank()) 10F else 12F))
        }else{
            // A user drag has already moved the camera, so only the flag is cleared.
            this.isManualControl = null
        }
        // false reverse-geocodes the point and lets the answer decide whether to fetch marks; true
        // fetches marks directly for the current cityName and distName.
        if (! isUpAddress){
            latLngToStringAddress(LatLonPoint(latLng.latitude,latLng.longitude))
        }else{
            viewModel.getMark(cityName ?: "",distName ?: "", mUserHelper.latitude, mUserHelper.longitude)
        }
    }
}
