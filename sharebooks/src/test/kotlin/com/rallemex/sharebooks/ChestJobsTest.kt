/*
 * Tests the map and book-chest screens under Robolectric against TestServer.server: markers, city
 * and district choice, search near the user, reserving, and scanning chest codes. A system
 * property supplies the location before MainActivity is built. The @After method clears it
 * together with the camera-frame property. startMap reaches the map object through reflection so
 * that markers can be read. The scan helpers start the scanner with a code and step until it
 * starts a screen, finishes, or shows an alert different from the last one. They keep that last
 * alert in a field shared by one test's scans.
 */
package com.rallemex.sharebooks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.RadioButton
import com.amap.api.maps.AMap
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderFragment
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rallemex.sharebooks.operation.ui.chestbook.MapHomeSearchActivity
import com.rallemex.sharebooks.operation.ui.collect.BookOtherInfoFragment
import com.rallemex.sharebooks.operation.ui.collect.CollectBookSearchActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.scanner.ActivityScannerCode
import com.rallemex.sharebooks.operation.ui.home.MapFragment
import com.rallemex.sharebooks.operation.ui.home.SelectCityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChestJobsTest {

    @Before
    fun server() {
        // Reads TestServer.server before each test, so its first access happens before any screen
        // is built.
        TestServer.server
    }

    @After
    fun leaveNoPlace() {
        // System properties are JVM-wide, so they would otherwise carry over into the next test
        // run in the same JVM.
        System.clearProperty("sharebooks.location")
        System.clearProperty("sharebooks.camera.frame")
    }

    /** The program on its map tab (the default tab), located in 西湖区, with its map. */
    private fun startMap(): Triple<MainActivity, MapFragment, AMap> {
        // A comma-separated location whose last field is the district the map tab shows (checked
        // in S14).
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails unless exactly one MapFragment is attached.
        val map = main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // aMap is declared on BaseMapFragment, not on MapFragment, so the field is looked up there
        // and made accessible.
        val field = com.rallemex.sharebooks.base.BaseMapFragment::class.java.getDeclaredField("aMap").apply { isAccessible = true }
        return Triple(main, map, field.get(map) as AMap)
    }

    @Test
    fun S14_browseChestsOnMap() {
        val (main, map, aMap) = startMap()
        // Waits for at least two chest markers to be drawn.
        assertTrue(idleUntil { aMap.mapScreenMarkers.size >= 2 })
        assertEquals("西湖区", main.findViewById<RadioButton>(R.id.radio_map_address).text.toString())
        // Marker titles start with the station name, so contains() finds it.
        val marker = aMap.mapScreenMarkers.first { it.title?.contains("西湖文化广场站") == true }
        // Calls the fragment's marker handler directly rather than tapping the map.
        map.onMarkerClick(marker)
        // latestPopupWindow is the popup the marker click showed.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(screenTexts(popup.contentView).containsAll(listOf("西湖文化广场站", "正常")))
        // "进入" opens the chest's page to browse its books (S17).
        withText(popup.contentView, "进入")!!.performClick()
        // "进入" starts the chest page from MainActivity.
        val next = shadowOf(main).nextStartedActivity
        // The chest's id must come through as case_guid.
        assertEquals("c-0001", next.getStringExtra("case_guid"))
        val home = Robolectric.buildActivity(BookChestHomeActivity::class.java, next).setup().get()
        // The chest page counts as loaded once an order fragment is attached.
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is BookChestOrderFragment } })
    }

    @Test
    fun S15_switchCityOrDistrict() {
        val (main, _, aMap) = startMap()
        assertTrue(idleUntil { aMap.mapScreenMarkers.size >= 2 })
        // The address button opens the city picker.
        main.findViewById<View>(R.id.radio_map_address).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SelectCityActivity::class.java.name, next.component!!.className)
        val select = Robolectric.buildActivity(SelectCityActivity::class.java, next).setup().get()
        val hot = select.findViewById<View>(R.id.rec_selector_city)
        // The hot-city list loads asynchronously; seeing one city means it is filled.
        assertTrue(idleUntil { withText(hot, "上海市") != null })
        // A hot city, then one of its districts.
        (withText(hot, "杭州市")!!.parent as View).performClick()
        // Picking a city refills the same list with its districts.
        assertTrue(idleUntil { withText(hot, "拱墅区") != null })
        (withText(hot, "拱墅区")!!.parent as View).performClick()
        // Picking a district finishes the picker at once.
        assertTrue(select.isFinishing)
        // Titles read "name&#…", and split keeps the part before &#. Comparing with a one-item
        // list means this chest alone remains on the map.
        assertTrue(idleUntil { aMap.mapScreenMarkers.mapNotNull { it.title?.split("&#")?.get(0) } == listOf("武林广场站") })
        assertEquals("拱墅区", main.findViewById<RadioButton>(R.id.radio_map_address).text.toString())
        // A district with no chest: the map offers the nearest one instead.
        main.findViewById<View>(R.id.radio_map_address).performClick()
        val again = Robolectric.buildActivity(SelectCityActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val cities = again.findViewById<View>(R.id.rec_selector_city)
        assertTrue(idleUntil { withText(cities, "上海市") != null })
        (withText(cities, "上海市")!!.parent as View).performClick()
        assertTrue(idleUntil { withText(cities, "浦东新区") != null })
        (withText(cities, "浦东新区")!!.parent as View).performClick()
        // The message must begin with the no-result text and go on to a distance.
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.txt_query_info).text.startsWith("当前搜索无结果，到最近栈点看看？距离") })
    }

    @Test
    fun S16_searchNearMe() {
        // Logs in first, so the search runs for this signed-in user.
        UserHelper().login("u-0003", "13600136000", true, "u-0003")
        val (main, _, aMap) = startMap()
        assertTrue(idleUntil { aMap.mapScreenMarkers.size >= 2 })
        /** The map's search for [text]: the chests holding it, once one shows. */
        fun searchMap(text: String): MapHomeSearchActivity {
            Thread.sleep(1100) // the button takes one click a second
            // The map's search button opens the book search screen.
            main.findViewById<View>(R.id.submit_search).performClick()
            val forSearch = shadowOf(main).nextStartedActivity
            assertEquals(CollectBookSearchActivity::class.java.name, forSearch.component!!.className)
            val search = Robolectric.buildActivity(CollectBookSearchActivity::class.java, forSearch).setup().get()
            val edit = search.findViewById<EditText>(R.id.edit_search)
            edit.setText(text)
            // Fires the keyboard's search action, which returns the text as the search screen's
            // result.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The search screen must finish right away, holding its result intent.
            assertTrue(search.isFinishing)
            // Hands that result to MainActivity as the reply to its search request.
            shadowOf(main).receiveResult(forSearch, Activity.RESULT_OK, shadowOf(search).resultIntent)
            // MainActivity answers by starting the chest search screen.
            val next = shadowOf(main).nextStartedActivity
            assertEquals(MapHomeSearchActivity::class.java.name, next.component!!.className)
            val found = Robolectric.buildActivity(MapHomeSearchActivity::class.java, next).setup().get()
            // Waits until some text on the screen contains the searched title.
            assertTrue(idleUntil { screenTexts(found).any { it.contains(text) } })
            return found
        }
        // The results adapter, whose data mixes chest and book entries.
        fun results(found: MapHomeSearchActivity) = found.findViewById<android.support.v7.widget.RecyclerView>(R.id.rec_content).adapter
            as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The row for the first entry of itemType 1, the type these checks treat as a book row.
        fun bookRow(found: MapHomeSearchActivity) = row(found.findViewById(R.id.rec_content),
            results(found).data.indexOfFirst { (it as MultiItemEntity).itemType == 1 })
        // The name check below reads case_info names, drops entries without one and removes
        // repeats with distinct(). What remains must be the two chests in nearest-first order.
        val found = searchMap("三体")
        // Chests holding it, nearest first, each with its matching books.
        assertEquals(listOf("黄龙体育中心站", "西湖文化广场站"),
            results(found).data.mapNotNull { (it as com.rallemex.sharebooks.bean.MapHomeSearchBean.ContentBean).case_info?.name }.distinct())
        // On a book row, "查看" opens the book's details and the cover its picture.
        val book = bookRow(found)
        // "查看" starts the book's details screen.
        book.findViewById<View>(R.id.btn_warmhand).performClick()
        assertEquals(BookChestOrderDetailsActivity::class.java.name, shadowOf(found).nextStartedActivity.component!!.className)
        // The cover starts the big-picture screen.
        book.findViewById<View>(R.id.image).performClick()
        val picture = shadowOf(found).nextStartedActivity
        assertEquals(BigPictureActivity::class.java.name, picture.component!!.className)
        val big = Robolectric.buildActivity(BigPictureActivity::class.java, picture).setup().get()
        // Waits until an ImageView in the pager shows a loaded drawable.
        assertTrue(idleUntil { views(big.findViewById(R.id.view_pager), ImageView::class.java).any { it.drawable != null } })

        // A book for sale with no discount (雷雨): its details' 价格 is the price, twice.
        val sell = searchMap("雷雨")
        // Opens the details of the first book row for the second search.
        bookRow(sell).findViewById<View>(R.id.btn_warmhand).performClick()
        val details = Robolectric.buildActivity(BookChestOrderDetailsActivity::class.java, shadowOf(sell).nextStartedActivity).setup().get()
        var price: List<String> = emptyList()
        // Polls until the details fragment's view exists and its list holds the price label.
        assertTrue(idleUntil {
            val info = details.supportFragmentManager.fragments.filterIsInstance<BookOtherInfoFragment>().firstOrNull()?.view
            // Skips the rows before "价格：", then keeps that label and the two values after it. The
            // list stays empty until loaded.
            price = info?.let { rows(it.findViewById(R.id.rec_content)) }.orEmpty().dropWhile { it != "价格：" }.take(3)
            price.isNotEmpty()
        })
        // The label must be followed by the two equal price values.
        assertEquals(listOf("价格：", "￥18.00", "￥18.00"), price)

        // The search is kept as history, shown the next time.
        Thread.sleep(1100)
        // Waits past the one-second guard since searchMap's last click, then opens the search
        // again.
        main.findViewById<View>(R.id.submit_search).performClick()
        val again = Robolectric.buildActivity(CollectBookSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The earlier search must show up as history.
        assertTrue(idleUntil { screenTexts(again).contains("三体") })
    }

    @Test
    fun S17_reserveBookInChest() {
        UserHelper().login("u-0201", "13500135001", true, "u-0201")
        // Builds the chest page straight from an intent with the id and name extras.
        val home = Robolectric.buildActivity(BookChestHomeActivity::class.java, Intent()
            .putExtra("case_guid", "c-0001").putExtra("name", "西湖文化广场站")).setup().get()
        // Waits until the chest's book list shows the title.
        assertTrue(idleUntil { screenTexts(home).any { it.contains("活着") } })
        // The list form ("列表模式") offers each book's details.
        home.findViewById<View>(R.id.change_list_shape).performClick()
        // Runs the posted work so the list is redrawn in list form before it is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // withContaining skips views that are not shown; itemOf climbs to the row holding the text
        // so its own details button is clicked.
        itemOf(withContaining(home.window.decorView, "活着")!!).findViewById<View>(R.id.look_details).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BookChestOrderDetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(BookChestOrderDetailsActivity::class.java, next).setup().get()
        val coll = details.findViewById<TextView>(R.id.coll)
        // A filled author field means the details have loaded.
        assertTrue(idleUntil { details.findViewById<TextView>(R.id.book_author).text.isNotEmpty() })
        assertEquals("预约", coll.text.toString())
        coll.performClick()
        assertTrue(idleUntil { coll.text.toString() == "已预约" })

        // Someone else sees it reserved.
        UserHelper().login("u-0202", "13500135002", true, "u-0202")
        // The same intent is used again, now as another user.
        val other = Robolectric.buildActivity(BookChestOrderDetailsActivity::class.java, next).setup().get()
        val otherColl = other.findViewById<TextView>(R.id.coll)
        // The other user must see the book as reserved by someone else.
        assertTrue(idleUntil { otherColl.text.toString() == "被预约" })
        otherColl.performClick()
        // The refusal toast is read right after the click, with no wait.
        assertEquals("该书籍已被人预约，请换一本书籍尝试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun S19_openChestByScan() {
        UserHelper().login("u-0003", "13600136000", true, "u-0003")
        val (main, map, aMap) = startMap()
        assertTrue(idleUntil { aMap.mapScreenMarkers.size >= 2 })
        // The map fragment's submit opens the scanner.
        map.view!!.findViewById<View>(R.id.submit).performClick()
        val forScan = shadowOf(main).nextStartedActivity
        assertEquals(ActivityScannerCode::class.java.name, forScan.component!!.className)
        // Scans a chest code; the scanner must then start the chest page.
        val scanner = scan(forScan, "https://station.example/case?token=ZJ7Q2M9X&v=1")
        // Pops the intent for the chest page that the scan started.
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(BookChestHomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(BookChestHomeActivity::class.java, next).setup().get()
        // Operation mode; the paid book not yet taken out is offered.
        assertTrue(idleUntil { dialogTexts().any { it.contains("检测到您的【三体】未取走") } })
        // The chest page must name the scanned chest.
        assertEquals("西湖文化广场站", home.findViewById<TextView>(R.id.case_name).text.toString())
    }

    @Test
    fun scannerRejectsForeignCodes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityScannerCode::class.java)
        // A URL with an empty token gets the mismatch alert.
        scan(intent, "https://station.example/case?token=")
        assertTrue(latestAlert()!!.contains("该二维码与易栈二维码标准不匹配，请核对后再试"))
        // A bare eight-letter string gets the parse-error alert.
        scan(intent, "ABCDEFGH")
        assertTrue(latestAlert()!!.contains("很抱歉，解析二维码出错，请再试一次！"))
        // Plain text gets the mismatch alert again; the previous alert was different, so the wait
        // still sees it as new.
        scan(intent, "hello world")
        assertTrue(latestAlert()!!.contains("该二维码与易栈二维码标准不匹配，请核对后再试"))
    }

    /** Starts the scanner with [code] in the camera's view and lets it decode. */
    private fun scan(intent: Intent, code: String): ActivityScannerCode {
        // startScanner opens the scanner with the code set up for its camera.
        val scanner = startScanner(ActivityScannerCode::class.java, intent, code)
        // Steps the scanner until its decoding settles on one of the outcomes below.
        idleStepsUntil {
            // Stops when a screen was started, the scanner is finishing, or an alert shows whose
            // text differs from the last one. Two identical alerts in a row would not meet the
            // third condition.
            shadowOf(scanner).peekNextStartedActivity() != null || scanner.isFinishing || latestAlert() != null && latestAlert() != lastAlert
        }
        // Remembers this alert so the next scan waits for a new one.
        lastAlert = latestAlert()
        return scanner
    }

    /**
     * JUnit 4 creates a new test instance for each test, so this starts as null in every test.
     */
    private var lastAlert: String? = null

    /**
     * Joins the texts of the newest dialog, if it is showing, and counts it as an alert only when
     * it contains "提示"; otherwise it gives null.
     */
    private fun latestAlert(): String? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { screenTexts(it.window!!.decorView).joinToString("\n") }?.takeIf { it.contains("提示") }

    /**
     * Texts of the newest recorded dialog, or an empty list when there is none.
     */
    private fun dialogTexts(): List<String> = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        ?.let { screenTexts(it.window!!.decorView) } ?: emptyList()

    /**
     * Depth-first search for the first visible TextView whose text contains the given text.
     */
    private fun withContaining(view: View, text: String): TextView? {
        // isShown also requires every ancestor to be visible.
        if (view is TextView && view.isShown && view.text.contains(text)) return view
        // Returns from the whole function on the first match in child order.
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> withContaining(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    /** The list row holding [view]. */
    private fun itemOf(view: View): View {
        // Starts at the given view and walks up towards the RecyclerView.
        var v = view
        // Stops at the direct child of a RecyclerView. Without such an ancestor the cast fails
        // once the walk passes the root.
        while (v.parent !is android.support.v7.widget.RecyclerView) v = v.parent as View
        return v
    }

    /**
     * Depth-first search for an exact text match, ignoring visibility, unlike withContaining.
     */
    private fun withText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> withText(view.getChildAt(i), text)?.let { return it } }
        return null
    }
}
