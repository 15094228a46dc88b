/*
 * Robolectric tests drive the chest screens from end to end: each test logs a user in, opens a
 * chest screen by its token, switches to a tab by its use type, taps a book row or button, and
 * then waits for the dialogs and toasts that follow. A scan is simulated by drawing a bar or QR
 * code with ZXing into a PNG, putting its path in a system property and building the capture
 * screen, whose result is handed back to the screen that asked for it. Screens started for a
 * result are built from the recorded intent, and their results are returned by hand. So each
 * helper must run after the tap that started its screen. The frame and location properties are
 * cleared after every test.
 */
package com.rallemex.usharegobook

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.rallemex.usharegobook.activity.AddBookActivity
import com.rallemex.usharegobook.activity.CustomCaptureActivity
import com.rallemex.usharegobook.activity.FeedBackOperateTerminalActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.RecordByDriftActivity
import com.rallemex.usharegobook.activity.SmallBagBusinessActivity
import com.rallemex.usharegobook.activity.SublendingActivity
import com.rallemex.usharegobook.activity.TerminalBookScanActivity
import com.rallemex.usharegobook.activity.TerminalBookScanDetailsActivity
import com.rallemex.usharegobook.activity.TerminalBookSellActivity
import com.rallemex.usharegobook.fragment.MapFragment
import com.rallemex.usharegobook.fragment.RecordByDriftFragment
import com.rallemex.usharegobook.fragment.TerminalBookScanFragment
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.view.RedemptioncodeDialog
import com.rallemex.usharegobook.view.SmallBagDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The jobs at a chest (U22–U33), from scanning its screen's QR code through the doors the lock
 * socket stand-in opens, then the rules they rest on. Chest c-0001 (token ZJ7Q2M9X); users u-0201
 * (a reader card, 50 points) and u-0202 (no card, 2 points).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChestJobsTest {

    @Before
    fun server() {
        // Reading TestServer.server forces that object to initialize before every test; the value
        // itself is not kept.
        TestServer.server
    }

    /**
     * System properties outlive a test in the same JVM, so without clearing them a later test
     * would still see the previous frame path or location.
     */
    @After
    fun leaveNoCameraFrameOrPlace() {
        System.clearProperty(CustomCaptureActivity.FRAME_PROPERTY)
        System.clearProperty("sharebooks.location")
    }

    /**
     * A getter, not a stored value, so each use asks Robolectric for the application of the test
     * that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loginAs(user: String, tel: String) {
        // commit() writes synchronously, so the flag is stored before any screen that reads it is
        // built.
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("mppaua", true).commit()
        UserHelper().apply {
            // The user id is passed both first and fourth, and the remaining four arguments are
            // empty strings.
            login(user, tel, true, user, "", "", "", "")
            setFlowPath(false)
        }
        // The camera and both location permissions are granted on the application's shadow, so
        // they apply to every screen built afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The program on its map tab, located in 西湖区. */
    private fun startMap(): Pair<MainActivity, MapFragment> {
        // The comma-separated value is two coordinates followed by province, city and district; it
        // must be set before MainActivity is built.
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test unless exactly one MapFragment is attached.
        val map = main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // idleUntil returns false if the map never gets an address, and assertTrue then fails the
        // test here rather than later.
        assertTrue(idleUntil { map.addressLocation != null })
        return main to map
    }

    /** Taps the map's scan button and the hint's OK: the camera sees [code]. */
    private fun scanOnMap(main: MainActivity, map: MapFragment, code: String) {
        // The order matters: the submit tap shows the hint, and the hint's OK starts the capture
        // screen that scan() builds and returns.
        map.mViewBinding.submit.performClick()
        dialogWith(main.getString(R.string.please_scan_the_qr_code_on_the_screen)).tap(R.id.radio_dialog_ok)
        scan(main, code)
    }

    /** The capture screen [host] opened sees [text] (a QR code, or a bar code of [format]) and returns it. */
    private fun scan(host: Activity, text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
        // QR codes are drawn 400 by 400 pixels; linear formats such as CODE_128 and EAN_13 are
        // drawn 400 wide by 160 high.
        val matrix = MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 160)
        // Index it maps to column it % width and row it / width, so with a width of 400, index 401
        // is column 1 of row 1; set bits become black pixels.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        // The file is deleted when the JVM exits, so many scans in one run do not pile up frames.
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        FileOutputStream(file).use {
            // PNG is lossless, so the quality argument of 100 has no effect and the code survives
            // the round trip exactly.
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The path has to be in place before the capture screen is built below.
        System.setProperty(CustomCaptureActivity.FRAME_PROPERTY, file.path)
        val (request, capture) = started(host, CustomCaptureActivity::class.java)
        returnResult(host, request, capture)
    }

    /** The screen [host] started for a result, once started, built from its intent. */
    private fun <A : Activity> started(host: Activity, cls: Class<A>): Pair<Intent, A> {
        // startedForResult supplies the intent that host launched for cls, so the child built from
        // it sees the same extras.
        val intent = startedForResult(host, cls)
        // setup() takes the activity through create, start and resume, so its loading begins
        // before this returns.
        return intent to Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun returnResult(host: Activity, request: Intent, child: Activity) {
        // The test waits until the child finishes itself, so the result code and intent read from
        // its shadow are the ones it set.
        assertTrue(idleUntil { child.isFinishing })
        // The result is delivered with the original request intent, so the host matches it to the
        // request it made.
        shadowOf(host).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The chest screen the scan of its token opens, its types loaded. */
    private fun openChest(token: String): TerminalBookScanActivity {
        val intent = Intent(app, TerminalBookScanActivity::class.java).putExtra("token", token)
        val chest = Robolectric.buildActivity(TerminalBookScanActivity::class.java, intent).setup().get()
        // data is filled once the chest's book types are loaded, and tab() depends on it.
        assertTrue(idleUntil { chest.data != null })
        return chest
    }

    /** The chest's tab of the type, shown, its books loaded (or, not [filled], none there). */
    private fun tab(chest: TerminalBookScanActivity, type: String, filled: Boolean = true): TerminalBookScanFragment {
        // The pager index is the position of the first book type whose use_type_state equals type;
        // for example, "sell" at index 1 selects the second page.
        chest.mViewBinding.viewPager.currentItem = chest.data!!.book_type!!.indexOfFirst { it.use_type_state == type }
        var tab: TerminalBookScanFragment? = null
        // Several tab fragments can exist at once, so only the resumed one with the matching
        // typeString counts; while it is missing, null == filled is false and waiting goes on, so
        // filled = false waits for an empty list.
        assertTrue(idleUntil {
            tab = chest.supportFragmentManager.fragments.filterIsInstance<TerminalBookScanFragment>()
                .firstOrNull { it.isResumed && it.typeString == type }
            tab?.mAdapter?.data?.isNotEmpty() == filled
        })
        return tab!!
    }

    /**
     * Names are returned in adapter order, so an index into this list is also the adapter
     * position.
     */
    private fun books(tab: TerminalBookScanFragment) = tab.mAdapter!!.data.map { it.book_name }

    /** Taps the book's row button (or the row). */
    private fun tapBook(tab: TerminalBookScanFragment, name: String, id: Int = R.id.submit) {
        val position = books(tab).indexOf(name)
        assertTrue("$name is not in the chest", position >= 0)
        val recycler = tab.mViewBinding.recyclerView
        // The list is measured and laid out by hand at 1080 by 4000 pixels so that its rows are
        // bound; a row outside that area would have no view holder and the !! below would fail.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        // The button id defaults to the row's submit button; U32 passes all_view to tap the whole
        // row instead.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    /**
     * window!! fails if the dialog has no window.
     */
    private fun texts(dialog: Dialog) = screenTexts(dialog.window!!.decorView)

    /** The dialog showing [text], once it shows. */
    private fun dialogWith(text: String): Dialog {
        var found: Dialog? = null
        val shown = idleUntil {
            // The most recently shown dialog that is still showing and contains text as a
            // substring is picked, so a dismissed dialog with the same words is skipped.
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it).any { t -> text in t } }
            found != null
        }
        // On failure, the message lists the texts of every dialog still showing.
        assertTrue("no dialog with \"$text\"; showing: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it) }}", shown)
        return found!!
    }

    /**
     * reified lets the is-check name the dialog type chosen by the caller.
     */
    private inline fun <reified D : Dialog> dialogOf(): D {
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().any { it is D && it.isShowing } })
        // If several dialogs of the type are showing, the last one shown is taken.
        return ShadowDialog.getShownDialogs().last { it is D && it.isShowing } as D
    }

    private fun Dialog.tap(id: Int) {
        findViewById<View>(id).performClick()
    }

    private fun doorOf(dialog: Dialog) = dialog.findViewById<TextView>(R.id.door_id).text.toString()

    /**
     * Only the latest toast is compared, so an earlier toast with the same text does not satisfy a
     * later check.
     */
    private fun toastShows(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Puts the drifting book of the bar code in through the tab's put-in button and confirms it. */
    private fun putDriftIn(chest: TerminalBookScanActivity, drift: TerminalBookScanFragment, code: String, name: String) {
        // The flow is the same as the borrow return in U24: button, hint, CODE_128 scan, form
        // checked by name, form result returned, then the put-back confirmation.
        drift.mViewBinding.submit.performClick()
        dialogWith("请扫描书籍条形码").tap(R.id.radio_dialog_ok)
        scan(chest, code, BarcodeFormat.CODE_128)
        val (request, form) = started(chest, AddBookActivity::class.java)
        assertTrue(idleUntil { form.mViewBinding.bookNameValue.text.toString() == name })
        form.mViewBinding.submit.performClick()
        returnResult(chest, request, form)
        dialogWith("您确定要放回该书籍吗？").tap(R.id.radio_dialog_yes)
    }

    @Test
    fun U22_openAChestByScanningItsScreen() {
        loginAs("u-0201", "13500135001")
        val (main, map) = startMap()
        // The scanned code carries the chest token as a query parameter, and the next two asserts
        // check that the map started the chest screen with that token as its extra.
        scanOnMap(main, map, "https://www.bookshare.example/screen?token=$CHEST&v=3")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TerminalBookScanActivity::class.java.name, next.component?.className)
        assertEquals(CHEST, next.getStringExtra("token"))

        // The chest screen is built from the recorded intent, as the system would have started it.
        val chest = Robolectric.buildActivity(TerminalBookScanActivity::class.java, next).setup().get()
        assertTrue(idleUntil { chest.data != null })
        val bar = chest.mViewBinding
        assertEquals("西湖文化广场站", bar.txtBarTitle.text.toString())
        // The four tab labels are checked in bar order.
        assertEquals(listOf("借还", "购书", "漂流", "共享"), listOf(bar.tvZero, bar.tvOne, bar.tvTwo, bar.tvThrees).map { it.text.toString() })
        // A03 is the door of the row for 活着, read straight from the loaded adapter data.
        assertEquals("A03", tab(chest, "borrow").mAdapter!!.data.first { it.book_name == "活着" }.door_id)
        assertTrue(books(tab(chest, "sell")).containsAll(listOf("三体", "白夜行")))
        // The tourist handbook button used in U30 must be visible on this chest.
        assertEquals(View.VISIBLE, bar.travel.visibility)
    }

    @Test
    fun U23_borrowALibraryBook() {
        loginAs("u-0201", "13500135001")
        val borrow = tab(openChest(CHEST), "borrow")
        tapBook(borrow, "平凡的世界")
        dialogWith("您确定要借阅该书籍吗？").tap(R.id.radio_dialog_yes)
        // The door shown in the take-out dialog must be the borrowed book's door, A04.
        assertEquals("A04", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("借阅成功，感谢您的使用！")
        // The list reloads after the loan, so the book must drop out of the borrow tab.
        assertTrue(idleUntil { "平凡的世界" !in books(borrow) })
    }

    @Test
    fun U24_returnALibraryBook() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        val borrow = tab(chest, "borrow")
        borrow.mViewBinding.submit.performClick()
        dialogWith("请扫描书籍条形码").tap(R.id.radio_dialog_ok)
        // Returning takes a CODE_128 library bar code; puttingIn_checksTheScannedCode shows that
        // an ISBN is refused.
        scan(chest, "A0012345", BarcodeFormat.CODE_128)
        val (request, form) = started(chest, AddBookActivity::class.java)
        assertTrue(idleUntil { form.mViewBinding.bookNameValue.text.toString() == "三国演义" })
        // The form shows the scanned bar code unchanged.
        assertEquals("A0012345", form.mViewBinding.bookBarCodeValue.text.toString())
        form.mViewBinding.submit.performClick()
        returnResult(chest, request, form)
        dialogWith("您确定要还书书籍吗？").tap(R.id.radio_dialog_yes)
        // Any door of the form A plus two digits is accepted, since the door for a put-in is not
        // fixed by the test.
        assertTrue(doorOf(dialogWith("请放入书籍，并随手关闭仓门，感谢您的配合！")).matches(Regex("A\\d\\d")))
        dialogWith("还书成功，感谢您的使用！")
        assertTrue(idleUntil { "三国演义" in books(borrow) })
    }

    /** A free book, then one sold by redeem code (a wrong code is refused); paying is in buying_byWeChatOrAlipayStaysUnpaid. */
    @Test
    fun U25_buyAFreeBookAndOneByRedeemCode() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        val sell = tab(chest, "sell")
        tapBook(sell, "夏洛的网")
        val (request, order) = started(chest, TerminalBookSellActivity::class.java)
        // The button label shows which sale path the book takes: 免费开柜 for a free book, 兑换码开柜 for a
        // redeem code.
        assertTrue(idleUntil { order.mViewBinding.submit.text.toString() == "免费开柜" })
        assertEquals("栈点名称：西湖文化广场站", order.mViewBinding.terminalName.text.toString())
        order.mViewBinding.submit.performClick()
        dialogWith("当前为免费购买，您确定要立即开柜吗？").tap(R.id.radio_dialog_yes)
        // The order screen's result is delivered only after the confirmation, because the chest
        // then opens the door.
        returnResult(chest, request, order)
        assertEquals("A06", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("购书成功，感谢您的使用！")
        assertTrue(idleUntil { "夏洛的网" !in books(sell) })

        tapBook(sell, "朝花夕拾")
        val (again, byCode) = started(chest, TerminalBookSellActivity::class.java)
        assertTrue(idleUntil { byCode.mViewBinding.submit.text.toString() == "兑换码开柜" })
        // The wrong code comes first and must show the error toast; the right code then lets the
        // order screen finish.
        for (code in listOf("WRONG999", "ZHXS2024")) {
            byCode.mViewBinding.submit.performClick()
            val redeem = dialogOf<RedemptioncodeDialog>()
            redeem.findViewById<EditText>(R.id.edit_text).setText(code)
            redeem.tap(R.id.submit)
            if (code == "WRONG999") assertTrue(toastShows("兑换码错误"))
        }
        // byCode has finished after the right code, and its result makes the chest open door A12.
        returnResult(chest, again, byCode)
        assertEquals("A12", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("购书成功，感谢您的使用！")
        assertTrue(idleUntil { "朝花夕拾" !in books(sell) })
    }

    @Test
    fun U26_takeADriftingBook() {
        loginAs("u-0201", "13500135001")
        val drift = tab(openChest(CHEST), "drift")
        // Tapping the row's default button asks for confirmation before door A09 opens.
        tapBook(drift, "城南旧事")
        dialogWith("您确定要取走该书籍吗？").tap(R.id.radio_dialog_yes)
        assertEquals("A09", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("漂出成功，感谢您的使用！")
        assertTrue(idleUntil { "城南旧事" !in books(drift) })
    }

    @Test
    fun U27_putADriftingBookBack() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        val drift = tab(chest, "drift")
        // 呼兰河传 must reappear in the drift tab after the door dialog and the success dialog.
        putDriftIn(chest, drift, "PL00000201", "呼兰河传")
        dialogWith("请放入书籍，并随手关闭仓门，感谢您的配合！")
        dialogWith("漂入成功，感谢您的使用！")
        assertTrue(idleUntil { "呼兰河传" in books(drift) })
    }

    @Test
    fun U28_shareABookForPoints() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        val share = tab(chest, "exchange")
        share.mViewBinding.submit.performClick()
        dialogWith("请扫描书籍ISBN码").tap(R.id.radio_dialog_ok)
        // Sharing takes an EAN_13 ISBN, not a library bar code.
        scan(chest, "9787020042494", BarcodeFormat.EAN_13)
        val (request, form) = started(chest, AddBookActivity::class.java)
        assertTrue(idleUntil { form.mViewBinding.bookNameValue.text.toString() == "小王子" })
        assertEquals("童书", form.mViewBinding.bookTypeValue.text.toString())
        form.mViewBinding.submit.performClick()
        returnResult(chest, request, form)
        // The confirmation names the 5 points this share adds.
        dialogWith("确认是否共享？\n此次共享将增加5积分").tap(R.id.radio_dialog_yes)
        dialogWith("请放入书籍，并随手关闭仓门，感谢您的配合！")
        dialogWith("共享成功，感谢您的使用！")
        assertTrue(idleUntil { "小王子" in books(share) })
    }

    @Test
    fun U29_takeASharedBookWithItsRedeemCode() {
        loginAs("u-0201", "13500135001")
        val share = tab(openChest(CHEST), "exchange")
        // The same row is tapped for each code, because each tap opens its own redeem dialog; only
        // the right code leads to door A07.
        for (code in listOf("WRONG999", "ABCD1234")) {
            tapBook(share, "人间词话")
            val redeem = dialogOf<RedemptioncodeDialog>()
            redeem.findViewById<EditText>(R.id.edit_text).setText(code)
            redeem.tap(R.id.submit)
            if (code == "WRONG999") assertTrue(toastShows("兑换码错误"))
        }
        assertEquals("A07", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("取书成功，感谢您的使用！")
        assertTrue(idleUntil { "人间词话" !in books(share) })
    }

    @Test
    fun U30_pickUpATouristHandbook() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        chest.mViewBinding.travel.performClick()
        dialogWith("每个账号每天限领取一份旅游手册，是否立即开柜领取？").tap(R.id.radio_dialog_yes)
        dialogWith("仓门已打开，请取走旅游手册")
        dialogWith("操作成功，感谢您的使用！")
        // A second tap on the same day shows a toast instead of the confirmation dialog.
        chest.mViewBinding.travel.performClick()
        assertTrue(toastShows("每个账号每天限领取一份旅游手册，您今天已领取过了"))
    }

    @Test
    fun U31_takeABookFromAPortableBox() {
        loginAs("u-0201", "13500135001")
        // A different token opens a portable box, and the title shows its kind in parentheses.
        val box = openChest("ZJ5B4N6T")
        assertEquals("滨江便携书箱(便携书箱)", box.mViewBinding.txtBarTitle.text.toString())
        val drift = tab(box, "drift")
        // The box is taken from with the tab's take button and a scan, not by tapping a row.
        drift.mViewBinding.take.performClick()
        dialogWith("请扫描书籍条形码").tap(R.id.radio_dialog_ok)
        scan(box, "PL00000107", BarcodeFormat.CODE_128)
        val (request, pick) = started(box, SmallBagBusinessActivity::class.java)
        assertTrue(idleUntil { pick.mAdapter?.data?.map { it.book_name } == listOf("摆渡人") })
        // onItemChildClick is called directly with a new View whose id is all_view, for position
        // 0, the only row.
        pick.onItemChildClick(pick.mAdapter!!, View(pick).apply { id = R.id.all_view }, 0)
        dialogOf<SmallBagDialog>().tap(R.id.submit)
        returnResult(box, request, pick)
        dialogWith("您确定要取走该书籍吗？").tap(R.id.radio_dialog_yes)
        dialogWith("漂出成功，感谢您的使用！")
        assertTrue(idleUntil { books(drift).isEmpty() })

        // Scanned again, the emptied box keeps its 漂流 tab (U22), which says it is empty with no error toast,
        // and the book floats back into it (U27).
        val toasts = ShadowToast.shownToastCount()
        val again = openChest("ZJ5B4N6T")
        val empty = tab(again, "drift", filled = false)
        // The status view of the empty tab shows exactly two texts, a no-data notice and a retry
        // label.
        assertTrue(idleUntil { screenTexts(empty.mViewBinding.statusView.view) == listOf("暂无数据", "重试") })
        assertEquals(toasts, ShadowToast.shownToastCount())
        putDriftIn(again, empty, "PL00000107", "摆渡人")
        assertTrue(idleUntil { books(empty) == listOf("摆渡人") })
    }

    @Test
    fun U32_reportAProblemAfterADoor() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        // Tapping the whole row with all_view opens the details screen instead of the row button's
        // action.
        tapBook(tab(chest, "exchange"), "骆驼祥子", R.id.all_view)
        val (request, details) = started(chest, TerminalBookScanDetailsActivity::class.java)
        assertTrue(idleUntil { details.mViewBinding.bookName.text.toString() == "骆驼祥子" })
        details.mViewBinding.submit.performClick()
        dialogWith("确认是否取书？\n此次取书将消耗3积分").tap(R.id.radio_dialog_yes)
        val open = dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")
        assertEquals("A08", doorOf(open))
        // OK on the door dialog starts the feedback screen from the details screen; it is read
        // below and built after the chest gets its result.
        open.tap(R.id.radio_dialog_ok)
        val next = shadowOf(details).nextStartedActivity
        assertEquals(FeedBackOperateTerminalActivity::class.java.name, next.component?.className)
        returnResult(chest, request, details)
        dialogWith("取书成功，感谢您的使用！")

        val report = Robolectric.buildActivity(FeedBackOperateTerminalActivity::class.java, next).setup().get()
        report.mViewBinding.editText.setText("门关不上")
        report.mViewBinding.submit.performClick()
        // The shorter text leaves the report screen open, while the longer text below is accepted
        // and finishes it.
        assertFalse(report.isFinishing)
        report.mViewBinding.editText.setText("门关不上，取书后仓门一直弹开")
        report.mViewBinding.submit.performClick()
        assertTrue(toastShows("反馈成功，感谢您的反馈"))
        assertTrue(report.isFinishing)
    }

    @Test
    fun U33_lendADriftingBookOnByQrCode() {
        loginAs("u-0201", "13500135001")
        val records = Robolectric.buildActivity(RecordByDriftActivity::class.java).setup().get()
        var list: RecordByDriftFragment? = null
        assertTrue(idleUntil {
            list = records.supportFragmentManager.fragments.filterIsInstance<RecordByDriftFragment>().firstOrNull { it.isResumed }
            // Waits for the resumed list to hold the record with id dr-0202; its row position is
            // read afterwards, so the list's order does not matter.
            list?.mAdapter?.data?.any { it.id == "dr-0202" } == true
        })
        val row = list!!.mAdapter!!.data.indexOfFirst { it.id == "dr-0202" }
        // zhuanjie is the row's button id; calling onItemChildClick directly starts
        // SublendingActivity for that record.
        list!!.onItemChildClick(list!!.mAdapter!!, View(records).apply { id = R.id.zhuanjie }, row)
        val next = shadowOf(records).nextStartedActivity
        assertEquals(SublendingActivity::class.java.name, next.component?.className)
        val giver = Robolectric.buildActivity(SublendingActivity::class.java, next).setup().get()
        assertEquals("额尔古纳河右岸", giver.mViewBinding.bookName.text.toString())
        // urlResult holds the QR picture's path, and the code is taken from its file name.
        assertTrue(idleUntil { giver.viewModel.urlResult.value != null })
        // the QR picture is named after its code; the receiver's camera sees that code
        val code = Regex("qr/(\\w+)\\.png").find(giver.viewModel.urlResult.value!!)!!.groupValues[1]

        // The receiver, u-0202, logs in on the same application, which replaces u-0201's login.
        loginAs("u-0202", "13500135002")
        val (main, map) = startMap()
        scanOnMap(main, map, "https://www.bookshare.example/drift?drift_code=$code")
        dialogWith("你确定要转借该书籍码？").tap(R.id.radio_dialog_yes)
        assertTrue(toastShows("转借成功，《额尔古纳河右岸》已转到您的名下"))
        // Scanning the same code again must fail, since the first transfer used it up.
        scanOnMap(main, map, "https://www.bookshare.example/drift?drift_code=$code")
        dialogWith("你确定要转借该书籍码？").tap(R.id.radio_dialog_yes)
        assertTrue(toastShows("该书籍码已失效"))
    }

    /** U05 at the chest: the book paid for and not taken out is offered there, confirming opens the order's door, and the order is then done. */
    @Test
    fun U05_paidBookNotTakenOutOpensItsDoor() {
        loginAs("u-0204", "13500135004")
        val chest = openChest(CHEST)
        // No row is tapped: for u-0204 the chest starts the details screen on its own, and
        // started() fails if it does not.
        val (_, details) = started(chest, TerminalBookScanDetailsActivity::class.java)
        dialogWith("检查到此书为未取走书籍，是否立即开柜取走？").tap(R.id.radio_dialog_yes)
        assertEquals("A14", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        // The book taken, the door closes and the screen is done.
        assertTrue(idleUntil { details.isFinishing })
        // The next visit: the book has left the chest, and nothing is asked again.
        val again = openChest(CHEST)
        assertFalse("雷雨" in books(tab(again, "sell")))
        // idleUntil(2) must give up without the chest starting any screen for a result.
        assertFalse(idleUntil(2) { shadowOf(again).peekNextStartedActivityForResult() != null })
    }

    /** The health-code gate, an unknown chest and an unreadable QR code. */
    @Test
    fun enteringAChest_healthCodeUnknownTokenAndUnreadableCode() {
        loginAs("u-0201", "13500135001")
        val guarded = Robolectric.buildActivity(TerminalBookScanActivity::class.java,
            Intent(app, TerminalBookScanActivity::class.java).putExtra("token", "ZJ9H2D4P")).setup().get()
        dialogWith("进入本栈点前请出示健康码，绿码方可借阅").tap(R.id.radio_dialog_ok)
        assertTrue(guarded.isFinishing)

        Robolectric.buildActivity(TerminalBookScanActivity::class.java,
            Intent(app, TerminalBookScanActivity::class.java).putExtra("token", "NOSUCHTK")).setup()
        assertTrue(toastShows("书柜不存在"))

        val (main, map) = startMap()
        // A QR code without a chest token or drift code shows the parse error and does not open a
        // chest.
        scanOnMap(main, map, "https://www.bookshare.example/about")
        dialogWith("很抱歉，解析二维码出错，请再试一次！")
        assertFalse(shadowOf(main).nextStartedActivity.component?.className == TerminalBookScanActivity::class.java.name)
    }

    /** A chest out of order: the lock server reports the device offline. */
    @Test
    fun door_ofAChestOutOfOrderDoesNotOpen() {
        loginAs("u-0201", "13500135001")
        // The failure reason from the lock server is shown in a dialog, and no door dialog
        // follows.
        tapBook(tab(openChest("ZJ3K8W1R"), "exchange"), "围城")
        dialogWith("易栈异常\n错误原因：设备不在线")
    }

    /** Taking out needs a reader card of the chest's library as the main card (borrow) and enough points (shared books). */
    @Test
    fun takingOut_needsTheLibrarysReaderCardAndPoints() {
        // u-0202 has no reader card and only 2 points, so both take-outs below are refused.
        loginAs("u-0202", "13500135002")
        val chest = openChest(CHEST)
        tapBook(tab(chest, "borrow"), "四世同堂")
        dialogWith("您确定要借阅该书籍吗？").tap(R.id.radio_dialog_yes)
        val bind = dialogWith("您还未绑定杭州图书馆的读者证，请先绑定")
        assertTrue("立即绑定" in texts(bind))
        // Declining the bind offer leaves the chest screen usable for the next tap.
        bind.tap(R.id.radio_dialog_no)

        tapBook(tab(chest, "exchange"), "茶馆")
        dialogWith("确认是否取书？\n此次取书将消耗3积分").tap(R.id.radio_dialog_yes)
        assertTrue(toastShows("积分不足，取书需要3积分"))

        // u-0203 holds a reader card, but not as the main card for this chest's library.
        loginAs("u-0203", "13500135003")
        val borrow = tab(openChest(CHEST), "borrow")
        // The first attempt asks to switch cards and is accepted; the second attempt goes through
        // to door A11.
        for (attempt in 1..2) {
            tapBook(borrow, "四世同堂")
            dialogWith("您确定要借阅该书籍吗？").tap(R.id.radio_dialog_yes)
            if (attempt == 1) dialogWith("当前读者证不是杭州图书馆的读者证，是否切换？").tap(R.id.radio_dialog_yes)
        }
        assertEquals("A11", doorOf(dialogWith("请取走书籍，并随手关闭仓门，感谢您的配合！")))
        dialogWith("借阅成功，感谢您的使用！")
    }

    /** Putting in: borrow takes a bar code, not an ISBN; an unknown bar code finds no loan. */
    @Test
    fun puttingIn_checksTheScannedCode() {
        loginAs("u-0201", "13500135001")
        val chest = openChest(CHEST)
        val borrow = tab(chest, "borrow")
        borrow.mViewBinding.submit.performClick()
        dialogWith("请扫描书籍条形码").tap(R.id.radio_dialog_ok)
        // An EAN_13 ISBN on the borrow tab is refused with a toast that repeats the hint.
        scan(chest, "9787020042494", BarcodeFormat.EAN_13)
        assertTrue(toastShows("请扫描书籍条形码"))

        borrow.mViewBinding.submit.performClick()
        dialogWith("请扫描书籍条形码").tap(R.id.radio_dialog_ok)
        // A well-formed bar code with no matching loan still opens the form, and the form shows
        // the not-found message.
        scan(chest, "A0099999", BarcodeFormat.CODE_128)
        val (_, form) = started(chest, AddBookActivity::class.java)
        assertTrue(idleUntil { "未查询到您借阅的该书籍，请确认条形码" in screenTexts(form) })
    }

    /** WeChat Pay and Alipay never pay here: the order screen stays, with the payment's error. */
    @Test
    fun buying_byWeChatOrAlipayStaysUnpaid() {
        loginAs("u-0201", "13500135001")
        // The order screen is opened directly with the book id, without going through a chest.
        val intent = Intent(app, TerminalBookSellActivity::class.java).putExtra("bookId", "b-0102")
        val order = Robolectric.buildActivity(TerminalBookSellActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { order.mViewBinding.moneyValue.text.toString() == "总计:29.90" })
        assertEquals("立即支付", order.mViewBinding.submit.text.toString())
        // radioButton1 is tried first; its submit shows the toast 6001 as the payment error.
        order.mViewBinding.radioButton1.isChecked = true
        order.mViewBinding.submit.performClick()
        assertTrue(toastShows("6001"))
        // radioButton then shows the WeChat error toast, and the order screen is still open after
        // both attempts.
        order.mViewBinding.radioButton.isChecked = true
        order.mViewBinding.submit.performClick()
        assertTrue(toastShows("未安装微信或微信版本过低"))
        assertFalse(order.isFinishing)
    }

    private companion object {
        /**
         * The token of chest c-0001, which most of the tests open.
         */
        const val CHEST = "ZJ7Q2M9X"
    }
}
