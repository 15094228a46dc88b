/*
 * Shows a home-screen map that locates the user, asks the presenter for map points near a
 * coordinate, and turns marker taps into a bottom popup for navigation, QR scanning, a picture
 * view or a book chest page. Base-class location callbacks fill cityName, district, address, lon
 * and lat, and the `data` getter then requests points at those coordinates. City or district
 * changes go through the `dataOnlyName` getter, which geocodes the names; onGeocodeSearched then
 * sends the returned point to the presenter. The presenter answers through getMapData, bookExtends
 * or fail, and the flags isMove, isAuto and isShowMakeInfo carry state between clicks, bus
 * messages and these replies.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.support.v4.app.ActivityCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseMapFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.FragmentHomeBean
import com.rallemex.sharebooks.bean.LocationBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MapFragmentPresenter
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookSearchActivity
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.scanner.ActivityScannerCode
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.HomePopupBottomWindow
import com.rallemex.sharebooks.view.popwindow.SelectMapPopupWindow
import com.zhy.autolayout.AutoRelativeLayout
import java.io.File
import java.net.URISyntaxException

/**
 * 首页-地图
 */
class MapFragment : BaseMapFragment<MapFragmentPresenter>(), CommonViewInterface.MapFragmentView {
	/**
	 * City and district come from the last location fix, setAddress or a bus message; a null
	 * district is sent as an empty string in geocode and presenter requests.
	 */
	private var cityName: String? = null
	private var district: String? = null
	private var address: String? = null
	/**
	 * Coordinates of the last fix as decimal strings; an empty value in either means there is no
	 * fix yet, and onResume, `data` and several click handlers then start locating instead.
	 */
	private var lon: String = ""
	private var lat: String = ""
	private var isLocation = false
	/**
	 * Set by rxBusBack after it requests a geocode; onGeocodeSearched recentres the map on the
	 * returned point once and clears it.
	 */
	internal var isMove = false
	/**
	 * Toggled by the is_show_make_info button and passed to setMapMarker with every successful
	 * reply.
	 */
	private var isShowMakeInfo = false
	/**
	 * Location of the nearest point from a code-203 reply; tapping rel_map_info recentres the map
	 * on it.
	 */
	private var itemLocation: LocationBean? = null
	/**
	 * Passed to setMapMarker; manual recentres clear it so the next reply gets false, and each
	 * successful reply sets it back to true.
	 */
	private var isAuto = true

	override fun getMap(): TextureMapView {
		return view!!.findViewById(R.id.texture_map_view)
	}


	/**
	 * cityName is stored before the early return, so a name already shown on the radio still
	 * updates the field; only a changed district relabels and re-geocodes.
	 */
	override fun setAddress(cityName: String, distName: String) {//更新区域
		this.cityName = cityName
		val radio = view!!.findViewById<RadioButton>(R.id.radio_map_address)
		if (radio.text.toString() == cityName) {
			return
		}
		if (district != distName) {
			district = distName
			setMapAddressName()
			dataOnlyName
		}
	}

	/**
	 * Reading this getter has a side effect: it geocodes city plus district through getLatLng,
	 * does nothing while cityName is null, and the result arrives in onGeocodeSearched.
	 */
	private val dataOnlyName: Unit
		get() {
			cityName?.let { getLatLng(it, district ?: "") }

		}


	override fun onLocationSuccess(aMapLocation: AMapLocation, longitude: Double, latitude: Double) {
		super.onLocationSuccess(aMapLocation, longitude, latitude)
		isLocation = false
		//定位成功
		cityName = aMapLocation.city
		district = aMapLocation.district
		address = aMapLocation.address
		// A longitude of 116.4 is stored as "116.4"; non-empty strings here mark the fix as done
		// for the rest of the class.
		lon = java.lang.Double.toString(longitude)
		lat = java.lang.Double.toString(latitude)
		setMapAddressName()
		data
	}

	override fun onLocationFailure() {
		ToastUtils.showShort("用户定位失败，请检查网络和定位权限")
	}


	/**
	 * Every geocode result triggers a presenter request at that point, but the map is recentred
	 * only when isMove was set.
	 */
	override fun onGeocodeSearched(latLng: LatLng) {
		super.onGeocodeSearched(latLng)
		if (isMove) {//地图正在移动，地图返回最新的经纬度
			returnLatLng(latLng)
			isMove = false
		}
		cityName?.let { mPresenter.getMapData(it, district ?: "", latLng.longitude.toString(), latLng.latitude.toString(), "") }
	}

