/*
 * Robolectric tests for reader cards and library-book delivery: applying for a card online,
 * binding, switching and deleting cards, the application records, and the delivery bag, its order
 * and its records. Each test marks the device logged in by writing login_status preferences
 * directly, then builds activities by hand, passing each one the intent the previous screen
 * started and delivering results with receiveResult where a screen was started for one. @Before
 * reads TestServer.server, sets the sharebooks.location system property and grants location,
 * camera and storage permissions, so every screen finds them from its first step. The helpers at
 * the end find rows, dialogs, pickers and the local delivery bag.
 */
package com.rallemex.usharegobook

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.rallemex.usharegobook.activity.ApplyCardAgreementActivity
import com.rallemex.usharegobook.activity.ApplyCardMustInfoActivity
import com.rallemex.usharegobook.activity.ApplyCardSuccess
import com.rallemex.usharegobook.activity.ApplyPictureCardActivity
import com.rallemex.usharegobook.activity.DeliveryApplyFillTerminalActivity
import com.rallemex.usharegobook.activity.DeliveryApplyListActivity
import com.rallemex.usharegobook.activity.DeliveryBookDetailsActivity
import com.rallemex.usharegobook.activity.DeliveryHomeActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.ReaderCardBindActivity
import com.rallemex.usharegobook.activity.ReaderCardListActivity
import com.rallemex.usharegobook.activity.RecordApplyCardDetailsActivity
import com.rallemex.usharegobook.activity.RecordApplyCardListActivity
import com.rallemex.usharegobook.activity.RecordApplyDeliveryActivity
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.databinding.ActivityListBinding
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.fragment.HomeFragment
import com.rallemex.usharegobook.fragment.RecordApplyDeliveryListFragment
import com.rallemex.usharegobook.util.AppDatabaseUtil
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
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    @Before
    fun server() {
        TestServer.server
        // Six comma-separated fields: two coordinates, province, city, district and a full
        // address; U39 expects the form's region to be the first three names joined and the
        // detailed address to be the full address with that prefix removed.
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区,浙江省杭州市西湖区文三路100号")
        // Granted before any screen starts, so permission checks in the location, camera and
        // gallery steps pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun U39_applyForReaderCardOnline() {
        login("u-0005", "13500135000")
        val (main, home) = home()
        home.mViewBinding.onlineGetCard.performClick()
        val agreement = open(ApplyCardAgreementActivity::class.java, started(main, ApplyCardAgreementActivity::class.java))
        // Two libraries load into the agreement list before the search runs.
        assertTrue(idleUntil { agreement.adapter?.data?.size == 2 })
        agreement.mViewBinding.editText.setText("杭州")
        // onEditorAction with IME_ACTION_SEARCH fires the field's editor listener as the
        // keyboard's search key would.
        agreement.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("杭州图书馆", agreement.mViewBinding.selectLibrary.text.toString())
        agreement.mViewBinding.submit.performClick()

        // fill_data has 3: the ID card's pictures first, read by the server's OCR.
        val picture = open(ApplyPictureCardActivity::class.java, startedForResult(agreement, ApplyPictureCardActivity::class.java))
        // Each side of the ID card is chosen through the chooser; the form later shows what the
        // server read from them.
        pickPicture(picture, picture.mViewBinding.clIdPortrait, "front.png")
        pickPicture(picture, picture.mViewBinding.clIdNationalEmblem, "back.png")
        // Submit is already enabled with both pictures in, before the agreement box is ticked.
        assertTrue(picture.mViewBinding.submit.isEnabled)
        picture.mViewBinding.checkbox.isChecked = true
        picture.mViewBinding.submit.performClick()
        // The form opens only after the server answers; peek leaves the record queued for
        // startedForResult on the next line.
        assertTrue(idleUntil { shadowOf(picture).peekNextStartedActivityForResult() != null })

        val form = open(ApplyCardMustInfoActivity::class.java, startedForResult(picture, ApplyCardMustInfoActivity::class.java))
        val f = form.mViewBinding
        assertEquals("杭州图书馆", f.txtLibraryValue.text.toString())
        // Name and ID number are expected from the server's reading of the pictures, and the phone
        // from login().
        assertEquals("周新书", f.cardNameValue.text.toString())
        assertEquals("330106199203034528", f.idCardNumber.text.toString())
        assertEquals("13500135000", f.telephoneValue.text.toString())
        assertEquals("普通读者证", f.typeOfCertificateValue.text.toString())
        assertEquals("无需押金", f.moneyValue.text.toString())
        // The region is filled later than the other fields, so it is checked through idleUntil.
        assertTrue(idleUntil { f.provinceCityDistrictValue.text.toString() == "浙江省杭州市西湖区" })
        assertEquals("文三路100号", f.detailedAddressValue.text.toString())
        f.telephoneValue.setText("13911112222")                        // another phone: it needs a code
        // A phone other than the account's reveals the send-code button.
        assertEquals(View.VISIBLE, f.sendMessage.visibility)
        f.sendMessage.performClick()
        // The code request runs in the background; a non-null smsCode shows the server issued it.
        assertTrue(idleUntil { TestServer.server.smsCode("13911112222") != null })
        f.messageValue.setText(TestServer.server.smsCode("13911112222"))
        f.educationalLevelValue.performClick()
        // Second option on the picker's first wheel.
        pick(1)
        assertEquals("本科", f.educationalLevelValue.text.toString())
        f.submit.performClick()
        // The form finishes after the application is accepted, having started the success screen.
        assertTrue(idleUntil { form.isFinishing })

        val success = open(ApplyCardSuccess::class.java, started(form, ApplyCardSuccess::class.java))
        val msg = success.mViewBinding.txtApplySuccess.text.toString()
        assertTrue(msg.startsWith("办证成功！您的读者证号为"))
        success.mViewBinding.goAddCard.performClick()
        assertTrue(idleUntil { success.isFinishing })

        val cards = open(ReaderCardListActivity::class.java, Intent(app, ReaderCardListActivity::class.java))
        settle(cards, cards.mViewBinding.recyclerView)
        // single() fails unless the account now has exactly one card.
        val row = rowTexts(cards, cards.mViewBinding.recyclerView).single()
        // For a message "…读者证号为X，…" the chain gives X, the text after the marker up to the
        // full-width comma; the row must show the card-number label followed by X.
        assertTrue("杭州图书馆" in row && "读者证号：" + msg.substringAfter("读者证号为").substringBefore("，") in row)

        // The application's record keeps the ID card's pictures.
        val records = open(RecordApplyCardListActivity::class.java, Intent(app, RecordApplyCardListActivity::class.java))
        val recordRows = (records.mViewBinding as ActivityListBinding).recyclerView
        settle(records, recordRows)
        row(records, recordRows, 0).findViewById<View>(R.id.see_details).performClick()
        val details = open(RecordApplyCardDetailsActivity::class.java, started(records, RecordApplyCardDetailsActivity::class.java))
        assertTrue(idleUntil { details.mViewBinding.libraryName.text.toString() == "杭州图书馆" })
        // The ID portrait is shown because this application carried pictures.
        assertEquals(View.VISIBLE, details.mViewBinding.idPortrait.visibility)
    }

    @Test
    fun U40_bindSwitchAndDeleteReaderCards() {
        login("u-0004", "13900139000")
        val list = open(ReaderCardListActivity::class.java, Intent(app, ReaderCardListActivity::class.java))
        val rows = list.mViewBinding.recyclerView
        settle(list, rows)
        // This account starts with two bound cards, as the header count shows.
        assertEquals("全部(2)", list.mViewBinding.allNumber.text.toString())
        list.mViewBinding.addReaderCard.performClick()

        val bind = open(ReaderCardBindActivity::class.java, startedForResult(list, ReaderCardBindActivity::class.java))
        // librarys is filled when the server answers; three libraries are expected before the
        // picker is used.
        assertTrue(idleUntil { bind.librarys?.size == 3 })
        bind.mViewBinding.libraryValue.performClick()
        pick(0)
        assertEquals("杭州图书馆", bind.mViewBinding.libraryValue.text.toString())
        assertEquals("注：读者证号见证件背面条码\n初始密码为身份证号后六位", bind.mViewBinding.remark.text.toString())
        bind.mViewBinding.cardNumberValue.setText("0012345678")
        bind.mViewBinding.passwordValue.setText("123456")
        bind.mViewBinding.submit.performClick()
        assertTrue(idleUntil { bind.isFinishing })
        // The bind screen finishes with RESULT_OK, which the list needs to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)

        // bind.intent is the intent the list started, so the list receives the result for its own
        // request.
        shadowOf(list).receiveResult(bind.intent, Activity.RESULT_OK, null)
        assertTrue(idleUntil { rowTexts(list, rows).size == 3 })
        // The new card is the third row, carrying the library and card number just entered.
        assertTrue("杭州图书馆" in rowTexts(list, rows)[2] && "0012345678" in rowTexts(list, rows)[2])
        // One flag per row in adapter order: the newly bound card is the current one.
        assertEquals(listOf(false, false, true), current(list, rows))

        row(list, rows, 0).performClick()                                    // 浙江图书馆
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定切换到此读者证吗？", dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        // Confirming the switch moves the current mark to row 0, checked through idleUntil.
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { current(list, rows) == listOf(true, false, false) })

        row(list, rows, 1).findViewById<View>(R.id.delete).performClick()    // 西湖区图书馆
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        // After deleting, two rows remain and the header again reads two: three minus one.
        assertTrue(idleUntil { rowTexts(list, rows).size == 2 })
        assertFalse(rowTexts(list, rows).any { "西湖区图书馆" in it })
        assertEquals("全部(2)", list.mViewBinding.allNumber.text.toString())
    }

    @Test
    fun U41_cardApplicationRecordsAndCancelUnpaidOrder() {
        login("u-0004", "13900139000")
        val list = open(RecordApplyCardListActivity::class.java, Intent(app, RecordApplyCardListActivity::class.java))
        val rows = (list.mViewBinding as ActivityListBinding).recyclerView
        settle(list, rows)
        val texts = rowTexts(list, rows)
        // indexOfFirst gives -1 if no row matches, and texts[-1] then throws, failing the test.
        val unpaid = texts.indexOfFirst { "杭州图书馆" in it }
        assertTrue("待支付" in texts[unpaid] && "未支付" in texts[unpaid] && "外借读者证" in texts[unpaid])
        // The other record is a collected card without a deposit.
        assertTrue(texts.any { "浙江图书馆" in it && "已领取" in it && "无需押金" in it })
        row(list, rows, unpaid).findViewById<View>(R.id.see_details).performClick()

        val details = open(RecordApplyCardDetailsActivity::class.java, started(list, RecordApplyCardDetailsActivity::class.java))
        val d = details.mViewBinding
        assertTrue(idleUntil { d.isPay.text.toString() == "未支付" })
        assertEquals("杭州图书馆", d.libraryName.text.toString())
        assertEquals("押金金额：100.00元", d.moneyValue.text.toString())
        assertEquals(View.VISIBLE, d.clBottom.visibility)
        // Cancelling an unpaid order turns its status to expired and hides the bottom bar with its
        // buttons.
        d.cancelOrder.performClick()
        assertTrue(idleUntil { d.isPay.text.toString() == "订单已过期" })
        assertEquals(View.GONE, d.clBottom.visibility)
    }

    @Test
    fun U42_orderLibraryBooksForDelivery() {
        login("u-0005", "13500135000")
        val (main, home) = home()
        home.mViewBinding.libBookSend.performClick()
        val search = open(DeliveryHomeActivity::class.java, started(main, DeliveryHomeActivity::class.java))
        search.mViewBinding.rlChooseALibrary.performClick()
        // arrayList holds the libraries the picker needs; it stays null until the server answers.
        assertTrue(idleUntil { search.arrayList != null })
        pick(0)
        assertEquals("杭州图书馆", search.mViewBinding.libraryName.text.toString())
        search.mViewBinding.editText.setText("三体")
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.mViewBinding.recyclerView
        settle(search, found)
        // Two search results are expected for the title, the first by the expected author.
        assertEquals(2, rowTexts(search, found).size)
        assertTrue("三体" in rowTexts(search, found)[0] && "刘慈欣" in rowTexts(search, found)[0])
        row(search, found, 0).performClick()

        val book = open(DeliveryBookDetailsActivity::class.java, started(search, DeliveryBookDetailsActivity::class.java))
        val b = book.mViewBinding
        // Details load after the screen opens; the barcode appearing marks them loaded.
        assertTrue(idleUntil { b.barCodeValue.text.toString() == "HZ01001001" })
        assertEquals("在馆", b.libraryAddressValue.text.toString())
        b.addBookBag.performClick()
        // The bag count rises within the click, with no wait.
        assertEquals("申请清单(1)", b.applyList.text.toString())
        b.submit.performClick()

        val apply = open(DeliveryApplyListActivity::class.java, started(book, DeliveryApplyListActivity::class.java))
        assertEquals("全部(1)", apply.mViewBinding.allNumber.text.toString())
        apply.mViewBinding.clFillAddress.performClick()
        val chests = open(DeliveryApplyFillTerminalActivity::class.java, startedForResult(apply, DeliveryApplyFillTerminalActivity::class.java))
        val near = chests.mViewBinding.recyclerView
        settle(chests, near)
        val nearest = rowTexts(chests, near)
        // Rows are expected nearest first, the first at 892 m.
        assertTrue(nearest.size == 2 && "黄龙体育中心站" in nearest[0] && "距离：892m" in nearest[0] && "西湖文化广场站" in nearest[1])
        row(chests, near, 0).findViewById<View>(R.id.submit).performClick()
        assertTrue(chests.isFinishing)
        // resultIntent carries the chosen terminal back; it is handed over by hand because
        // Robolectric does not link the two activities.
        shadowOf(apply).receiveResult(chests.intent, Activity.RESULT_OK, shadowOf(chests).resultIntent)
        assertEquals("黄龙体育中心站", apply.mViewBinding.terminalName.text.toString())

        apply.mViewBinding.submit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您确定要申请配送吗？", dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { apply.isFinishing })
        // After the order is confirmed the local bag is empty; bag() opens the same database
        // through the screen's view model.
        assertTrue(bag(apply).loadAll().isNullOrEmpty())

        // The application is on record (U43), among those being applied for.
        val records = open(RecordApplyDeliveryActivity::class.java, Intent(app, RecordApplyDeliveryActivity::class.java))
        // flOne opens tab 1, the applications in progress.
        records.mViewBinding.flOne.performClick()
        val applying = deliveryTab(records, 1)
        assertTrue(rowTexts(records, applying).any { "三体" in it && "申请中" in it })
    }

    @Test
    fun U43_trackAndCancelDeliveryApplications() {
        login("u-0004", "13900139000")
        val records = open(RecordApplyDeliveryActivity::class.java, Intent(app, RecordApplyDeliveryActivity::class.java))
        // Tab 0 lists every application, both in progress and delivered.
        val all = deliveryTab(records, 0)
        assertTrue(rowTexts(records, all).any { "三体Ⅱ：黑暗森林" in it && "申请中" in it })
        assertTrue(rowTexts(records, all).any { "活着" in it && "已配送" in it })

        records.mViewBinding.flOne.performClick()
        val applying = deliveryTab(records, 1)
        val row = rowTexts(records, applying).indexOfFirst { "三体Ⅱ：黑暗森林" in it }
        assertTrue("申请中" in rowTexts(records, applying)[row])
        // Cancelling from the in-progress tab removes the row there.
        row(records, applying, row).findViewById<View>(R.id.application_canceled).performClick()
        assertTrue(idleUntil { rowTexts(records, applying).none { "三体Ⅱ：黑暗森林" in it } })

        // flFour opens the tab whose argument is "4", where the cancelled application is listed as
        // revoked.
        records.mViewBinding.flFour.performClick()
        val revoked = deliveryTab(records, 4)
        assertTrue(rowTexts(records, revoked).any { "三体Ⅱ：黑暗森林" in it && "已撤销" in it })
    }

    /** The application form's checks, in order, with the code's messages; then a card with a deposit. */
    @Test
    fun cardFormRulesAndPaidCard() {
        login("u-0004", "13900139000")
        val agreement = open(ApplyCardAgreementActivity::class.java, Intent(app, ApplyCardAgreementActivity::class.java))
        assertTrue(idleUntil { agreement.adapter?.data?.size == 2 })
        agreement.mViewBinding.editText.setText("浙江")
        agreement.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        agreement.mViewBinding.submit.performClick()
        // Without 3 in fill_data there is no picture step.
        val form = open(ApplyCardMustInfoActivity::class.java, startedForResult(agreement, ApplyCardMustInfoActivity::class.java))
        val f = form.mViewBinding
        // Without the picture step the region field is hidden, while this library's form asks for
        // an e-mail.
        assertEquals(View.GONE, f.provinceCityDistrictValue.visibility)
        assertEquals(View.VISIBLE, f.eMailValue.visibility)

        // The checks run in a fixed order; each step fixes the field named by the previous message
        // and expects the next one.
        submitExpecting(form, "请阅读并同意相关协议")
        f.checkbox.isChecked = true
        f.radioDialogNo.isChecked = true
        f.cardNameValue.setText("周读")
        f.idCardNumber.setText("330106198506061239")
        // …1239 and …1238 differ only in the check character, and only the second passes.
        submitExpecting(form, "请填写正确的身份证号")
        f.idCardNumber.setText("330106198506061238")
        f.telephoneValue.setText("1390013")
        // Seven digits is too short for a phone.
        submitExpecting(form, "请填写正确的手机号")
        f.telephoneValue.setText("13800000001")
        // A phone other than the account's needs a code, and none was entered.
        submitExpecting(form, "请填写验证码")
        f.telephoneValue.setText("13900139000")                            // the account's own phone needs no code
        assertEquals(View.GONE, f.sendMessage.visibility)
        f.eMailValue.setText("zhoudu@")
        submitExpecting(form, "请填写正确的电子邮箱")
        f.eMailValue.setText("zhoudu@example.com")
        f.zipCodeVlaue.setText("3100")
        submitExpecting(form, "请填写正确的邮编")
        f.zipCodeVlaue.setText("310000")
        // All local checks pass now, so this message is the server's: the ID already holds a card
        // at this library.
        submitExpecting(form, "该身份证已在本馆申领过读者证")                  // the server's answer

        // A different ID, for which the server holds no card here.
        f.idCardNumber.setText("33010620100101123X")
        f.typeOfCertificateValue.performClick()
        pick(1)
        assertEquals("借阅押金证", f.typeOfCertificateValue.text.toString())
        // The form shows the deposit as 50.0, while the server's message formats it with two
        // decimals.
        assertEquals("50.0", f.moneyValue.text.toString())
        // Drains every started activity, so the null check below sees only what the final submit
        // starts.
        while (shadowOf(form).nextStartedActivity != null) continue
        submitExpecting(form, "申请已提交，请支付押金50.00元")
        assertFalse(form.isFinishing)                                        // no payment step: the form stays
        assertEquals(null, shadowOf(form).nextStartedActivity)
    }

    /** A wrong password keeps the bind screen; a library without online cards offers its guide. */
    @Test
    fun cardBindBranches() {
        login("u-0004", "13900139000")
        val bind = open(ReaderCardBindActivity::class.java, Intent(app, ReaderCardBindActivity::class.java))
        bind.mViewBinding.libraryValue.performClick()                  // the libraries are still on their way
        // Tapping before the libraries arrive shows a dialog, closed here so pick() later finds
        // the picker as the latest dialog.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(idleUntil { bind.librarys?.size == 3 })
        bind.mViewBinding.libraryValue.performClick()
        // The third library, which takes no online applications.
        pick(2)
        assertEquals("西湖区图书馆", bind.mViewBinding.libraryValue.text.toString())
        // The apply button is hidden for that library.
        assertEquals(View.GONE, bind.mViewBinding.apply.visibility)
        bind.mViewBinding.cardNumberValue.setText("XH2024001")
        bind.mViewBinding.passwordValue.setText("000000")
        bind.mViewBinding.submit.performClick()
        // The condition never holds, so this call only idles and its result is ignored; the wrong
        // password leaves the screen open.
        idleUntil(2) { false }
        assertFalse(bind.isFinishing)

        bind.mViewBinding.see.performClick()
        // The guide opens after a wait; peek leaves it queued for started().
        assertTrue(idleUntil { shadowOf(bind).peekNextStartedActivity() != null })
        val guide = started(bind, WebViewActivity::class.java)
        assertEquals("服务指南", guide.getStringExtra("title"))
        // The guide's URL carries the chosen library's id, L003.
        assertTrue(guide.getStringExtra("url")!!.endsWith("lib_id=L003"))

        bind.mViewBinding.libraryValue.performClick()
        pick(0)
        assertEquals(View.VISIBLE, bind.mViewBinding.apply.visibility)      // 杭州图书馆 takes applications online
    }

    /** The bag's rules: one copy of a holding, at most 4 books; a library and an address are asked for. */
    @Test
    fun deliveryBagRules() {
        login("u-0005", "13500135000")
        // With no library id stored, the search is refused with the choose-a-library message.
        prefs().edit().remove("mDeliveryBookLibraryId").commit()
        val search = open(DeliveryHomeActivity::class.java, Intent(app, DeliveryHomeActivity::class.java))
        search.mViewBinding.editText.setText("三体")
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请选择图书馆", ShadowToast.getTextOfLatestToast())

        // Stores a library id and name in the same preferences whose removal caused that refusal.
        prefs().edit().putString("mDeliveryBookLibraryId", "L001").putString("mDeliveryBookLibraryName", "杭州图书馆").commit()
        val bag = bag(search)
        // Three entries written straight into the Room table, so the bag starts at 3 without
        // opening any book.
        listOf("A1", "A2", "A3").forEach { code ->
            bag.insert(com.rallemex.usharegobook.domain.DeliveryBookRoom().apply { barcode = code; book_name = code })
        }
        search.mViewBinding.editText.setText("活着")
        search.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(search, search.mViewBinding.recyclerView)
        row(search, search.mViewBinding.recyclerView, 0).performClick()
        val book = open(DeliveryBookDetailsActivity::class.java, started(search, DeliveryBookDetailsActivity::class.java))
        assertTrue(idleUntil { book.mViewBinding.barCodeValue.text.toString() == "HZ01003001" })
        assertEquals("申请清单(3)", book.mViewBinding.applyList.text.toString())
        book.mViewBinding.addBookBag.performClick()
        assertEquals("申请清单(4)", book.mViewBinding.applyList.text.toString())
        // At 4 the limit message wins although this book is in the bag; after A1 is removed the
        // same tap gives the already-added message, so the limit is checked before the duplicate.
        book.mViewBinding.addBookBag.performClick()
        assertEquals("已达到借阅上限", ShadowToast.getTextOfLatestToast())
        bag.delete(bag.loadAll()!!.first { it.barcode == "A1" })
        book.mViewBinding.addBookBag.performClick()
        assertEquals("已添加此书", ShadowToast.getTextOfLatestToast())

        val apply = open(DeliveryApplyListActivity::class.java, Intent(app, DeliveryApplyListActivity::class.java))
        // The apply screen counts the three entries left: A2, A3 and the book.
        assertEquals("全部(3)", apply.mViewBinding.allNumber.text.toString())
        apply.mViewBinding.submit.performClick()
        // No delivery terminal has been chosen, so submit is refused.
        assertEquals("请填写配送地址", ShadowToast.getTextOfLatestToast())
    }

    // ---- helpers ----------------------------------------------------------------------------

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The same file userTab in AccountJobsTest writes; keys set here are the state the screens
     * start from.
     */
    private fun prefs() = app.getSharedPreferences("login_status", Context.MODE_PRIVATE)

    private fun login(guid: String, tel: String) {
        // Sets the login flag, guid, phone, the real-name flag and a further key directly, with no
        // request; each test's expected cards and records depend on which guid it passes.
        prefs().edit().putBoolean("isLogin", true).putString("userId", guid).putString("mUseAccount", tel)
            .putBoolean("realName", true).putString("AgainLogin", "2").commit()
    }

    /** The program as launched, agreements accepted, switched to its reading tab, loaded. */
    private fun home(): Pair<MainActivity, HomeFragment> {
        prefs().edit().putBoolean("mppaua", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.mViewBinding as ActivityMainBinding).viewPager.currentItem = 0
        // Waits for the fragment to be resumed, then for its first refresh to end, so the home
        // buttons act on loaded data.
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } })
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        assertTrue(idleUntil { !home.mViewBinding.refreshLayout.isRefreshing })
        return main to home
    }

    /**
     * Each screen in these flows is opened this way: built with the given intent, then setup().
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    /** The next screen the activity started, checked to be [cls]. */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        // Consumes the record; a screen that started nothing fails with a NullPointerException at
        // intent.component.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /** The local delivery bag, as the screen's view model opens it. */
    private fun bag(screen: BaseActivity<*>) =
        AppDatabaseUtil.provideAppDatabaseModule(screen.viewModel.getApplication()).mDeliveryBookRoomDao()

    /** Chooses the picture [name] in the gallery that tapping [side] opens. */
    private fun pickPicture(screen: Activity, side: View, name: String) {
        // A separate file per name in the cache dir, holding the placeholder.png resource, so each
        // side gets its own URI.
        val file = File(app.cacheDir, name)
        file.writeBytes(StubServer::class.java.getResourceAsStream("placeholder.png")!!.readBytes())
        side.performClick()
        // peek waits without consuming; nextStartedActivityForResult then takes the same record.
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val gallery = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, gallery.action)
        // The file URI comes back as the chooser's result.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Turns the shown option picker's first wheel to [index] and confirms. */
    private fun pick(index: Int) {
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // find walks depth-first, so first() is the first wheel in layout order and [1] the second
        // button.
        find(root, NumberPicker::class.java).first().value = index
        find(root, Button::class.java)[1].performClick()
    }

    /**
     * Pre-order depth-first; a matching ViewGroup is returned without looking inside it.
     */
    private fun <V : View> find(view: View, cls: Class<V>): List<V> = when {
        cls.isInstance(view) -> listOf(cls.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), cls) }
        else -> emptyList()
    }

    /** Taps the form's submit and checks the message it shows. */
    private fun submitExpecting(form: ApplyCardMustInfoActivity, message: String) {
        // Clearing toasts first keeps an earlier message from satisfying the wait.
        ShadowToast.reset()
        form.mViewBinding.submit.performClick()
        // Waits for any toast, then compares, so a different message fails at once instead of
        // waiting on.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    /** Which rows of the card list are marked current. */
    private fun current(activity: Activity, list: RecyclerView): List<Boolean> {
        // Rows must be laid out: findViewHolderForAdapterPosition returns null for an unbound row
        // and !! then throws, so this needs every row on screen.
        relayout(activity)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.is_current).visibility == View.VISIBLE
        }
    }

    /** The list of the delivery records' tab [index], loaded. */
    private fun deliveryTab(records: RecordApplyDeliveryActivity, index: Int): RecyclerView {
        // Each tab is a fragment whose arg is its index as a string; the wait holds until that one
        // is resumed.
        assertTrue(idleUntil { records.supportFragmentManager.fragments.any {
            it is RecordApplyDeliveryListFragment && it.isResumed && it.arg == "$index" } })
        val fragment = records.supportFragmentManager.fragments
            .first { it is RecordApplyDeliveryListFragment && it.arg == "$index" } as BaseListFragment<*, *, *>
        val list = (fragment.mViewBinding as FragmentListBinding).recyclerView
        settle(records, list)
        return list
    }
}
