/*
 * Robolectric scenario tests that walk the app's screens as a user would: reading the FAQ,
 * deleting share and exchange records, handing a drifting book on by QR code, asking a library for
 * delivery, opening promotions, and opening a push message while the app is closed. Each step
 * clicks a view, takes the intent the shadow recorded as started, asserts its target and builds
 * the next activity from it, so control passes from screen to screen as in the app. Server answers
 * come from TestServer.server; tests that replace an entry with put restore it from the stub's
 * resource file in a finally block. Most tests log in a fixed user through UserHelper before
 * opening screens, and system properties they set are cleared after every test.
 */
package com.rallemex.sharebooks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftOtherActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListFragment
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.operation.ui.home.FirstActivity
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.home.ProblemActivity
import com.rallemex.sharebooks.operation.ui.home.SetListActivity
import com.rallemex.sharebooks.operation.ui.library.ChooseStackPointActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryBookApplySuccessActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryBookListActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordListActivity
import com.rallemex.sharebooks.service.MyReceiver
import com.rallemex.sharebooks.shareprefence.DataHelper
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.scanner.ActivityScannerCode
import com.rallemex.sharebooks.view.popwindow.HomePopupWindow
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Runs each test under Robolectric, so activities, loopers, dialogs, toasts and popup windows are
 * simulated on the JVM and inspected through their shadows.
 */
@RunWith(RobolectricTestRunner::class)
class RecordShellJobsTest {

    /**
     * Reads TestServer.server before every test so its initialisation happens before any activity
     * is built; the value is discarded.
     */
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Clearing both properties after every test keeps a location set by one scenario from reaching
     * the next; clearing a property that was never set does nothing.
     */
    @After
    fun noCamera() {
        System.clearProperty("sharebooks.camera.frame")
        System.clearProperty("sharebooks.location")
    }