	//已定位时按当前经纬度获取地图数据，否则重新定位
	private val data: Unit
		get() {
			if (!(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat))) {
				cityName?.let { mPresenter.getMapData(it, district ?: "", lon, lat, "") }
			} else {
				startLocation(true)
			}
		}

	//通过应用数据目录判断是否已安装
	@SuppressLint("SdCardPath")
	fun isInstallMap(packageName: String): Boolean {
		// Returns true only when a directory with the package's name exists under /data/data.
		return File("/data/data/$packageName").exists()
	}

	//打开第三方地图
	fun goTo3Map(uri: String) {
		var intent: Intent? = null
		try {
			// Intent.getIntent turns the URI string, either the intent: form ending in ";end" or a
			// custom scheme, into an Intent.
			intent = Intent.getIntent(uri)
		} catch (e: URISyntaxException) {
			e.printStackTrace()
		}
		startActivity(intent)
	}


	override fun onMarkerClick(marker: Marker): Boolean {
		val markerOptions = marker.options
		val latLng = markerOptions.position
		// The marker title packs fields joined by "&#": index 0 is passed as the chest name, 2 as
		// case_guid, 3 as the route destination, 4 as the picture path and 6 as an integer status,
		// so at least seven parts are needed. For "A&#x&#g1&#Dest&#p.jpg&#y&#4" the status is 4.
		val strs = marker.title.split("&#")
		val isStatus: Int = Integer.parseInt(strs[6])

		val popupWindow = HomePopupBottomWindow(activity, strs[2], strs[0], strs[5], strs[4], isStatus, CallBack{ v: Int ->
			when (v) {
				R.id.to_adress//去这里
				-> {
					// Both choices check that the app's data directory exists before launching it;
					// the second one also passes the marker's latitude and longitude.
					SelectMapPopupWindow(activity, CallBack { v: Int ->
						if (v == R.id.baidu) {
							if (isInstallMap("com.baidu.BaiduMap")) {
								goTo3Map("intent://map/direction?destination=" + strs[3] + "&mode=transit&src=" + "阅享易栈" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
							} else {
								ToastUtils.showShort("您还未安装百度地图应用")
							}
						} else if (v == R.id.gaode) {
							if (isInstallMap("com.autonavi.minimap")) {
								goTo3Map("androidamap://viewMap?sourceApplication=阅享易栈&poiname=" + strs[3] + "&lat=" + latLng.latitude + "&lon=" + latLng.longitude + "&dev=0")
							} else {
								ToastUtils.showShort("您还未安装高德地图应用")
							}
						}
					}).show()
				}
				R.id.open_lock//打开书柜
				-> openScan()
				R.id.image -> BigPictureActivity.startActivity(activity, 0, arrayListOf("https://www.bookstation.example/Uploads/" + strs[4]))
				// Status 4 only shows a toast; any other status opens the chest page with guid
				// strs[2] and name strs[0].
				R.id.open_case_desc -> if (isStatus == 4) {
					ToastUtils.showShort("该书柜正在修建中...")
				} else {
					startActivity(activity, BookChestHomeActivity::class.java, arrayOf("case_guid", "name"), arrayOf(strs[2], strs[0]))
				}
			}
		})
		popupWindow.show()
		return super.onMarkerClick(marker)
	}

	private fun setMapAddressName() {//设置地图位置名
		// The city is shown only when the district is empty and the city is not; for district null
		// and city "X" the label is "X", and when both are empty it is "".
		val name = if (TextUtils.isEmpty(district) && !TextUtils.isEmpty(cityName)) {
			cityName
		} else {
			district?:""
		}
		val radio = view!!.findViewById<RadioButton>(R.id.radio_map_address)
		radio.text = name
	}

	override fun onResume() {
		super.onResume()
		// Locating starts only while there is no fix, so returning to the fragment after a fix
		// does not relocate.
		if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {//首次定位
			startLocation(false)//定位
		}
	}

	override fun init() {
		// Registers these eight views through RxViewUtils.throttleFirstClick with this fragment as
		// the target; their ids are handled in onClick.
		RxViewUtils.throttleFirstClick(this, view!!.findViewById(R.id.rel_map_info), view!!.findViewById(R.id.radio_map_address), view!!.findViewById(R.id.submit), view!!.findViewById(R.id.dingwei), view!!.findViewById(R.id.kefu), view!!.findViewById(R.id.report), view!!.findViewById(R.id.submit_search), view!!.findViewById(R.id.is_show_make_info))
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request code 1 comes from the submit_search launch, and code 0 comes from the scanner
		// started in openScan.
		if (1 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			val result = data.getStringExtra("data")
			if (!TextUtils.isEmpty(result)) {
				startActivity(activity, MapHomeSearchActivity::class.java, arrayOf("content", "lon", "lat"), arrayOf(result.toString(), this.lon, this.lat))
			}
		} else if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {//扫一扫
			val result = data.getStringExtra("data")
			if (!TextUtils.isEmpty(result)) {
				// Button 0 sends the scanned code with the user id to the presenter, and the reply
				// arrives in bookExtends.
				CommonDialog(mContext, "你确定要转借该书籍码？", CallBack{ v: Int ->
					when (v) {
						0 -> mPresenter.bookExtends(result, mUserHelper.getUserId())
					}
				}).show()
			}
		}
	}


	override fun bookExtends(t: CommonData) {
		// checkData decides success; only then is the drift record list offered.
		if (checkData(t)) {
			ToastUtils.showShort("转借成功")
			CommonDialog(mContext, "是否立即查看漂流记录", CallBack{ v: Int ->
				if (v == 0) startActivity(activity, MyDriftBookListActivity::class.java)
			}).show()
		}
	}


	override fun onClick(v: View) {
		super.onClick(v)
		when (v.id) {
			R.id.dingwei -> {
				// With a fix, the map recentres on it and isAuto is cleared for the next reply;
				// without one, locating restarts.
				if (!(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat))) {
					isAuto = false
					returnLatLng(LatLng(lat.toDouble(), lon.toDouble()))//地图重置位置
				} else {
					startLocation(true)
				}
			}
			R.id.is_show_make_info -> {
				isShowMakeInfo = !isShowMakeInfo
				// The label reads "OFF" while the flag is true; `data` is read afterwards so the
				// points are fetched again and redrawn with the new flag.
				if (isShowMakeInfo) {
					view!!.findViewById<TextView>(R.id.tv_is_show_make_info).text = "OFF"
					view!!.findViewById<TextView>(R.id.tv_is_show_make_info).setBackgroundResource(R.drawable.shape_oval_color_a1)
				} else {
					view!!.findViewById<TextView>(R.id.tv_is_show_make_info).text = "ON"
					view!!.findViewById<TextView>(R.id.tv_is_show_make_info).setBackgroundResource(R.drawable.shape_oval_color_yellow)
				}
				data
			}
			R.id.kefu -> showDialogOfContactCustomer()//联系客服
			R.id.radio_map_address -> {
				startActivity(activity, SelectCityActivity::class.java, arrayOf("city", "district"), arrayOf(cityName ?:"", district ?:""))
			}
			R.id.report -> {//报备
				// Requires login and real-name checks to pass, and a fix, before the feedback page
				// opens with the stored address.
				if (mUserHelper.isLoginAndRealName(activity)) {
					if (!(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat))) {
						startActivity(activity, FeedBackActivity::class.java, arrayOf("address"), arrayOf(address ?:""))
					} else {
						startLocation(true)
						ToastUtils.showShort("未定位，尝试重新定位")
					}
				}
			}
			R.id.submit_search -> {//搜索
				if (!(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat))) {
					// Uses request code 1, so the chosen text returns through onActivityResult and
					// opens MapHomeSearchActivity with the current coordinates.
					startActivity(this, CollectBookSearchActivity::class.java,arrayOf(CollectBookSearchActivity.TYPE),arrayOf(1.toString()),1)
				} else {
					ToastUtils.showShort("定位未成功，尝试重新定位")
					startLocation(true)
				}
			}
			R.id.submit -> openScan()
			R.id.rel_map_info -> {
				view!!.findViewById<AutoRelativeLayout>(R.id.rel_map_info).visibility = View.GONE
				// Latitude and longitude strings from the nearest point are parsed to doubles
				// before recentring.
				returnLatLng(LatLng(java.lang.Double.parseDouble(itemLocation?.lat), java.lang.Double.parseDouble(itemLocation?.lon)))
				isAuto = false
			}
		}
	}

	//打开扫描二维码
	fun openScan() {
		// Order: login and real-name check, then camera permission, then the scanner with request
		// code 0.
		if (mUserHelper.isLoginAndRealName(activity)) {
			getPermission(arrayOf(Manifest.permission.CAMERA), Constant.PERMISSION_CAMERA, object : EmptyPermissionView() {
				override fun doThing() {
					startActivity(this@MapFragment, ActivityScannerCode::class.java, 0)
				}
			})
		}
	}

	//联系客服
	private fun showDialogOfContactCustomer() {
		val fonts = "400-555-0100"//服务热线
		val tips = "若有疑问可拨打电话咨询，\n咨询热线：$fonts"
		val span = SpannableString(tips)
		// Colours everything after the full-width colon, so only the number part of the tips text
		// is highlighted.
		span.setSpan(ForegroundColorSpan(Color.parseColor("#65C4AA")), tips.indexOf("：") + 1, tips.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		CommonDialog(activity, tips, CallBack{ v ->
			if (v == 0) {
				// When the permission is missing it is requested and checked again in the callback
				// before ACTION_CALL dials; otherwise the call starts directly.
				if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					getPermission(arrayOf(Manifest.permission.CALL_PHONE), "该功能需要拨打电话权限", object : EmptyPermissionView() {
						override fun doThing() {
							if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
								return
							}
							//直接拨打电话
							val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$fonts"))
							activity?.startActivity(intent)
						}
					})
				} else {
					//直接拨打电话
					val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$fonts"))
					activity?.startActivity(intent)
				}
			}
		}).apply {
			show()
			// The message is replaced with the coloured span after show().
			txtMessage.text = span
		}
	}

	@SuppressLint("SetTextI18n")
	override fun getMapData(fragmentHomeBean: FragmentHomeBean) {
		// On success the banner is hidden, markers drawn and isAuto reset. On code 203 with
		// content, the first item's location is kept and its distance plus symbol fill the banner
		// text.
		if (checkData(fragmentHomeBean)) {
			val content = fragmentHomeBean.content
			if (content != null) {
				view!!.findViewById<AutoRelativeLayout>(R.id.rel_map_info).visibility = View.GONE
				setMapMarker(content, isAuto,isShowMakeInfo)
				isAuto = true
			}
		} else {
			if (Constant.CODE_203 == fragmentHomeBean.code) {
				if (fragmentHomeBean.content !=null) {
					view!!.findViewById<AutoRelativeLayout>(R.id.rel_map_info).visibility = View.VISIBLE
					val other = fragmentHomeBean.content?.get(0)?.other
					val location = fragmentHomeBean.content?.get(0)?.location
					itemLocation = location
					val txt = view!!.findViewById<TextView>(R.id.txt_query_info)
					txt.text = "当前搜索无结果，到最近栈点看看？距离" + other?.distance + other?.symbol
				}
			}
		}
	}

	override fun rxBusBack(data: RxMessageObject) {//用户操作地图
		if (data.type == 1) {
			// The payload is "district&#city", index 0 the district and 1 the city; for "D&#C" the
			// label shows "D", or the city when the district is empty.
			val split = (data.any as String).split("&#")
			district = split[0]
			cityName = split[1]
			val radio = view!!.findViewById<RadioButton>(R.id.radio_map_address)
			if (TextUtils.isEmpty(district)) {
				radio.text = cityName
			} else {
				radio.text = district
			}
			dataOnlyName//获取标记点
			// isMove is set right after the geocode request so the coming result recentres the
			// map.
			isMove = true
		}
	}

	override fun setActivityComponent(appComponent: AppComponent) {
		// Builds the component with a CommonModule holding this view and injects this fragment's
		// fields.
		DaggerCommonComponent.builder()
				.appComponent(appComponent)
				.commonModule(CommonModule(this))
				.build()
				.inject(this)
	}

	override fun fail(code: Int, e: Throwable) {
		// Every failure code goes to showFailText with a null first argument.
		showFailText(null, e, false)
	}

	override fun setLayoutId(): Int {
		return R.layout.fragment_map
	}


}
