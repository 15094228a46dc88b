/*
 * Robolectric tests that drive a book chest's screens end to end against the test server, each
 * logged in through UserHelper before the first screen is built. A chest job always takes the same
 * path. chest opens BookChestHomeActivity with one fixed token, tab selects the fragment for a use
 * type, act taps a tile's button, and answer confirms each dialog in the order the screens raise
 * them. Activities are never launched for real: the next screen is built from the intent the
 * previous one recorded, and nextStartedActivity removes that intent, so peekNextStartedActivity
 * is used where a test only waits. Every check that depends on a server reply goes through
 * idleUntil, whose result is asserted.
 */
package com.rallemex.sharebooks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.rallemex.sharebooks.bean.MakeBookInfoBean
import com.rallemex.sharebooks.operation.adapter.MyOrderListAdapter
import com.rallemex.sharebooks.operation.ui.card.AddLibsIdCardActivity
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOperationFragment
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyOrderListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyOrderListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.BookPayDetailsActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.home.MineFragment
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The jobs at a chest's operation screen (reached by scanning its QR, see ChestJobsTest.S19), doors through the lock socket. */
@RunWith(RobolectricTestRunner::class)
class ChestOperationJobsTest {

    /**
     * The property is read before every test and its value is discarded, so it is initialised
     * before the first screen sends a request.
     */
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Clears the camera-frame system property after every test so a value set during one test
     * cannot carry into the next; clearing an unset property does nothing.
     */
    @After
    fun noCamera() {
        System.clearProperty("sharebooks.camera.frame")
    }