    /** Taps the view [id] of the row at [position] and lets the row redraw. */
    private fun tap(list: RecyclerView, position: Int, id: Int) {
        // The click goes to the view found inside the row, so the row must already be laid out at
        // that position.
        row(list, position).findViewById<View>(id).performClick()
        // The result of this second lookup is discarded; callers look the row up again after tap
        // returns.
        row(list, position)
        // Advancing the main looper's clock by one second lets posted or delayed work from the
        // click run before the caller reads the row.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun S11_readFaq() {
        val set = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        set.findViewById<View>(R.id.problem).performClick()
        // Clicking only records the start; the intent is taken from the shadow, its target
        // checked, and the activity built from it by hand.
        val intent = shadowOf(set).nextStartedActivity
        assertEquals(ProblemActivity::class.java.name, intent.component!!.className)
        val faq = Robolectric.buildActivity(ProblemActivity::class.java, intent).setup().get()
        val list = faq.findViewById<RecyclerView>(R.id.rec_content)
        // The list must reach exactly three questions; the title and the three question texts are
        // then expected on screen.
        assertTrue(idleUntil { faq.adapter.data.size == 3 })
        assertTrue(screenTexts(faq).containsAll(listOf("常见问题", "如何借书？", "如何还书？", "柜门没有打开怎么办？")))
        // "查看" opens a question's answer; a second tap closes it again.
        val answer = row(list, 0).findViewById<TextView>(R.id.answer)
        assertEquals(View.GONE, answer.visibility)
        // book_read toggles the answer: GONE, then shown with text starting 在地图上找到书柜, then GONE
        // again after the second tap.
        tap(list, 0, R.id.book_read)
        assertTrue(screenTexts(row(list, 0)).any { it.startsWith("在地图上找到书柜") })
        tap(list, 0, R.id.book_read)
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.answer).visibility)

        // No questions on the server: the empty view says so.
        TestServer.server.put("problems", "[]")
        // The empty list lives only inside try; finally puts problems.json back so later tests get
        // the three questions again.
        try {
            // Built without an intent, unlike the FAQ screen above, which was started from the
            // settings list.
            val empty = Robolectric.buildActivity(ProblemActivity::class.java).setup().get()
            assertTrue(idleUntil { empty.findViewById<View>(R.id.lin_kong).visibility == View.VISIBLE })
            assertEquals("暂无数据", empty.findViewById<TextView>(R.id.tv_kong).text.toString())
        } finally {
            TestServer.server.put("problems", stubserver.StubServer::class.java.getResource("problems.json")!!.readText())
        }
    }

    @Test
    fun S33_shareAndExchangeRecords() {
        // The phone number and id pick the user whose share records the server answers with in
        // this scenario.
        UserHelper().login("u-0933", "13800138933", true, "")
        val records = Robolectric.buildActivity(MyShareBookListActivity::class.java).setup().get()
        // Both tabs are MyShareBookListFragment instances, told apart only by their adapter's txt
        // value, 分享 or 换书.
        val tabs = records.supportFragmentManager.fragments.filterIsInstance<MyShareBookListFragment>()
        val shared = tabs.first { it.mAdapter.txt == "分享" }
        val exchanged = tabs.first { it.mAdapter.txt == "换书" }
        assertTrue(idleUntil { shared.mAdapter.data.size == 2 && exchanged.mAdapter.data.size == 1 })
        val list = shared.view!!.findViewById<RecyclerView>(R.id.rec_content)
        // The book's position is found by name, so the checks do not rest on the order of the two
        // shared records.
        val position = shared.mAdapter.data.indexOfFirst { it.book_name == "平凡的世界" }
        assertTrue(screenTexts(row(list, position)).containsAll(listOf("平凡的世界", "分享时间:2024-03-10 09:15:00", "出版社：北京十月文艺出版社")))

        // A shared book's details; 删除 → confirm: the record is gone from the list.
        row(list, position).findViewById<View>(R.id.iv_cover).performClick()
        val intent = shadowOf(records).nextStartedActivity
        // The details intent is asserted to carry TYPE "1" before the details screen is built from
        // it.
        assertEquals("1", intent.getStringExtra(MyShareBookDetailsActivity.TYPE))
        val details = Robolectric.buildActivity(MyShareBookDetailsActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("平凡的世界") })
        assertTrue(screenTexts(details).containsAll(listOf("路遥", "A05")))
        details.findViewById<View>(R.id.radio_ok).performClick()
        confirm("你确定要删除记录吗？")
        // Deleting from the details screen finishes it; the shared list then has to reload by
        // itself, going from two records to just 人间词话.
        assertTrue(idleUntil { details.isFinishing })
        assertTrue(idleUntil { shared.mAdapter.data.map { it.book_name } == listOf("人间词话") })

        // An exchange record deleted from the list by a long press, once the list has reloaded.
        assertTrue(idleUntil { !exchanged.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing })
        val exchanges = exchanged.view!!.findViewById<RecyclerView>(R.id.rec_content)
        // A long press on the row's checkbox raises the same delete confirmation as the details
        // screen.
        row(exchanges, 0).findViewById<View>(R.id.leftCheckbox).performLongClick()
        confirm("你确定要删除记录吗？")
        assertTrue(idleUntil { exchanged.mAdapter.data.isEmpty() })
    }

    /** Starts the scanner with [code] in the camera's view and lets it decode; gives the scanner. */
    private fun scan(intent: Intent, code: String): ActivityScannerCode {
        val scanner = startScanner(ActivityScannerCode::class.java, intent, code)
        // idleStepsUntil must report the scanner finished; only then is its result intent
        // meaningful to the caller.
        assertTrue(idleStepsUntil { scanner.isFinishing })
        return scanner
    }

    /** The address an image view was last asked to show (Glide's request on it). */
    private fun imageAddress(view: ImageView): String? {
        // The view's tag is taken as the image request; a null tag means no request was made and
        // gives null.
        val request = view.tag ?: return null
        // Reads the request's private model field by reflection; the cast throws
        // ClassCastException if the model is neither null nor a String.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) as String?
    }

    @Test
    fun S29_handDriftingBookOnByQr() {
        // The giver: 漂流 → 转借 on the book in hand shows its QR code.
        UserHelper().login("u-0934", "13800138934", true, "")
        val giverList = Robolectric.buildActivity(MyDriftBookListActivity::class.java).setup().get()
        val current = giverList.supportFragmentManager.fragments.filterIsInstance<MyDriftBookListFragment>().first()
        // The giver's list must hold 文化苦旅 before its position is looked up, otherwise indexOfFirst
        // would give -1.
        assertTrue(idleUntil { current.mAdapter.data.any { it.book_name == "文化苦旅" } })
        val position = current.mAdapter.data.indexOfFirst { it.book_name == "文化苦旅" }
        // rl_zhuanjie is the row's 转借 control; its click starts MyDriftOtherActivity, asserted
        // next.
        row(current.view!!.findViewById(R.id.rec_content), position).findViewById<View>(R.id.rl_zhuanjie).performClick()
        val intent = shadowOf(giverList).nextStartedActivity
        assertEquals(MyDriftOtherActivity::class.java.name, intent.component!!.className)
        val giver = Robolectric.buildActivity(MyDriftOtherActivity::class.java, intent).setup().get()
        assertTrue(screenTexts(giver).containsAll(listOf("转借", "文化苦旅", "余秋雨")))
        val qr = giver.findViewById<ImageView>(R.id.qr_code)
        // The QR image counts as loaded once the view has a drawable; imageAddress is read only
        // after that.
        assertTrue(idleUntil { qr.drawable != null })
        // The QR picture is named after its code, which is what the receiver's camera sees.
        val code = Regex("qr/(\\w+)\\.png").find(imageAddress(qr)!!)!!.groupValues[1]

        // The receiver scans it from the map → confirm → 转借成功, and goes to their drift records, which hold the book.
        UserHelper().login("u-0935", "13800138935", true, "")
        // The value holds two coordinates followed by province, city and district names; noCamera
        // clears it after the test.
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        // Location and camera permissions are granted up front so no permission request stands
        // between the map button and the scanner start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails if the main screen holds no MapFragment or more than one.
        val map = main.supportFragmentManager.fragments.filterIsInstance<com.rallemex.sharebooks.operation.ui.home.MapFragment>().single()
        map.view!!.findViewById<View>(R.id.submit).performClick()
        val forScan = shadowOf(main).nextStartedActivity
        // The scanned text carries the code in a drift_code query parameter; the scanner's result
        // must hand back just the code, as asserted below.
        val text = "https://www.driftbooks.example/drift?drift_code=$code"
        val result = shadowOf(scan(forScan, text)).resultIntent
        assertEquals(code, result.getStringExtra("data"))
        // Delivering the scanner's result to the main screen as RESULT_OK is what brings up the 转借
        // confirmation.
        shadowOf(main).receiveResult(forScan, Activity.RESULT_OK, result)
        confirm("你确定要转借该书籍码？")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "转借成功" })
        // After the success toast a second dialog offers the drift records; confirming it starts
        // MyDriftBookListActivity.
        confirm("是否立即查看漂流记录")
        val records = shadowOf(main).nextStartedActivity
        assertEquals(MyDriftBookListActivity::class.java.name, records.component!!.className)
        val receiver = Robolectric.buildActivity(MyDriftBookListActivity::class.java, records).setup().get()
        val mine = receiver.supportFragmentManager.fragments.filterIsInstance<MyDriftBookListFragment>().first()
        assertTrue(idleUntil { mine.mAdapter.data.any { it.book_name == "文化苦旅" } })

        // The same code again, scanned from the drift records: it has been used.
        receiver.findViewById<View>(R.id.submit).performClick()
        // From the drift records the scanner is started for a result, so its intent is read with
        // nextStartedActivityForResult rather than nextStartedActivity.
        val again = shadowOf(receiver).nextStartedActivityForResult.intent
        assertEquals(ActivityScannerCode::class.java.name, again.component!!.className)
        // Scans the same text again and hands its result straight back to the records screen.
        shadowOf(receiver).receiveResult(again, Activity.RESULT_OK, shadowOf(scan(again, text)).resultIntent)
        confirm("你确定要转借该书籍码？")
        // Using the code a second time gives 该书籍码已失效 instead of 转借成功.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "该书籍码已失效" })
    }

    /** The views of [type] under [view], in tree order. */
    private fun <T : View> viewsOf(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) } else emptyList())

    /** Opens the details of the found book at [position] and its list of copies. */
    private fun openBook(list: LibraryBookListActivity, position: Int): Pair<LibraryBookDetailsActivity, View> {
        // book_item opens the details screen; the copies popup exists only after submit_list_book
        // is clicked.
        row(list.findViewById(R.id.rec_content), position).findViewById<View>(R.id.book_item).performClick()
        val details = Robolectric.buildActivity(LibraryBookDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        details.findViewById<View>(R.id.submit_list_book).performClick()
        // librarPopupWindow must be set by the click above, or !! throws; its content view holds
        // the copy list and the add button.
        return details to details.librarPopupWindow!!.contentView
    }

    @Test
    fun S38_askForLibraryDelivery() {
        UserHelper().login("u-0938", "13800138938", true, "")
        // Empties the saved basket and the chosen library first, so counts such as 共2本 hold
        // whatever earlier runs stored.
        LibraryBookListHelp().apply { clearBook(); libId = ""; libName = "" }
        val list = Robolectric.buildActivity(LibraryBookListActivity::class.java).setup().get()
        // The picker offers the loaded libraries, so they must be loaded before it is opened.
        assertTrue(idleUntil { list.libs != null })
        // Pick the library, then search it for 三体.
        list.findViewById<View>(R.id.ct_library_select).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val choice = viewsOf(picker, NumberPicker::class.java)[0]
        // Setting value to the name's index in displayedValues matches only while the picker's
        // minimum is zero.
        choice.value = choice.displayedValues.indexOf("杭州图书馆")
        // The last button in the dialog is taken as the one that confirms the choice.
        viewsOf(picker, Button::class.java).last().performClick()
        assertEquals("杭州图书馆", list.findViewById<TextView>(R.id.library_name).text.toString())
        val search = list.findViewById<View>(R.id.my_search_view).findViewById<EditText>(R.id.edit_search)
        search.setText("三体")
        // Firing the search action on the field stands in for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idleUntil { list.mAdapter.data.size == 2 })
        assertTrue(screenTexts(row(list.findViewById(R.id.rec_content), 0)).containsAll(listOf("三体", "作者：刘慈欣", "条码号：HZ01001001")))

        // A lent-out copy can't be chosen; the copy on the shelf of each book goes into the list.
        val (first, copies) = openBook(list, 0)
        // Copy 1 of the first book is lent out: choosing it only shows the toast and adds nothing.
        row(copies.findViewById(R.id.rec_content), 1).findViewById<View>(R.id.book_item).performClick()
        assertEquals("请选择在馆书籍借阅", ShadowToast.getTextOfLatestToast())
        row(copies.findViewById(R.id.rec_content), 0).findViewById<View>(R.id.book_item).performClick()
        copies.findViewById<View>(R.id.add_application_list_of_popwindow).performClick()
        // Adding the on-shelf copy puts the basket count at 1 on the details screen.
        assertEquals("1", first.findViewById<TextView>(R.id.submit_number).text.toString())
        val (_, copies2) = openBook(list, 1)
        row(copies2.findViewById(R.id.rec_content), 0).findViewById<View>(R.id.book_item).performClick()
        copies2.findViewById<View>(R.id.add_application_list_of_popwindow).performClick()
        list.findViewById<View>(R.id.submit_book).performClick()
        // The basket popup is a private field, read by reflection; 共2本 counts one copy from each
        // of the two books.
        val basket = list.javaClass.getDeclaredField("mLibrarySubmitPopupWindow").apply { isAccessible = true }.get(list) as PopupWindow
        assertEquals("共2本", basket.contentView.findViewById<TextView>(R.id.tv_number).text.toString())
        basket.contentView.findViewById<View>(R.id.submit_list_book_of_popwindow).performClick()

        // The chests near me that the library delivers to, nearest first; choose one and confirm.
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Location mode high accuracy reports location as switched on for the chest list screen.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val choose = Robolectric.buildActivity(ChooseStackPointActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(idleUntil { choose.mChooseStackPointAdapter.data.size == 2 })
        // The two chests come in this order, the nearest first from the location set above.
        assertEquals(listOf("黄龙体育中心站", "西湖文化广场站"), choose.mChooseStackPointAdapter.data.map { it.name })
        choose.findViewById<View>(R.id.submit).performClick()
        // Submitting with no chest chosen only shows this toast and leaves the screen open.
        assertEquals("请选择一个配送点", ShadowToast.getTextOfLatestToast())
        row(choose.findViewById(R.id.rec_content), 0).findViewById<View>(R.id.item).performClick()
        Thread.sleep(1100) // the button takes one click a second
        choose.findViewById<View>(R.id.submit).performClick()
        confirm("您确定要提交申请吗？")
        assertTrue(idleUntil { choose.isFinishing })
        // A successful application finishes both the chest screen and the search list and empties
        // the saved basket.
        assertTrue(list.isFinishing && LibraryBookListHelp().libraryBook!!.isEmpty())

        // The success page, then 查看记录: both books are asked for.
        val success = Robolectric.buildActivity(LibraryBookApplySuccessActivity::class.java, shadowOf(choose).nextStartedActivity).setup().get()
        val texts = screenTexts(success)
        // The texts are passed as the assertion message, so a failure shows what the page did
        // show.
        assertTrue(texts.toString(), texts.containsAll(listOf("黄龙体育中心站", "共2本", "杭州图书馆")))
        val books = success.findViewById<RecyclerView>(R.id.rec_content)
        // Rows 0 and 1 must name the two books in the order they were added.
        assertEquals(listOf("三体", "三体Ⅱ：黑暗森林"), (0..1).map { row(books, it).findViewById<TextView>(R.id.book_name).text.toString() })
        success.findViewById<View>(R.id.look_more).performClick()
        val records = Robolectric.buildActivity(LibraryRecordListActivity::class.java, shadowOf(success).nextStartedActivity).setup().get()
        assertTrue(idleUntil { records.mAdapter.data.size == 2 })
    }

    /** The main screen, and the home pop-up it shows once the promotion's picture has loaded. */
    private fun mainWithPopup(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // latestPopupWindow may be null or another kind of popup; the safe cast and == true count
        // both as not yet showing.
        assertTrue(idleUntil { (app.latestPopupWindow as? HomePopupWindow)?.isShowing == true })
        // Assumes the latest popup is still the home one checked above when its image is taken.
        return main to app.latestPopupWindow.contentView.findViewById(R.id.image)
    }

    @Test
    fun S03_openPromotion() {
        // Logged out, the home pop-up and banners still show; finally restores recommend.json
        // whatever fails.
        UserHelper().logout()
        try {
            // The home pop-up (its picture from the server's upload host): a tap opens the web page.
            val (main, image) = mainWithPopup()
            image.performClick()
            val web = shadowOf(main).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            // The pop-up and the banner both lead to the same page address in the stub data.
            assertEquals("https://x/event", web.getStringExtra(WebViewActivity.URL))

            // A home banner opens its page too.
            main.findViewById<View>(R.id.rl_home).performClick()
            val banner = main.findViewById<View>(R.id.banner)
            assertTrue(idleUntil { viewsOf(banner, ImageView::class.java).isNotEmpty() })
            viewsOf(banner, ImageView::class.java).first().performClick()
            val page = shadowOf(main).nextStartedActivity
            assertEquals("https://x/event", page.getStringExtra(WebViewActivity.URL))
            assertEquals("春季读书月", page.getStringExtra(WebViewActivity.TITLE))

            // A certificate promotion switches to the Mine tab; a mini-program one goes to WeChat (not installed: nothing opens).
            TestServer.server.put("recommend", """{"img": "/up/pop.png", "type": "certificate", "id": ""}""")
            // Each new main screen fetches recommend again, so this one shows the certificate
            // promotion just put.
            val (mine, card) = mainWithPopup()
            card.performClick()
            // Page 2 of the view pager is the Mine tab.
            assertEquals(2, mine.findViewById<ViewPager>(R.id.view_pager).currentItem)
            TestServer.server.put("recommend", """{"img": "/up/pop.png", "type": "in_applet", "id": "pages/index"}""")
            val (applet, mini) = mainWithPopup()
            // Drains every intent already recorded, so the null check after the click reflects
            // that click alone.
            while (shadowOf(applet).nextStartedActivity != null) Unit
            mini.performClick()
            assertEquals(null, shadowOf(applet).nextStartedActivity)

            // The splash ad of a later launch: a tap opens the main screen with the page over it.
            TestServer.server.put("recommend", """{"img": "/up/ad.png", "type": "library_h5", "id": "https://x/lib"}""")
            // With FIRSTTOAPP set to YES, FirstActivity shows the splash ad instead of a
            // first-launch path.
            DataHelper().setData("FIRSTTOAPP", Constant.YES)
            val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
            val ad = first.findViewById<ImageView>(R.id.image)
            assertTrue(idleUntil { ad.drawable != null && first.findViewById<View>(R.id.fl_time_txt).visibility == View.VISIBLE })
            ad.performClick()
            // Two intents are taken and keyed by class name, so their order does not matter; a
            // missing second one fails on its component.
            val opened = listOf(shadowOf(first).nextStartedActivity, shadowOf(first).nextStartedActivity).associateBy { it.component!!.className }
            assertTrue(opened.containsKey(MainActivity::class.java.name))
            // The page address is the promotion's id with a t query parameter added.
            assertTrue(opened.getValue(WebViewActivity::class.java.name).getStringExtra(WebViewActivity.URL)!!.startsWith("https://x/lib?t="))
        } finally {
            TestServer.server.put("recommend", stubserver.StubServer::class.java.getResource("recommend.json")!!.readText())
        }
    }

    @Test
    fun S05_pushOpenedWhileAppIsClosed() {
        UserHelper().login("u-0001", "13800138000", true, "u-0001")
        DataHelper().setData("FIRSTTOAPP", Constant.YES)
        val app = RuntimeEnvironment.getApplication()
        // The receiver is called directly with an opened-notification intent whose extra names an
        // ATTENTION message for node 42.
        MyReceiver().onReceive(app, Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
            .putExtra("cn.jpush.android.EXTRA", """{"type":"ATTENTION","node":"42"}"""))
        // The launcher's splash runs its countdown, then hands the message on to the main screen.
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(FirstActivity::class.java.name, launch.component!!.className)
        val first = Robolectric.buildActivity(FirstActivity::class.java, launch).setup().get()
        assertTrue(idleUntil { first.findViewById<View>(R.id.fl_time_txt).visibility == View.VISIBLE })
        // Four seconds on the main looper let the splash countdown run out and start the main
        // screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val toMain = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        // Reads started intents until FollowListActivity appears; if none does, the sequence ends
        // at null and first throws NoSuchElementException.
        val follow = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == FollowListActivity::class.java.name }
        assertEquals("use_to_coll", follow.getStringExtra("type"))
    }
}
