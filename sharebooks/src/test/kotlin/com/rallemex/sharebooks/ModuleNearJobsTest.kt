/*
 * Robolectric tests that drive the book-stop side of the app from the screen: finding stops on the
 * map around a set location, searching them, switching city and district, scanning stop codes,
 * borrowing, sharing, reporting a wrong book, and the rules for who may borrow. Each test builds
 * real activities with Robolectric, clicks views, and idles the main looper until the server's
 * replies show up as markers, texts, dialogs or toasts. A click only records the intent it starts.
 * The test reads that intent from the shadow, builds the next activity from it, and passes any
 * result back with receiveResult. System properties and SpUtil carry the location, the camera
 * frame and the login between test and app, and @After clears them.
 */
package com.rallemex.sharebooks

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.amap.api.maps.AMap
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.books.AddBookInfo
import com.rallemex.sharebooks.module.books.BookInfoDetails
import com.rallemex.sharebooks.module.books.BookStopDetails
import com.rallemex.sharebooks.module.books.FeedBackBook
import com.rallemex.sharebooks.module.home.FragmentNear
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.home.ScannerActivity
import com.rallemex.sharebooks.module.mine.jf.JfRule
import com.rallemex.sharebooks.module.mine.manager.BandIdCard
import com.rallemex.sharebooks.module.near.BookStop
import com.rallemex.sharebooks.module.near.CitySelectorActivity
import com.rallemex.sharebooks.module.near.SearchActivity
import org.junit.After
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
import stubserver.sharedToday

