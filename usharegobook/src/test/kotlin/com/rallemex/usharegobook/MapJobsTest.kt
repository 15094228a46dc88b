/*
 * Robolectric tests of the map tab and of the screens reached from it: nearby chest markers, city
 * and district picking, directions in an external map app, real-scene views, search, reservations,
 * the customer service call and problem reports. Each test first writes its state: the device
 * position as the "sharebooks.location" system property, the login in the "login_status"
 * preferences and permissions through the shadow application. Only then does it build MainActivity
 * through startMap. The helpers drive the UI with touch events, clicks, dialogs found by view id
 * and the intents an activity queues, which the tests replay to build the next screen. After each
 * click the main looper must be idled, directly or through idleUntil, before the resulting
 * screens, toasts or lists can be checked.
 */
package com.rallemex.usharegobook

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.rallemex.usharegobook.activity.CitySelectorActivity
import com.rallemex.usharegobook.activity.FeedBackTerminalActivity
import com.rallemex.usharegobook.activity.HomeSearchActivity
import com.rallemex.usharegobook.activity.HomeSearchOneTerminalActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.ReaderCardBindActivity
import com.rallemex.usharegobook.activity.RealSceneListActivity
import com.rallemex.usharegobook.activity.ReservationCenterActivity
import com.rallemex.usharegobook.activity.ReservationCenterDetailsActivity
import com.rallemex.usharegobook.activity.TerminalBookNoScanActivity
import com.rallemex.usharegobook.activity.TerminalBookNoScanDetailsActivity
import com.rallemex.usharegobook.databinding.ActivityCitySelectorBinding
import com.rallemex.usharegobook.databinding.ActivityFeedBackTerminalBinding
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.databinding.ActivityTerminalNoScanBinding
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.fragment.MapFragment
import com.rallemex.usharegobook.fragment.ReservationCenterFragment
import com.rallemex.usharegobook.fragment.TerminalBookNoScanFragment
import com.rallemex.usharegobook.fragment.UserCenterFragment
import com.rallemex.usharegobook.view.MapMarKerPopWindow
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapJobsTest {

    @Before
    fun server() {
        TestServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A position as "latitude,longitude,province,city,district". The fifth field is what the
     * address label is expected to show once the map has loaded.
     */
    private val westLake = "30.2700,120.1300,浙江省,杭州市,西湖区"

    private fun prefs() = app.getSharedPreferences("login_status", Context.MODE_PRIVATE)

    private fun login(user: String) {
        // Writes three keys of the same preferences file that LaunchTest uses. Calling it again
        // overwrites userId, which is how U18_reservationRules switches users within one test.
        prefs().edit().putBoolean("isLogin", true).putString("userId", user).putBoolean("realName", true).commit()
    }

    /**
     * Grants both fine and coarse location, so the map goes straight to the position without a
     * permission dialog. U13_locationRefusedOrFailed skips this call to reach the refusal path.
     */
    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The program as launched (agreements accepted) on its default tab, the map, with the device at [place]. */
    private fun startMap(place: String?): Pair<MainActivity, MapFragment> {
        // Clearing the property when place is null keeps a position set by an earlier test in the
        // same JVM from carrying over.
        if (place == null) System.clearProperty("sharebooks.location") else System.setProperty("sharebooks.location", place)
        prefs().edit().putBoolean("mppaua", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() throws unless the activity hosts exactly one MapFragment right after setup.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
    }

    /** The chests' markers (those with a title), nearest first as drawn. */
    private fun chests(map: MapFragment): List<Marker> =
        map.mViewBinding.mapView.map.mapScreenMarkers.filter { !it.title.isNullOrBlank() }

    /**
     * A title holds the chest name before the first "#%#". A title without that separator yields
     * the whole title.
     */
    private fun chestNames(map: MapFragment) = chests(map).map { it.title.split("#%#")[0] }

    /** The distance label drawn into a marker's icon. */
    private fun markerLabel(marker: Marker): String {
        val icon = marker.options.icon
        // Reads the private field "view" of the icon by reflection. getDeclaredField searches only
        // the icon's own class, so it throws NoSuchFieldException if that field is missing there.
        val view = icon.javaClass.getDeclaredField("view").apply { isAccessible = true }.get(icon) as View
        return view.findViewById<TextView>(R.id.text_view).text.toString()
    }

    /** Taps the map where the chest's marker is; its pop-up of actions opens. */
    private fun tapChest(map: MapFragment, name: String): View {
        val mapView = map.mViewBinding.mapView
        // Matching on the name plus "#%#" rather than the bare name keeps one chest name that
        // prefixes another from picking the wrong marker. The projection turns the marker's LatLng
        // into the pixel to touch.
        val point = mapView.map.projection.toScreenLocation(chests(map).first { it.title.startsWith("$name#%#") }.position)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A DOWN and then an UP at the same pixel, both at time 0, form a tap for the map
            // view's own touch handling.
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x.toFloat(), point.y.toFloat(), 0))
        }
        val popup = shadowOf(app).latestPopupWindow
        // The newest pop-up window must be showing, so a tap that opened nothing fails here rather
        // than in the caller.
        assertTrue(popup.isShowing)
        return popup.contentView
    }

    /** The last question shown (a loading dialog may have come after it). */
    private fun question(): android.app.Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.txt_common_dialog) != null }

    private fun confirm(text: String) {
        val dialog = question()!!
        assertEquals(text, dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
        // Idling after the yes click runs any work the answer posts, such as a request and its
        // response, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the last permission request of the screen with a refusal. */
    private fun deny(activity: Activity) {
        // Reuses the shadow's record of the last requested permissions and calls
        // onRequestPermissionsResult directly with PERMISSION_DENIED for each one. That is how a
        // refusal reaches the activity without a system dialog.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    }

    private fun relayout(activity: Activity) {
        val decor = activity.window.decorView
        // Lays out the whole window at a fixed 1080 by 4000 pixels. Without a layout pass the
        // RecyclerView binds no rows, and findViewHolderForAdapterPosition returns null for every
        // position.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 4000)
    }

    private fun rowTexts(activity: Activity, list: RecyclerView, id: Int): List<String> {
        relayout(activity)
        // Positions without a bound holder, or rows without a view of the given id, are skipped.
        // The result can therefore be shorter than itemCount, which is why some callers compare
        // only with take(2) or by index.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * Counts the adapter's data list rather than its item count, so a list showing only its
     * no-data view counts as 0, as U17_searchWithoutMatchOrText expects.
     */
    private fun count(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.size

    private fun click(activity: Activity, list: RecyclerView, position: Int, id: Int) =
        row(activity, list, position).findViewById<View>(id).performClick()

    private fun started(activity: Activity, cls: Class<*>): Intent {
        // nextStartedActivity removes the intent from the shadow's queue, so each call checks the
        // next launch. A null there fails the assertion below with a NullPointerException.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    @Test
    fun U13_browseNearbyChests() {
        grantLocation()
        val (_, map) = startMap(westLake)
        val binding = map.mViewBinding
        // Exactly two chests are expected near westLake. Their names below follow the order in
        // which the markers were drawn.
        assertTrue(idleUntil { chests(map).size == 2 })
        assertEquals("西湖区", binding.address.text.toString())
        val camera = binding.mapView.map.cameraPosition
        // A district-level position is expected at zoom 12. A whole city is expected at zoom 10 in
        // U14_pickCityOrDistrict.
        assertEquals(12f, camera.zoom)
        assertEquals(LatLng(30.27, 120.13), camera.target)
        assertEquals(listOf("黄龙体育中心站", "西湖文化广场站"), chestNames(map))
        // Distances under a kilometre are expected in whole metres, such as 892m. Longer ones are
        // expected in kilometres with one decimal, such as 1.4km.
        assertEquals(listOf("距离：892m", "距离：1.4km"), chests(map).map { markerLabel(it) })

        // The other style: plain icons, and a tap opens the marker's info window with its distance.
        binding.switchView.isChecked = true
        // With switchView checked, the distance text is looked for among the map view's own texts,
        // not inside the marker icon.
        tapChest(map, "西湖文化广场站")
        assertTrue(screenTexts(binding.mapView).contains("距离：1.4km"))

        // Panning to another district reloads the markers there.
        binding.mapView.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(30.29, 120.16)))
        // Moving the camera alone is expected to replace the markers with the single chest of the
        // new district and to update the address label.
        assertTrue(idleUntil { chestNames(map) == listOf("武林广场站") })
        assertEquals("拱墅区", binding.address.text.toString())
    }

    @Test
    fun U14_pickCityOrDistrict() {
        grantLocation()
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })

        // Opens the selector from the address label as an activity for result, replays that
        // intent, lets pickCity choose a city and then clicks the named district. The selector's
        // result code and intent are handed back to MainActivity through receiveResult. The map
        // checks come after pick returns.
        fun pick(pickCity: (CitySelectorActivity, ActivityCitySelectorBinding) -> Unit, district: String) {
            map.mViewBinding.address.performClick()
            val intent = shadowOf(main).nextStartedActivityForResult.intent
            val selector = Robolectric.buildActivity(CitySelectorActivity::class.java, intent).setup().get()
            val binding = selector.mViewBinding
            // Waits until the letter-ordered list, recyclerView2, holds five cities, so the data
            // has loaded before the hot-city list is read.
            assertTrue(idleUntil { binding.recyclerView2.adapter?.itemCount == 5 })
            assertEquals(listOf("北京市", "上海市", "杭州市", "广州市", "深圳市"), rowTexts(selector, binding.recyclerView, R.id.text_view))
            pickCity(selector, binding)
            val districts = rowTexts(selector, binding.recyclerView1, R.id.text_view)
            // Every city is expected to offer the whole-area entry first, followed by its
            // districts.
            assertEquals(listOf("全区/全县", "西湖区", "上城区", "拱墅区", "滨江区"), districts)
            click(selector, binding.recyclerView1, districts.indexOf(district), R.id.text_view)
            assertTrue(selector.isFinishing)
            // Handing the selector's result back to main's pending request stands in for the
            // system's own result delivery.
            shadowOf(main).receiveResult(intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        }

        // A hot city, then one of its districts.
        pick({ selector, binding -> click(selector, binding.recyclerView, 2, R.id.text_view) }, "拱墅区")
        assertEquals("拱墅区", map.mViewBinding.address.text.toString())
        assertTrue(idleUntil { chestNames(map) == listOf("武林广场站") })
        assertEquals(12f, map.mViewBinding.mapView.map.cameraPosition.zoom)

        // A city from the list by letter, as a whole.
        pick({ selector, binding ->
            val cities = rowTexts(selector, binding.recyclerView2, R.id.text_view1)
            assertEquals(listOf("北京市", "广州市", "杭州市", "上海市", "深圳市"), cities)
            click(selector, binding.recyclerView2, cities.indexOf("杭州市"), R.id.text_view1)
        }, "全区/全县")
        assertEquals("杭州市", map.mViewBinding.address.text.toString())
        // Choosing the whole city shows all four of its chests instead of one district's.
        assertTrue(idleUntil { chests(map).size == 4 })
        assertEquals(10f, map.mViewBinding.mapView.map.cameraPosition.zoom)
    }

    @Test
    fun U15_directionsInExternalMapApp() {
        grantLocation()
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })
        fun chooseAMap() {
            tapChest(map, "黄龙体育中心站").findViewById<View>(R.id.go_location).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.gaode).performClick()
        }
        // Before the map package is installed, choosing it is expected to show a toast and to
        // start nothing.
        chooseAMap()
        assertEquals("您还未安装高德地图应用", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // Registering "com.autonavi.minimap" with the shadow package manager makes the app's
        // installed check pass on the second try.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        chooseAMap()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent URI carries the chest's address and coordinates, here 30.268 and 120.139,
        // along with the app name as sourceApplication.
        assertEquals("androidamap://viewMap?sourceApplication=阅享易栈&poiname=杭州市西湖区黄龙路1号&lat=30.268&lon=120.139&dev=0",
            intent.dataString)
    }

    @Test
    fun U16_seeRealScene() {
        grantLocation()
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })

        // Pictures with directions: the list screen; a row's picture opens enlarged.
        tapChest(map, "西湖文化广场站").findViewById<View>(R.id.see_real_scene).performClick()
        // The real-scene screen is started only after a request completes. peekNextStartedActivity
        // leaves the intent in the queue, so started() below can still take it.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val list = Robolectric.buildActivity(RealSceneListActivity::class.java, started(main, RealSceneListActivity::class.java)).setup().get()
        assertEquals("实景查看", list.mTopViewBinding.txtBarTitle.text.toString())
        val rows = list.mViewBinding.recyclerView
        assertEquals(listOf("从文三路公交站下车，向东步行50米", "书柜在广场南侧的雨棚下"), rowTexts(list, rows, R.id.text_view))
        // Tapping view2 in the second row opens that picture enlarged in a PicturePopupWindow.
        click(list, rows, 1, R.id.view2)
        assertTrue(shadowOf(app).latestPopupWindow is PicturePopupWindow)
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)

        // A panorama: the web page.
        tapChest(map, "黄龙体育中心站").findViewById<View>(R.id.see_real_scene).performClick()
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        // For this chest the real-scene choice opens a web page instead of the list. The page's
        // URL is read back from the shadow WebView.
        val page = Robolectric.buildActivity(RealSceneActivity::class.java, started(main, RealSceneActivity::class.java)).setup().get()
        assertEquals("实景查看", page.mTopViewBinding.txtBarTitle.text.toString())
        assertEquals("https://vr.example/scene/c-0004", shadowOf(page.mViewBinding.webView).lastLoadedUrl)
    }

    @Test
    fun U17_searchBooksAndChestsNearMe() {
        login("u-0001")
        grantLocation()
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })
        // The map's search field only opens HomeSearchActivity. The city and county extras come
        // from the current location.
        map.mViewBinding.editText.performClick()
        val intent = started(main, HomeSearchActivity::class.java)
        assertEquals("杭州市" to "西湖区", intent.getStringExtra("city") to intent.getStringExtra("county"))

        val search = Robolectric.buildActivity(HomeSearchActivity::class.java, intent).setup().get()
        search.mViewBinding.editText.setText("三体")
        // Sending IME_ACTION_SEARCH to the field starts the search the way the keyboard's search
        // key would.
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rows = search.mViewBinding.recyclerView
        assertTrue(idleUntil { count(rows) == 2 })
        assertEquals(listOf("黄龙体育中心站", "西湖文化广场站"), rowTexts(search, rows, R.id.terminal_name))
        assertEquals(listOf("三体", "三体"), rowTexts(search, rows, R.id.book_name))
        assertEquals("三体Ⅱ·黑暗森林", row(search, rows, 0).findViewById<TextView>(R.id.book_name1).text.toString())
        // Each row is a chest with up to two matching books. The second chest has a single match,
        // so its second book slot is hidden.
        assertFalse(row(search, rows, 1).findViewById<View>(R.id.cl_one).isShown)

        // The first book slot opens that book's details with its id and the borrow type. all_view
        // opens the chest itself.
        click(search, rows, 0, R.id.cl_zero)
        val book = started(search, TerminalBookNoScanDetailsActivity::class.java)
        assertEquals("b-0401" to "borrow", book.getStringExtra("id") to book.getStringExtra("type"))
        click(search, rows, 1, R.id.all_view)
        assertEquals("c-0001", started(search, TerminalBookNoScanActivity::class.java).getStringExtra("id"))

        // "See more": that chest's matching books.
        click(search, rows, 0, R.id.see_more)
        val one = Robolectric.buildActivity(HomeSearchOneTerminalActivity::class.java,
            started(search, HomeSearchOneTerminalActivity::class.java)).setup().get()
        val books = one.mViewBinding.recyclerView
        assertTrue(idleUntil { count(books) == 3 })
        assertEquals("黄龙体育中心站", one.mViewBinding.terminalName.text.toString())
        assertEquals(listOf("三体", "三体Ⅱ·黑暗森林", "三体Ⅲ·死神永生"), rowTexts(one, books, R.id.book_name))
        click(one, books, 2, R.id.all_view)
        // The third book of this chest is expected to open with the sell type.
        assertEquals("sell", started(one, TerminalBookNoScanDetailsActivity::class.java).getStringExtra("type"))
    }

    private fun openChest(intent: Intent): Pair<TerminalBookNoScanActivity, RecyclerView> {
        val chest = Robolectric.buildActivity(TerminalBookNoScanActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            // The chest screen hosts several TerminalBookNoScanFragment pages. The resumed one is
            // the tab in view, and its list is looked up again on every check until it holds data.
            list = chest.supportFragmentManager.fragments.filterIsInstance<TerminalBookNoScanFragment>()
                .firstOrNull { it.isResumed }?.mViewBinding?.recyclerView
            // Elvis binds tighter than >, so this reads as (count ?: 0) > 0: a missing fragment or
            // list counts as empty.
            list?.let { count(it) } ?: 0 > 0
        })
        // The assertion above guarantees list was set to a non-empty list, so the !! cannot fail
        // here.
        return chest to list!!
    }

    @Test
    fun U18_reserveAndCancelFromAfar() {
        login("u-0001")
        grantLocation()
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })
        tapChest(map, "黄龙体育中心站").findViewById<View>(R.id.see_details).performClick()
        val (chest, books) = openChest(started(main, TerminalBookNoScanActivity::class.java))
        val binding = chest.mViewBinding as ActivityTerminalNoScanBinding
        assertEquals("黄龙体育中心站", binding.txtBarTitle.text.toString())
        // This chest offers two types, borrow and buy, so the third tab is hidden.
        assertEquals(listOf("借还", "购书"), listOf(binding.tvZero, binding.tvOne).map { it.text.toString() })
        assertFalse(binding.flTwo.isShown)
        assertEquals(listOf("三体", "三体Ⅱ·黑暗森林"), rowTexts(chest, books, R.id.book_name).take(2))
        // The first book is free to reserve, and the second is already reserved by someone else.
        assertEquals(listOf("预约", "已被预约"), rowTexts(chest, books, R.id.submit).take(2))

        click(chest, books, 0, R.id.submit)
        confirm("您确定要预约吗？")
        // After the confirmation the first row's button is expected to switch to the reserved
        // label, along with a toast about picking up within 3 days.
        assertTrue(idleUntil { rowTexts(chest, books, R.id.submit).first() == "已预约" })
        assertEquals("预约成功，请在3天内到栈点取书", ShadowToast.getTextOfLatestToast())

        click(chest, books, 0, R.id.submit)
        confirm("您确定要取消预约吗？")
        // Cancelling returns the button to its original reserve label.
        assertTrue(idleUntil { rowTexts(chest, books, R.id.submit).first() == "预约" })
    }

    @Test
    fun U19_manageReservations() {
        login("u-0003")
        // No position is needed for this test, so the property is cleared and location is not
        // granted.
        val (main, _) = startMap(null)
        (main.mViewBinding as ActivityMainBinding).viewPager.currentItem = 2
        val user = main.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single()
        // The user center fragment binds its views only once resumed, so the test waits for that
        // before clicking.
        assertTrue(idleUntil { user.isResumed })
        (user.mViewBinding as FragmentUserCenterBinding).reservationCenter.performClick()
        val center = Robolectric.buildActivity(ReservationCenterActivity::class.java,
            started(main, ReservationCenterActivity::class.java)).setup().get()
        // Finds the resumed ReservationCenterFragment whose ViewPagerAdapter.KYE argument equals
        // the tab index as a string, and waits until its list has data. Index 0 is the reserved
        // tab and 2 the cancelled one.
        fun tab(index: Int): RecyclerView {
            var list: RecyclerView? = null
            assertTrue(idleUntil {
                list = center.supportFragmentManager.fragments.filterIsInstance<ReservationCenterFragment>()
                    .firstOrNull { it.isResumed && it.arguments?.getString(ViewPagerAdapter.KYE) == "$index" }?.getRecyclerView()
                list?.let { count(it) } ?: 0 > 0
            })
            return list!!
        }
        val reserved = tab(0)
        assertEquals(listOf("人生", "平凡的世界", "三体Ⅱ·黑暗森林"), rowTexts(center, reserved, R.id.book_name))

        click(center, reserved, 1, R.id.cancel_appointment)
        confirm("确定要删除吗？")
        // Cancelling the middle row is expected to leave the other two in their order.
        assertTrue(idleUntil { rowTexts(center, reserved, R.id.book_name) == listOf("人生", "三体Ⅱ·黑暗森林") })

        // The details screen cancels too, and the row leaves the list.
        click(center, reserved, 0, R.id.see_details)
        // The details screen is started for result, so its outcome can be handed back through
        // receiveResult below.
        val request = shadowOf(center).nextStartedActivityForResult.intent
        val details = Robolectric.buildActivity(ReservationCenterDetailsActivity::class.java, request).setup().get()
        assertTrue(screenTexts(details).contains("人生"))
        details.mViewBinding.cancelAppointment.performClick()
        confirm("确定要删除吗？")
        // Confirming on the details screen is expected to finish it once the cancellation
        // succeeds.
        assertTrue(idleUntil { details.isFinishing })
        shadowOf(center).receiveResult(request, shadowOf(details).resultCode, null)
        // Once the result arrives, the reserved list is expected to drop the cancelled row.
        assertEquals(listOf("三体Ⅱ·黑暗森林"), rowTexts(center, reserved, R.id.book_name))

        center.mViewBinding.flCancelled.performClick()
        val cancelled = tab(2)
        // Both cancelled reservations are expected on the cancelled tab.
        assertEquals(listOf("人生", "平凡的世界"), rowTexts(center, cancelled, R.id.book_name))
    }

    @Test
    fun U20_callCustomerService() {
        val (main, map) = startMap(null)
        map.mViewBinding.contactCustomerService.performClick()
        // The first question shows the hotline number and must be confirmed before the phone
        // permission is asked for.
        confirm("是否立即拨打客户电话？\n咨询热线：400-000-0000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()  // the permission's question
        deny(main)
        // A refused phone permission is expected to give a toast instead of a call.
        assertEquals("没有拨打电话权限", ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        map.mViewBinding.contactCustomerService.performClick()
        confirm("是否立即拨打客户电话？\n咨询热线：400-000-0000")
        // Drains the started intents, skipping each permission request the activity recorded. The
        // first non-request intent is the call. generateSequence stops at null, so first throws if
        // no call was started.
        val call = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:400-000-0000", call.dataString)
    }

    @Test
    fun U21_reportChestProblem() {
        login("u-0001")
        grantLocation()
        // Camera and storage are granted up front, so adding a photo asks no permission questions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (main, map) = startMap(westLake)
        assertTrue(idleUntil { chests(map).size == 2 })
        map.mViewBinding.reportAProblem.performClick()
        val intent = started(main, FeedBackTerminalActivity::class.java)
        // The data extra is the province, city and district of the location run together.
        assertEquals("浙江省杭州市西湖区", intent.getStringExtra("data"))
        val report = Robolectric.buildActivity(FeedBackTerminalActivity::class.java, intent).setup().get()
        val binding = report.mViewBinding as ActivityFeedBackTerminalBinding
        binding.editText.setText("屏幕黑屏，扫码后无法开门")

        // No chest picked: nothing is sent (the field shakes).
        binding.submit.performClick()
        // Idling lets any posted finish happen, so isFinishing being false shows the empty-chest
        // submit was held back.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(report.isFinishing)

        binding.terminalName.performClick()
        // The chest picker is a dialog containing a NumberPicker, found by walking its whole view
        // tree.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.let { allViews(it.window!!.decorView).any { v -> v is NumberPicker } } == true })
        val picker = ShadowDialog.getLatestDialog()
        val wheel = allViews(picker.window!!.decorView).filterIsInstance<NumberPicker>().first()
        // Each wheel entry is the chest name and its code separated by a space. Index 1 is the
        // chest being picked.
        assertEquals("西湖文化广场站 D1001", wheel.displayedValues[1])
        wheel.value = 1
        // Clicks the last Button in the dialog's view tree, which this test treats as the confirm
        // button, so the wheel's value is taken into the name field.
        allViews(picker.window!!.decorView).filterIsInstance<Button>().last().performClick()
        assertEquals("西湖文化广场站 D1001", binding.terminalName.text.toString())

        // One photo from the gallery.
        val photo = File(app.cacheDir, "chest.png")
        // Writes a real 16 by 16 PNG into the cache, so the URI returned from the chooser points
        // to a readable image.
        FileOutputStream(photo).use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Row 0 of the picture list is the add-picture slot.
        click(report, binding.recyclerView, 0, R.id.fill_picture)
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(report).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, gallery.action)
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // After the gallery result the picture list's data is expected to hold two entries.
        assertTrue(idleUntil { count(binding.recyclerView) == 2 })

        binding.submit.performClick()
        // With text, a chest and a photo, submitting is expected to finish the screen and show a
        // thanks toast.
        assertTrue(idleUntil { report.isFinishing })
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    @Test
    fun U13_tappingTheOwnPositionOpensNoPopup() {
        grantLocation()
        val (_, map) = startMap(westLake)
        val mapView = map.mViewBinding.mapView
        assertTrue(idleUntil { chests(map).size == 2 })
        // The own-position marker is the single marker with a blank title.
        val own = mapView.map.mapScreenMarkers.single { it.title.isNullOrBlank() }
        val point = mapView.map.projection.toScreenLocation(own.position)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x.toFloat(), point.y.toFloat(), 0))
        }
        // latestPopupWindow may be null here. The is check is false for null as well as for any
        // other window type.
        assertFalse(shadowOf(app).latestPopupWindow is MapMarKerPopWindow)
    }

    @Test
    fun U13_noChestsNearbyOffersTheNearestStop() {
        grantLocation()
        val (main, map) = startMap("30.2440,120.1770,浙江省,杭州市,上城区")
        val banner = map.mViewBinding.noMarket
        // With no chest in this district, the banner offers the nearest stop and its distance,
        // here 3.4km.
        assertTrue(idleUntil { banner.isShown && banner.text.isNotEmpty() })
        assertEquals("上城区", map.mViewBinding.address.text.toString())
        assertEquals("当前搜索无结果，到最近的栈点看看？距离3.4km", banner.text.toString())
        assertTrue(chests(map).isEmpty())

        banner.performClick()
        assertTrue(idleUntil { chestNames(map) == listOf("武林广场站") })
        assertFalse(banner.isShown)
        // Clicking the banner is expected to move the camera to that stop at 30.272 and 120.163,
        // reload the markers there and hide the banner.
        assertEquals(LatLng(30.272, 120.163), map.mViewBinding.mapView.map.cameraPosition.target)
        assertEquals("拱墅区", map.mViewBinding.address.text.toString())

        // That stop has no real-scene pictures yet.
        tapChest(map, "武林广场站").findViewById<View>(R.id.see_real_scene).performClick()
        // A stop without real-scene data is expected to show a toast and to start no screen.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "此点位暂未采集实景信息" })
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun U13_locationRefusedOrFailed() {
        // Refused, and no fix stored: a warning.
        val (main, map) = startMap(westLake)
        // Without granted location, idling lets the question before the permission request appear.
        // Its yes button then leads to the request that deny answers.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        deny(main)
        assertEquals("没有定位权限", ShadowToast.getTextOfLatestToast())
        assertTrue(chests(map).isEmpty())

        // Refused with a fix stored before: the map goes there.
        prefs().edit().putString("latitude", "30.2720").putString("longitude", "120.1630").commit()
        map.mViewBinding.goLocation.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        deny(main)
        assertTrue(idleUntil { chestNames(map) == listOf("武林广场站") })
        assertEquals("拱墅区", map.mViewBinding.address.text.toString())

        // Allowed, but the device finds no position and none is stored: a warning.
        prefs().edit().clear().commit()
        grantLocation()
        val started = startMap(null)
        // Advances the main looper by five seconds, so the failed location attempt reports its
        // toast with no fix and no markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("定位失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertTrue(chests(started.second).isEmpty())
    }

    @Test
    fun U17_searchWithoutMatchOrText() {
        login("u-0001")
        val intent = Intent(app, HomeSearchActivity::class.java).putExtra("city", "杭州市").putExtra("county", "西湖区")
        val search = Robolectric.buildActivity(HomeSearchActivity::class.java, intent).setup().get()
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Searching with an empty field is expected to show a toast and to run no search.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        search.mViewBinding.editText.setText("不存在的书")
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A search without matches is expected to show the no-data text, while the adapter's data
        // stays empty.
        assertTrue(idleUntil { screenTexts(search).contains("暂无数据") })
        assertEquals(0, count(search.mViewBinding.recyclerView))
    }

    @Test
    fun U18_reservationRules() {
        // Reserved by someone else: a warning, nothing is asked.
        login("u-0001")
        val (chest, books) = openChest(Intent(app, TerminalBookNoScanActivity::class.java).putExtra("id", "c-0004"))
        assertEquals("三体Ⅱ·黑暗森林", rowTexts(chest, books, R.id.book_name)[1])
        click(chest, books, 1, R.id.submit)
        // A book reserved by another user is expected to show a warning toast without any
        // confirmation question.
        assertEquals("该书已被他人预约", ShadowToast.getTextOfLatestToast())

        // A library book, and no reader card of the chest's library: the offer to bind one.
        login("u-0002")
        val intent = Intent(app, TerminalBookNoScanDetailsActivity::class.java).putExtra("id", "b-0401").putExtra("type", "borrow")
        val details = Robolectric.buildActivity(TerminalBookNoScanDetailsActivity::class.java, intent).setup().get()
        val binding = details.mViewBinding
        // The details screen fills in the book name after loading. The submit button must be
        // enabled before it is clicked.
        assertTrue(idleUntil { binding.bookName.text.toString() == "三体" })
        assertTrue(binding.submit.isEnabled)
        binding.submit.performClick()
        confirm("您确定要预约吗？")
        // After the first confirmation a second question appears, and its yes button carries the
        // bind label. Confirming it is expected to start ReaderCardBindActivity.
        assertTrue(idleUntil { question()?.findViewById<TextView>(R.id.radio_dialog_yes)?.text == "立即绑定" })
        confirm("您还未绑定杭州图书馆的读者证，请先绑定")
        started(details, ReaderCardBindActivity::class.java)

        // A chest that has no types yet.
        val empty = Robolectric.buildActivity(TerminalBookNoScanActivity::class.java,
            Intent(app, TerminalBookNoScanActivity::class.java).putExtra("id", "c-0005")).setup().get()
        // A chest with no types assigned is expected to show the message to contact an
        // administrator instead of book tabs.
        assertTrue(idleUntil { screenTexts(empty).contains("当前栈点未分配类型，请联系管理员") })
    }
}