    @Test
    fun S18_myReservations() {
        // Logs in with the user guid, then the phone number, a flag and the guid again, the same
        // argument order the chest helper uses.
        UserHelper().login("u-0401", "13200132001", true, "u-0401")
        // A book reserved at its chest (S17).
        val book = Intent().putExtra("book_guid", "b-0003").putExtra("use_type", "drift")
        // setup() takes the activity through create, start and resume, so its first request is
        // already queued when get() returns it.
        val reserve = Robolectric.buildActivity(BookChestOrderDetailsActivity::class.java, book).setup().get()
        val coll = reserve.findViewById<TextView>(R.id.coll)
        // Waits for both the button label and the author, so the tap is made only after the book's
        // data has been applied.
        assertTrue(idleUntil { coll.text.toString() == "预约" && reserve.findViewById<TextView>(R.id.book_author).text.isNotEmpty() })
        coll.performClick()
        // The label changes to 已预约 only after the reservation is accepted; a second tap on the
        // same button is what cancels it later.
        assertTrue(idleUntil { coll.text.toString() == "已预约" })

        // Mine shows it with the time left to take it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 2 of the pager is the Mine page; its MineFragment is then found among the
        // activity's fragments.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        val card = mine.view!!.findViewById<View>(R.id.rl_make_book)
        assertTrue(idleUntil { card.isShown && card.findViewById<TextView>(R.id.book_name).text.toString() == "挪威的森林" })
        assertEquals("西湖文化广场站", card.findViewById<TextView>(R.id.book_address_name).text.toString())
        // Only the shape is checked because the remaining time depends on the clock, e.g.
        // "23小时59分58秒" matches, while "59分58秒" does not.
        assertTrue(card.findViewById<TextView>(R.id.time).text.matches(Regex("\\d+小时\\d+分\\d+秒")))

        // The list of reservations in force; from there the book, where the reservation is cancelled.
        mine.view!!.findViewById<View>(R.id.look_more_make).performClick()
        // The intent is kept so that the list screen can be built twice from it, once here and
        // again after the cancellation.
        val forList = shadowOf(main).nextStartedActivity
        assertEquals(MyOrderListActivity::class.java.name, forList.component!!.className)
        val list = Robolectric.buildActivity(MyOrderListActivity::class.java, forList).setup().get()
        // State "1" is the tab of reservations in force, as listed on orders below.
        val made = orders(list, "1")
        assertTrue(idleUntil { made.mAdapter.data.map { it.book_name } == listOf("挪威的森林") })
        val rows = made.view!!.findViewById<RecyclerView>(R.id.rec_content)
        // Row 0 is the only reservation; its qu_shu_tv button opens the book's order details,
        // built from the list's started intent.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.qu_shu_tv).performClick()
        val details = Robolectric.buildActivity(BookChestOrderDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val cancel = details.findViewById<TextView>(R.id.coll)
        assertTrue(idleUntil { cancel.text.toString() == "已预约" })
        cancel.performClick()
        assertTrue(idleUntil { cancel.text.toString() == "预约" })

        // Opened again: no longer in force, it is under 已取消.
        val again = Robolectric.buildActivity(MyOrderListActivity::class.java, forList).setup().get()
        // The third tab, index 2, is the one whose fragment has state "3".
        again.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val cancelled = orders(again, "3")
        assertTrue(idleUntil { cancelled.mAdapter.data.map { it.book_name } == listOf("挪威的森林") })
        assertTrue(idleUntil { screenTexts(cancelled.view!!).contains("已取消") })
        // Checked without waiting, after the cancelled tab has already loaded.
        assertTrue(orders(again, "1").mAdapter.data.isEmpty())
    }

    @Test
    fun S18_aRowBoundAgainStopsItsCountdown() {
        // A bare Activity only supplies a context for a RecyclerView outside the app's screens.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        // Seconds, not milliseconds, because expir_time holds a count of seconds as a string.
        val now = System.currentTimeMillis() / 1000
        val adapter = MyOrderListAdapter("1")
        // Two rows: one expiring an hour from now, one expiring now.
        adapter.data.addAll(listOf(now + 3600, now).map { MakeBookInfoBean().apply { expir_time = it.toString() } })
        val holder = adapter.createViewHolder(list, 0)
        // The same holder is bound to row 0 and then to row 1, as a recycled view would be.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Two seconds on the main looper let any running countdown tick; a countdown left over
        // from row 0 would write the hour-long row's time into the shared view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Row 1 expires now, so its remaining time is "0秒".
        assertEquals("0秒", holder.getView<TextView>(R.id.time).text.toString())
    }

    @Test
    fun S20_borrowLibraryBook() {
        val home = chest("u-0401", "13200132001")
        // tab waits until the borrow list holds this book, so act finds its row.
        val borrow = tab(home, "borrow", "四世同堂")
        act(borrow, "四世同堂", "借书")
        // The first dialog asks for confirmation; the door-open dialog follows only after it is
        // answered.
        answer("您确定要借阅该书籍吗？")
        // The door opens; once it is closed again the loan is done and the book has left the chest.
        answer("A11 仓门已打开")
        assertTrue(idleUntil { dialog("借书成功，祝您阅读愉快！") != null })
        // The list reloads after the loan, and the borrowed book must no longer be in it.
        assertTrue(idleUntil { borrow.mAdapter.data.none { it.book_name == "四世同堂" } })

        // Without a reader card of the chest's library: offered to bind one.
        val other = chest("u-0402", "13200132002")
        val tab = tab(other, "borrow", "平凡的世界")
        act(tab, "平凡的世界", "借书")
        answer("您确定要借阅该书籍吗？")
        answer("您还未绑定杭州图书馆的读者证")
        // Answering yes to that prompt starts the card-binding screen instead of opening a door.
        assertEquals(AddLibsIdCardActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
    }

    @Test
    fun S21_buyBook() {
        val home = chest("u-0402", "13200132002")
        val sell = tab(home, "sell", "白夜行")
        // Paying by WeChat or Alipay: neither app is on the device, nothing is ordered.
        act(sell, "白夜行", "￥39.50 购买")
        var pay = payScreen(home)
        assertTrue(idleUntil { pay.findViewById<TextView>(R.id.submit).text.toString() == "支付：29.90元" })
        // Chooses a payment app before submitting; with neither app installed, each submit ends in
        // a toast and no order.
        pay.findViewById<View>(R.id.rel_pay_alipay).performClick()
        pay.findViewById<View>(R.id.submit).performClick()
        assertEquals("未安装支付宝应用", ShadowToast.getTextOfLatestToast())
        Thread.sleep(1100) // a button takes one tap a second
        pay.findViewById<View>(R.id.rel_pay_wx).performClick()
        pay.findViewById<View>(R.id.submit).performClick()
        assertEquals("你还未安装微信应用", ShadowToast.getTextOfLatestToast())

        // A book sold by redeem code: a wrong code is refused, the right one orders it and its door opens.
        act(sell, "朝花夕拾", "￥16.00 购买")
        // Peeks so the intent stays recorded: payScreen consumes it, and forPay is kept for
        // delivering the result.
        assertTrue(idleUntil { shadowOf(home).peekNextStartedActivity() != null })
        val forPay = shadowOf(home).peekNextStartedActivity()
        pay = payScreen(home)
        val submit = pay.findViewById<TextView>(R.id.submit)
        assertTrue(idleUntil { submit.text.toString() == "兑换码开柜" })
        // A wrong code gives only a toast; the pay screen stays open for another try.
        redeem(pay, "AAAA0000")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "兑换码错误" })
        redeem(pay, "ZHXS2024")
        // Finishing shows that the right code was accepted and a result was set.
        assertTrue(idleUntil { pay.isFinishing })
        // Delivers the pay screen's result to the chest screen as a real return would; only then
        // does the chest screen open the door.
        shadowOf(home).receiveResult(forPay, Activity.RESULT_OK, shadowOf(pay).resultIntent)
        answer("A12 仓门已打开")
        assertTrue(idleUntil { dialog("购买成功，祝您阅读愉快！") != null })
        assertTrue(idleUntil { sell.mAdapter.data.none { it.book_name == "朝花夕拾" } })
    }