/**
 * Under Robolectric, main-looper work runs only when the test idles the looper or advances its
 * clock. That is why every click goes through click(), and every wait for a server reply goes
 * through idleUntil.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleNearJobsTest {

    /**
     * TestServer.server is touched before any activity is built, so the server the app calls is in
     * place when the first request goes out. M16 reads it again later to reset the server setting
     * after its offline part.
     */
    @Before
    fun server() {
        TestServer.server
        // ButterKnife's click guard is static and re-enabled by a posted runnable a finished test may have dropped.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    /**
     * Undoes what a test leaves behind: the location and camera-frame properties, the user id and
     * token both in MyApplication and in SpUtil, and the remembered identity flag that
     * borrowRulesAndErrors sets to true. Without this, the next test would start logged in,
     * verified, or at the previous location.
     */
    @After
    fun leave() {
        System.clearProperty("sharebooks.location")
        System.clearProperty("sharebooks.camera.frame")
        MyApplication.userId = ""
        MyApplication.appToken = ""
        for (key in listOf("ID", "appToken")) SpUtil.getInstance().put(key, "")
        SpUtil.getInstance().put("id_card", false)
    }

    /**
     * performClick runs the listener at once. idle() then runs every task already due on the main
     * looper, such as posted UI updates and the runnable that re-arms ButterKnife's click guard.
     * Tasks posted with a delay stay queued until a test advances the clock.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The hub, located in 杭州市西湖区, on its "near" tab; answers the tab and its map. */
    private fun openNear(): Triple<MainActivity, FragmentNear, AMap> {
        // Permissions are granted before the activity exists so the hub does not stop to ask for
        // them. The location property is set before setup() so the app reads it as latitude,
        // longitude, province, city and district.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The district arrives after setup has returned, so the tab switch waits for it. Otherwise
        // the near tab could load stops for no district.
        assertTrue(idleUntil { main.district == "西湖区" })
        click(main.findViewById(R.id.main_near))
        // The fragment is taken from MyApplication's field rather than the fragment manager. The
        // private aMap field is read by reflection because the map draws nothing to tap under
        // Robolectric.
        val near = MyApplication.from(main).fragmentNear
        val map = FragmentNear::class.java.getDeclaredField("aMap").apply { isAccessible = true }.get(near) as AMap
        return Triple(main, near, map)
    }

    /**
     * Markers without a title are ignored, so only stop markers are counted and compared.
     */
    private fun stopMarkers(map: AMap) = map.mapScreenMarkers.filter { it.title != null }

    @Test
    fun M11_findBookStopsNearby() {
        val (main, near, map) = openNear()
        // Markers are added after a reply, so the count is waited for before the titles are
        // compared. Reading them at once could see an empty or half-filled list.
        assertTrue(idleUntil { stopMarkers(map).size == 2 })
        assertEquals(listOf("黄龙", "文三路"), stopMarkers(map).map { it.title })
        assertEquals("西湖区", main.findViewById<TextView>(R.id.rb_right).text.toString())
        // The list form: nearest first.
        val root = near.view!!
        click(root.findViewById(R.id.img_map_list))
        assertTrue(idleUntil { screenTexts(root.findViewById<View>(R.id.rel_list)).containsAll(listOf("黄龙", "杭州市西湖区黄龙路1号", "文三路")) })
        click(root.findViewById(R.id.img_map_list))
        // A marker's card, then the stop it opens.
        near.onMarkerClick(stopMarkers(map).first { it.title == "黄龙" })
        val card = root.findViewById<View>(R.id.lin_search_list)
        assertEquals(listOf("黄龙", "杭州市西湖区黄龙路1号", "西湖区•距您892m"), screenTexts(card))
        click(card)
        // nextStartedActivity removes the intent it returns, so it is read once. The BookStop page
        // is built from that same intent so it gets the extras the card put in.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BookStop::class.java.name, next.component!!.className)
        val stop = Robolectric.buildActivity(BookStop::class.java, next).setup().get()
        assertTrue(idleUntil { screenTexts(stop).containsAll(listOf("黄龙", "围城")) })
        // Navigation: no map app on the device, so it offers to get one.
        click(root.findViewById(R.id.img_go))
        // latestPopupWindow is the last popup shown anywhere in the application, which here is the
        // navigation chooser.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(screenTexts(popup.contentView).containsAll(listOf("选择导航地图", "高德地图", "百度地图")))
        // The first map option is picked. With no map app installed, the app asks whether to
        // download one, and the positive button starts a market link whose data string is
        // asserted.
        click(popup.contentView.findViewById(R.id.pop_take_photo))
        val ask = alert("您还未安装高德地图应用，是否前去下载？")!!
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(main).nextStartedActivity.dataString)
    }

    /** Searches from the hub's search box; answers the search screen after it returned. */
    private fun search(main: MainActivity, query: String): SearchActivity {
        click(main.findViewById(R.id.lin_search))
        val forSearch = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, forSearch.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, forSearch).setup().get()
        search.findViewById<EditText>(R.id.edit_search).setText(query)
        click(search.findViewById(R.id.txt_search))
        if (search.isFinishing) shadowOf(main).receiveResult(forSearch, Activity.RESULT_OK, shadowOf(search).resultIntent)
        return search
    }

    @Test
    fun M12_searchBookStops() {
        val (main, near, map) = openNear()
        assertTrue(idleUntil { stopMarkers(map).size == 2 })
        search(main, "围城")
        assertTrue(idleUntil { stopMarkers(map).map { it.title } == listOf("黄龙") })
        val root = near.view!!
        click(root.findViewById(R.id.img_map_list))
        assertTrue(idleUntil { screenTexts(root.findViewById<View>(R.id.rel_list)).contains("黄龙") })
        // Checked on the whole tab, not just the list, so the other stop may not show anywhere.
        assertFalse(screenTexts(root).contains("文三路"))
        click(root.findViewById(R.id.img_map_list))
        // A book no stop holds; an empty search stays on the search screen.
        search(main, "红楼梦")
        assertTrue(idleUntil { stopMarkers(map).isEmpty() })
        assertEquals("还没有分享这本书", root.findViewById<TextView>(R.id.txt_info).text.toString())
        assertEquals("还没有分享这本书，\n去附近的易栈看看吧", root.findViewById<TextView>(R.id.txt_message).text.toString())
        // A single space is refused like an empty query, so the app's check treats a blank query
        // as empty.
        val empty = search(main, " ")
        assertFalse(empty.isFinishing)
        assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast())
        // The map dragged into another district: a search looks there, not in the district left.
        near.onCameraChangeFinish(com.amap.api.maps.model.CameraPosition(com.amap.api.maps.model.LatLng(22.54, 113.95), 15f, 0f, 0f))
        assertTrue(idleUntil { stopMarkers(map).map { it.title } == listOf("科技园") })
        assertEquals("南山区", main.findViewById<TextView>(R.id.rb_right).text.toString())
        search(main, "围城")
        // Both conditions are waited on in one check, so a stale marker list or a stale hint from
        // the earlier search cannot pass alone.
        assertTrue(idleUntil { stopMarkers(map).isEmpty() && root.findViewById<TextView>(R.id.txt_info).text.toString() == "还没有分享这本书" })
    }
    /** The showing alert that says [text]. */
    private fun alert(text: String): android.app.AlertDialog? = dialog(text) as? android.app.AlertDialog

    /**
     * Depth-first search for the first TextView whose whole text equals text. EditText and Button
     * match too because they are TextViews. The return inside forEach leaves withText as soon as a
     * child's subtree matches. The result is null when nothing matches, which is how a missing row
     * is asserted.
     */
    private fun withText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> withText(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    @Test
    fun M13_changeCityAndDistrict() {
        val (main, _, map) = openNear()
        assertTrue(idleUntil { stopMarkers(map).size == 2 })
        click(main.findViewById(R.id.rb_right))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CitySelectorActivity::class.java.name, next.component!!.className)
        val select = Robolectric.buildActivity(CitySelectorActivity::class.java, next).setup().get()
        assertEquals("当前城市-杭州市", select.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val cities = select.findViewById<View>(R.id.rec_selector_city)
        val districts = select.findViewById<View>(R.id.rec_selector_dist)
        // Advancing the clock by one second runs any delayed posts the selector's two lists may
        // wait on. After that, both lists are polled until they hold a city and a district.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(idleUntil { withText(cities, "深圳市") != null && withText(districts, "拱墅区") != null })
        // A hot city, then one of its districts.
        click(withText(cities, "深圳市")!!.parent as View)
        assertTrue(idleUntil { withText(districts, "南山区") != null })
        assertEquals(null, withText(districts, "西湖区"))
        click(withText(districts, "南山区")!!.parent as View)
        // Picking a district finishes the selector at once. Its result intent is delivered back to
        // the hub by hand, with the request intent it answers.
        assertTrue(select.isFinishing)
        shadowOf(main).receiveResult(next, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("南山区", main.findViewById<TextView>(R.id.rb_right).text.toString())
        assertTrue(idleUntil { stopMarkers(map).map { it.title } == listOf("科技园") })
        // The hub's next fix (180 s on) is still in 西湖区: it offers to switch back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(180))
        // The positive button accepts switching back. The label and the two original stops then
        // return.
        click(alert("系统检测您当前的位置在：杭州市—西湖区，是否切换到当前位置？")!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals("西湖区", main.findViewById<TextView>(R.id.rb_right).text.toString())
        assertTrue(idleUntil { stopMarkers(map).size == 2 })
    }

    /** Scans [code] on the hub's scan tab; answers what the scan started, if anything. */
    private fun scanOnTab(main: MainActivity, code: String): android.content.Intent? {
        showCamera(code)
        click(main.findViewById(R.id.main_scan))
        // Frames are read every 500 ms; a result is handled 500 ms after it came.
        idleUntil {
            // Moving the clock inside the condition lets the delayed frame reads and result
            // handling run. Without it, the wait would never get past the 500 ms delays.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            shadowOf(main).peekNextStartedActivity() != null || alert("二维码") != null
        }
        return shadowOf(main).nextStartedActivity
    }

    /** The cabinet page, as a scan of the stop's QR code opens it. */
    private fun openStop(token: String): BookStopDetails = Robolectric.buildActivity(BookStopDetails::class.java,
        android.content.Intent().putExtra("result", "https://stop.example/box?token=$token&key=k9")).setup().get()

    @Test
    fun M14_scanToOpenBookStop() {
        moduleLogIn("u-0311")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = scanOnTab(main, "https://stop.example/box?token=mt01ab12&key=k9")!!
        assertEquals(BookStopDetails::class.java.name, next.component!!.className)
        val stop = Robolectric.buildActivity(BookStopDetails::class.java, next).setup().get()
        assertTrue(idleUntil { screenTexts(stop).containsAll(listOf("文三路易栈", "取书", "空格子", "分享")) })
        // Codes of other kinds.
        click(main.findViewById(R.id.rb_main_home))
        assertEquals(null, scanOnTab(main, "ABCD1234"))
        val wrong = alert("很抱歉，解析二维码出错，请再试一次")!!
        // "我知道了" scans again.
        showCamera("hello world")
        click(wrong.getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
        assertTrue(idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            alert("该二维码与书友二维码标准不匹配，请核对后再试") != null
        })
        // A code no stop has (any more).
        val gone = openStop("zz99")
        assertTrue(idleUntil { screenTexts(gone).contains("二维码失效，请重新扫码") })
    }

    /** The action button ("取书"/"分享") of the grid cell showing [name]. */
    private fun cellAction(stop: Activity, name: String): View {
        var v: View = withText(stop.findViewById(R.id.rec_book_details), name)!!
        while (v.parent !is android.support.v7.widget.RecyclerView) v = v.parent as View
        return v.findViewById(R.id.btn_action)
    }

    @Test
    fun M15_borrowBook() {
        moduleLogIn("u-0311")
        val before = points().toInt()
        val stop = openStop("mt01ab12")
        assertTrue(idleUntil { screenTexts(stop).containsAll(listOf("文三路易栈", "三体", "活着", "空格子")) })
        click(cellAction(stop, "三体"))
        // The prompt is waited for by its full text, then clicked through btn_next on the custom
        // dialog.
        assertTrue(idleUntil { dialog("此次取书您将消耗2积分，是否确认取书？") != null })
        click(dialog("此次取书您将消耗2积分")!!.findViewById(R.id.btn_next))
        // The cabinet opens the book's door, then the user takes it and closes the door.
        assertTrue(idleUntil { dialog("书柜已开，请核实图书信息；若信息有误，可提交反馈。") != null })
        click(dialog("书柜已开")!!.findViewById(R.id.btn_next))
        assertTrue(dialog("请取走图书，并关好柜门！") != null)
        // The completion dialog follows the door being reported closed, so it is waited for rather
        // than checked at once.
        assertTrue(idleUntil { dialog("操作完成！") != null })
        // The book has left the stop; the points were spent.
        val again = openStop("mt01ab12")
        assertTrue(idleUntil { screenTexts(again).containsAll(listOf("文三路易栈", "活着")) })
        assertFalse(screenTexts(again).contains("三体"))
        // The taken book's cell becomes empty as well, so exactly two empty cells are shown.
        assertEquals(2, screenTexts(again).count { it == "空格子" })
        assertEquals(before - 2, points().toInt())

        // After the day's third share (no more points for sharing), books can still be taken.
        TestServer.server.sharedToday("u-0311", 3)
        val later = openStop("mt01ab12")
        assertTrue(idleUntil { screenTexts(later).contains("活着") })
        click(cellAction(later, "活着"))
        assertTrue(idleUntil { dialog("此次取书您将消耗2积分，是否确认取书？") != null })
    }

    /** Puts a book's ISBN bar code (EAN-13) in front of the camera. */
    private fun showIsbn(isbn: String) {
        val matrix = com.google.zxing.oned.EAN13Writer().encode(isbn, com.google.zxing.BarcodeFormat.EAN_13, 400, 160)
        val bitmap = android.graphics.Bitmap.createBitmap(440, 200, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(-1)
        for (x in 0 until 400) for (y in 0 until 160) if (matrix[x, y]) bitmap.setPixel(x + 20, y + 20, 0xff000000.toInt())
        val file = java.io.File.createTempFile("isbn", ".png")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("sharebooks.camera.frame", file.path)
    }

    /** Scans [isbn] on the ISBN scanner the share button opened. */
    private fun scanIsbn(forScan: android.content.Intent, isbn: String): ScannerActivity {
        showIsbn(isbn)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, forScan).setup().get()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            scanner.isFinishing || dialog("书籍没有搜索到") != null
        }
        return scanner
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the cover photo is shown from its file
    fun M16_shareBook() {
        moduleLogIn("u-0312")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val stop = openStop("mt02cd34")
        assertTrue(idleUntil { screenTexts(stop).containsAll(listOf("黄龙易栈", "空格子")) })
        click(cellAction(stop, "空格子"))
        val forScan = startedActivity(ScannerActivity::class.java)
        // The scanner gets the empty cell's id through the id extra, so the share goes into that
        // cell.
        assertEquals("mg-0202", forScan.getStringExtra("id"))
        val scanner = scanIsbn(forScan, "9787020042494")
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(BookInfoDetails::class.java.name, next.component!!.className)
        // Offline, the points fail to load, and again on retry: the screen is left usable.
        System.setProperty("sharebooks.server", "http://127.0.0.1:9")
        val offline = Robolectric.buildActivity(BookInfoDetails::class.java, next).setup().get()
        assertTrue(idleUntil { alert("获取我的积分信息失败") != null })
        click(alert("获取我的积分信息失败")!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertTrue(idleUntil { alert("获取我的积分信息失败") != null })
        click(alert("获取我的积分信息失败")!!.getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
        // A dialog's context wraps the activity, so each one is matched to the offline page
        // through its base context.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && (it.context as android.content.ContextWrapper).baseContext === offline })
        // The offline page is finished before a second page is built from the same intent with the
        // server reachable again.
        offline.finish()
        TestServer.server // sets the server setting back to the stand-in
        val details = Robolectric.buildActivity(BookInfoDetails::class.java, next).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("我的积分：10分") })
        assertTrue(screenTexts(details).containsAll(listOf("小王子", "圣埃克苏佩里", "9787020042494", "22.00")))
        click(details.findViewById(R.id.btn_borrow))
        assertTrue(idleUntil { dialog("此次分享您将获得2积分，是否确认分享？") != null })
        click(dialog("此次分享您将获得2积分")!!.findViewById(R.id.btn_next))
        // The empty grid's door opens; the user puts the book in and closes it.
        assertTrue(idleUntil { dialog("请放入您要分享的图书，并关好柜门！") != null })
        assertTrue(idleUntil { dialog("分享成功，感谢你的分享！\n积分 +2") != null })
        click(dialog("分享成功")!!.findViewById(R.id.btn_next))
        // Confirming the success dialog finishes the cabinet page the share started from.
        assertTrue(stop.isFinishing)
        val again = openStop("mt02cd34")
        assertTrue(idleUntil { screenTexts(again).containsAll(listOf("围城", "小王子")) })
        assertEquals("12", points())

        // A book the catalogue lacks: it is entered by hand, with a photo of its cover.
        click(cellAction(again, "空格子"))
        // This ISBN is not in the catalogue, so the scanner shows the not-found dialog instead of
        // finishing.
        val unknown = scanIsbn(startedActivity(ScannerActivity::class.java), "9787111111115")
        click(dialog("书籍没有搜索到，您可以尝试手动添加！")!!.findViewById(R.id.btn_next))
        val add = shadowOf(unknown).nextStartedActivity
        assertEquals(AddBookInfo::class.java.name, add.component!!.className)
        val form = Robolectric.buildActivity(AddBookInfo::class.java, add).setup().get()
        val isbn = form.findViewById<EditText>(R.id.edit_book_isbn)
        assertEquals("9787111111115", isbn.text.toString())
        // The scanned ISBN is filled in and locked, so only the other fields are typed.
        assertFalse(isbn.isEnabled)
        for ((id, text) in listOf(R.id.edit_book_name to "乡土中国", R.id.edit_book_author to "费孝通",
                R.id.edit_book_price to "15.00", R.id.edit_book_press to "人民出版社")) form.findViewById<EditText>(id).setText(text)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(form.findViewById(R.id.lin_book_img))
        // The photo step is answered with a plain bitmap in the data extra, the form in which a
        // camera result returns a thumbnail.
        val cover = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(-0x7f7f80) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK, android.content.Intent().putExtra("data", cover))
        click(form.findViewById(R.id.btn_borrow))
        assertTrue(idleUntil { dialog("此次分享您将获得2积分，是否确认分享？") != null })
        click(dialog("此次分享您将获得2积分")!!.findViewById(R.id.btn_next))
        assertTrue(idleUntil { dialog("分享成功，感谢你的分享！\n积分 +2") != null })
        val third = openStop("mt02cd34")
        // After the hand-entered share, the stop holds all three books and no empty cell is left.
        assertTrue(idleUntil { rows(third.findViewById(R.id.rec_book_details)).containsAll(listOf("围城", "小王子", "乡土中国")) })
        assertFalse(screenTexts(third).contains("空格子"))
        assertEquals("14", points())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo is shown from its file
    fun M17_reportWrongBook() {
        moduleLogIn("u-0311")
        openNear()
        // Clears the saved feedBook value so an earlier report does not carry into this one.
        SpUtil.getInstance().putString("feedBook", "")
        val stop = openStop("mt03ef56")
        assertTrue(idleUntil { screenTexts(stop).contains("边城") })
        click(cellAction(stop, "边城"))
        assertTrue(idleUntil { dialog("是否确认取书？") != null })
        click(dialog("是否确认取书？")!!.findViewById(R.id.btn_next))
        assertTrue(idleUntil { dialog("书柜已开，请核实图书信息；若信息有误，可提交反馈。") != null })
        click(dialog("书柜已开")!!.findViewById(R.id.btn_back))
        val forFeedback = shadowOf(stop).nextStartedActivity
        assertEquals(FeedBackBook::class.java.name, forFeedback.component!!.className)
        val feedback = Robolectric.buildActivity(FeedBackBook::class.java, forFeedback).setup().get()
        assertEquals("浙江省杭州市西湖区", feedback.findViewById<TextView>(R.id.txt_address).text.toString())
        val send = feedback.findViewById<View>(R.id.btn_send)
        click(send)
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.edit_msg).setText("书皮破损")
        click(send)
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast())
        // A photo from the camera (the grid's camera cell).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photos = feedback.findViewById<android.support.v7.widget.RecyclerView>(R.id.rel_img)
        // The grid's first cell opens the camera. After the photo result, the adapter holds two
        // items: the photo and the camera cell.
        click(photos.getChildAt(0).findViewById(R.id.img_photo))
        val photo = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(-0x7f7f80) }
        shadowOf(feedback).receiveResult(shadowOf(feedback).nextStartedActivity, Activity.RESULT_OK, android.content.Intent().putExtra("data", photo))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, photos.adapter!!.itemCount)
        click(send)
        assertTrue(idleUntil { dialog("反馈成功，放回取出物品并关好柜门") != null })
        click(dialog("反馈成功")!!.findViewById(R.id.btn_next))
        assertTrue(feedback.isFinishing)
        // The form's result is handed back to the cabinet page by hand, which then finishes the
        // take.
        shadowOf(stop).receiveResult(forFeedback, Activity.RESULT_OK, shadowOf(feedback).resultIntent)
        assertTrue(idleUntil { dialog("操作完成！") != null })

        // The same book reported again.
        val twice = Robolectric.buildActivity(FeedBackBook::class.java, forFeedback).setup().get()
        twice.findViewById<EditText>(R.id.edit_msg).setText("书皮破损")
        val again = twice.findViewById<android.support.v7.widget.RecyclerView>(R.id.rel_img)
        click(again.getChildAt(0).findViewById(R.id.img_photo))
        shadowOf(twice).receiveResult(shadowOf(twice).nextStartedActivity, Activity.RESULT_OK, android.content.Intent().putExtra("data", photo))
        click(twice.findViewById(R.id.btn_send))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "你已反馈了该书籍，请勿重复提交" })
    }

    @Test
    fun borrowRulesAndErrors() {
        // Not verified: borrowing waits for the identity check.
        moduleLogIn("u-0313")
        val stop = openStop("mt03ef56")
        assertTrue(idleUntil { screenTexts(stop).containsAll(listOf("武林易栈", "三体")) })
        click(cellAction(stop, "三体"))
        assertTrue(idleUntil { alert("您还未进行身份认证，暂时不能操作取书分享功能") != null })
        click(alert("您还未进行身份认证")!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(BandIdCard::class.java.name, shadowOf(stop).nextStartedActivity.component!!.className)
        // Verified (as the app remembers) but with too few points: the way to earn some.
        SpUtil.getInstance().put("id_card", true)
        click(cellAction(stop, "三体"))
        assertTrue(idleUntil { dialog("是否确认取书？") != null })
        click(dialog("是否确认取书？")!!.findViewById(R.id.btn_next))
        assertTrue(idleUntil { dialog("取书失败，此次取书需要消耗2积分,您的积分不足") != null })
        click(dialog("您的积分不足")!!.findViewById(R.id.btn_next))
        assertEquals(JfRule::class.java.name, shadowOf(stop).nextStartedActivity.component!!.className)
        // The book stays in the stop.
        val again = openStop("mt03ef56")
        assertTrue(idleUntil { screenTexts(again).contains("三体") })
    }
}