    @Test
    fun S22_shareBookByIsbn() {
        val home = chest("u-0402", "13200132002")
        val exchange = tab(home, "exchange")
        // A code that is no ISBN is refused.
        home.findViewById<View>(R.id.icon_share).performClick()
        val forScan = shadowOf(home).nextStartedActivity
        // A code that is not an ISBN ends in a toast, and no form is opened.
        scanBook(forScan, "1234567890")
        assertEquals("请扫描书籍ISBN号", ShadowToast.getTextOfLatestToast())
        // The book's ISBN fills the form; sharing earns points, the door opens for the book.
        val add = addedBook(scanBook(forScan, "9787530216781"))
        assertEquals("平凡的世界", add.findViewById<EditText>(R.id.book_name).text.toString())
        assertEquals("北京十月文艺出版社", add.findViewById<TextView>(R.id.book_press).text.toString())
        add.findViewById<View>(R.id.submit).performClick()
        // The confirmation states the points to be earned; the door dialog follows it.
        answer("确认是否分享？\n此次分享将增加5积分")
        answer("仓门已打开,请将书籍放回至书柜")
        assertTrue(idleUntil { dialog("共享阅读，悦读阅享读") != null })
        // After the share, the exchange list reloads and holds the new book.
        assertTrue(idleUntil { exchange.mAdapter.data.any { it.book_name == "平凡的世界" } })
    }

    @Test
    fun S23_exchangeForPoints() {
        val home = chest("u-0403", "13200132003")
        val exchange = tab(home, "exchange", "骆驼祥子")
        act(exchange, "骆驼祥子", "换书")
        // The confirmation states the points to be spent before the door opens.
        answer("确认是否换书？\n此次换书将消耗3积分")
        answer("A08 仓门已打开")
        assertTrue(idleUntil { dialog("换书成功，祝您阅读愉快！") != null })
        assertTrue(idleUntil { exchange.mAdapter.data.none { it.book_name == "骆驼祥子" } })

        // Too few points: the server's message.
        val poor = chest("u-0401", "13200132001")
        val tab = tab(poor, "exchange", "茶馆")
        act(tab, "茶馆", "换书")
        answer("确认是否换书？")
        // After the confirmation, the server's refusal is shown as a dialog and no door opens.
        assertTrue(idleUntil { dialog("积分不足，取书需要3积分") != null })
    }

    @Test
    fun S24_returnLibraryBook() {
        val home = chest("u-0401", "13200132001")
        val borrow = tab(home, "borrow")
        // On the borrow tab, the share button starts the scanner, whose code is looked up as a
        // loaned bar code.
        home.findViewById<View>(R.id.icon_share).performClick()
        val forScan = shadowOf(home).nextStartedActivity
        // A bar code not on loan: looked for, not found.
        scanBook(forScan, "A0019999")
        // The retry question is left unanswered; the next scan reuses the same intent.
        assertTrue(idleUntil { dialog("未找到该书籍，再试一次？") != null })
        val add = addedBook(scanBook(forScan, "A0012401"))
        assertEquals("水浒传", add.findViewById<EditText>(R.id.book_name).text.toString())
        assertEquals("图书馆：杭州图书馆", add.findViewById<TextView>(R.id.libs_name).text.toString())
        // A category must be chosen before submitting the return.
        chooseType(add, "小说")
        add.findViewById<View>(R.id.submit).performClick()
        answer("确定要归还书籍吗?")
        answer("仓门已打开,请将书籍放回至书柜")
        assertTrue(idleUntil { dialog("还书成功，祝您阅读愉快！") != null })
        // The returned book shows in the borrow list again.
        assertTrue(idleUntil { borrow.mAdapter.data.any { it.book_name == "水浒传" } })
    }

    @Test
    fun S25_takeDriftingBook() {
        val home = chest("u-0403", "13200132003")
        val drift = tab(home, "drift", "城南旧事")
        act(drift, "城南旧事", "取书")
        answer("您确定要取走该书籍吗？")
        answer("A09 仓门已打开")
        assertTrue(idleUntil { dialog("取书成功，祝您阅读愉快！") != null })
        assertTrue(idleUntil { drift.mAdapter.data.none { it.book_name == "城南旧事" } })
    }

    @Test
    fun S26_floatDriftingBook() {
        val home = chest("u-0403", "13200132003")
        val drift = tab(home, "drift")
        home.findViewById<View>(R.id.icon_share).performClick()
        // A drifting book's code fills in the add form the same way a loaned bar code does.
        val add = addedBook(scanBook(shadowOf(home).nextStartedActivity, "PL00000401"))
        assertEquals("小王子", add.findViewById<EditText>(R.id.book_name).text.toString())
        chooseType(add, "童书")
        add.findViewById<View>(R.id.submit).performClick()
        answer("确定要漂书吗?")
        answer("仓门已打开,请将书籍放回至书柜")
        assertTrue(idleUntil { dialog("漂书成功，祝您阅读愉快！") != null })
        assertTrue(idleUntil { drift.mAdapter.data.any { it.book_name == "小王子" } })
    }

    @Test
    fun S27_touristHandbook() {
        val home = chest("u-0403", "13200132003")
        val icon = home.findViewById<View>(R.id.lvyou_icon)
        // The handbook icon shows only once the chest has loaded.
        assertTrue(idleUntil { icon.isShown })
        icon.performClick()
        answer("每个账号每天限领取一份旅游手册，是否立即开柜领取？")
        answer("柜门已打开，请取走旅游手册")
        assertTrue(idleUntil { dialog("旅游手册获取成功，祝您使用愉快！") != null })
        // One a day.
        icon.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "每个账号每天限领取一份旅游手册，您今天已领取过了" })
    }

    @Test
    fun freeBookThroughItsDetails() {
        val home = chest("u-0403", "13200132003")
        val sell = tab(home, "sell", "夏洛的网")
        // The list form: tapping a row shows its actions, "查看详情" opens the book.
        home.findViewById<View>(R.id.change_list_shape).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = sell.view!!.findViewById<RecyclerView>(R.id.rec_content)
        val position = sell.mAdapter.data.indexOfFirst { it.book_name == "夏洛的网" }
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out, and the !! would throw.
        list.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Tapping the row's content shows its action buttons; the idle lets them be laid out
        // before look_details is tapped.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itme_conent).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.look_details).performClick()
        val forDetails = shadowOf(home).nextStartedActivity
        assertEquals(BookChestOperationDetailsActivity::class.java.name, forDetails.component!!.className)
        val details = Robolectric.buildActivity(BookChestOperationDetailsActivity::class.java, forDetails).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("夏洛的网") })
        // This button starts the order for the book shown on the details screen.
        details.findViewById<TextView>(R.id.delete_submit).performClick()
        // A free book: the order needs no payment, the door opens.
        assertTrue(idleUntil { shadowOf(details).peekNextStartedActivity() != null })
        val forPay = shadowOf(details).nextStartedActivity
        val pay = Robolectric.buildActivity(BookPayDetailsActivity::class.java, forPay).setup().get()
        val submit = pay.findViewById<TextView>(R.id.submit)
        assertTrue(idleUntil { submit.text.toString() == "免费开柜" })
        submit.performClick()
        assertTrue(idleUntil { pay.isFinishing })
        // The result goes to the details screen, the one that started payment, not to the chest
        // screen.
        shadowOf(details).receiveResult(forPay, Activity.RESULT_OK, shadowOf(pay).resultIntent)
        answer("A06 仓门已打开")
        assertTrue(idleUntil { dialog("购买成功，祝您阅读愉快！") != null })
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The chest's operation screen as scanning its QR opens it, for the logged-in user. */
    private fun chest(user: String, phone: String): BookChestHomeActivity {
        // Logging in before the build lets the screen read the user as it is created.
        UserHelper().login(user, phone, true, user)
        // Every test uses the same token, so all of them work on one chest's data.
        return Robolectric.buildActivity(BookChestHomeActivity::class.java, Intent().putExtra("token", "ZJ7Q2M9X")).setup().get()
    }

    /** Chooses the tab of the [type] once the chest is loaded; its list once it shows [book] (or any). */
    private fun tab(home: BookChestHomeActivity, type: String, book: String? = null): BookChestOperationFragment {
        // The fragment for the type must exist before its tab row can be chosen.
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is BookChestOperationFragment && it.use_type_state == type } })
        // The position of the tag within tagImageView selects one of the four tab rows; e.g. a
        // type at index 2 taps rl_two, and a type that is missing gives -1, which makes the list
        // lookup throw.
        val index = home.tagImageView.indexOfFirst { it.tag == type }
        home.findViewById<View>(listOf(R.id.rl_zero, R.id.rl_one, R.id.rl_two, R.id.rl_three)[index]).performClick()
        // single fails if no fragment, or more than one, has this type.
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<BookChestOperationFragment>().single { it.use_type_state == type }
        // With book null, any row will do, so the wait ends as soon as the list has data.
        assertTrue(idleUntil { fragment.mAdapter.data.any { book == null || it.book_name == book } })
        return fragment
    }

    /** Taps the action button of the book's tile, which reads [label]. */
    private fun act(fragment: BookChestOperationFragment, book: String, label: String) {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rec_content)
        val position = fragment.mAdapter.data.indexOfFirst { it.book_name == book }
        // Scroll, then idle, so the row's holder is bound before it is looked up.
        list.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val button = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.vertical_submit)
        // Checking the label first makes sure the tap runs the intended job.
        assertEquals(label, button.text.toString())
        button.performClick()
    }

    /** The pay screen the buy button opened. */
    private fun payScreen(home: BookChestHomeActivity): BookPayDetailsActivity {
        // Waits by peeking, then consumes the intent, so a later wait sees only newer starts.
        assertTrue(idleUntil { shadowOf(home).peekNextStartedActivity() != null })
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BookPayDetailsActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(BookPayDetailsActivity::class.java, next).setup().get()
    }

    private fun redeem(pay: BookPayDetailsActivity, code: String) {
        // Waits a second so this tap on submit is not dropped after the previous one.
        Thread.sleep(1100) // a button takes one tap a second
        pay.findViewById<View>(R.id.submit).performClick()
        // The submit tap opens the code dialog, which is the most recent one; its field takes the
        // code and its txt_retrieve_password button sends it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_invitation_code).setText(code)
        dialog.findViewById<View>(R.id.txt_retrieve_password).performClick()
    }

    /** Waits for the question holding [text] and answers it (the first button, or the second). */
    private fun answer(text: String, yes: Boolean = true) {
        // The message names the missing dialog when the wait fails.
        assertTrue("no dialog \"$text\"", idleUntil { dialog(text) != null })
        // Looked up again because dialog returns null until the question shows; yes taps
        // radio_dialog_yes, no taps radio_dialog_no.
        dialog(text)!!.findViewById<View>(if (yes) R.id.radio_dialog_yes else R.id.radio_dialog_no).performClick()
    }

    /** The reservation list's tab of the state (1 in force, 2 taken, 3 cancelled, 4 expired). */
    private fun orders(list: MyOrderListActivity, state: String): MyOrderListFragment {
        // The tab's fragment may not exist yet, so the wait comes before single.
        assertTrue(idleUntil { list.supportFragmentManager.fragments.any { it is MyOrderListFragment && it.state == state } })
        return list.supportFragmentManager.fragments.filterIsInstance<MyOrderListFragment>().single { it.state == state }
    }
}
