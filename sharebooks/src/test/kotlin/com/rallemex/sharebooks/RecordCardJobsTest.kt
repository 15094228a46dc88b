package com.rallemex.sharebooks

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.Rect
import android.net.Uri
import android.webkit.WebView
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity2
import java.net.URL
import org.junit.After
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackActivity
import com.rallemex.sharebooks.operation.ui.chestbook.DriftingTrackCommentListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBorrowBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBorrowBookListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListFragment
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListFragment
import android.app.Activity
import android.widget.Button
import android.widget.NumberPicker
import com.rallemex.sharebooks.operation.ui.card.AddLibsIdCardActivity
import android.support.v4.view.ViewPager
import com.rallemex.sharebooks.operation.ui.card.HandleCardActivity
import com.rallemex.sharebooks.operation.ui.card.NoticeActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.home.MineFragment
import com.rallemex.sharebooks.operation.ui.card.OperationRecordActivity
import com.rallemex.sharebooks.operation.ui.card.OperationRecordDetailsActivity
import com.rallemex.sharebooks.operation.ui.card.ReaderListActivity
import com.rallemex.sharebooks.view.popwindow.QrCodeDialog
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordDetailsActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordListActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.rallemex.sharebooks.shareprefence.UserHelper
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordCardJobsTest {

    @Before
    fun server() {
        TestServer.server
        UserHelper().login("u-0001", "13800138000", true, "")
    }

    @After
    fun clearSettings() {
        System.clearProperty("sharebooks.identity")
        System.clearProperty("sharebooks.alipay")
    }

    private fun feedBack(key: String, value: String): FeedBackActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedBackActivity::class.java).putExtra(key, value)
        return Robolectric.buildActivity(FeedBackActivity::class.java, intent).setup().get()
    }

    @Test
    fun S28_reportFaultyChest() {
        // Map → 报备 opens the feedback screen with the located address; the chest code is sent upper-cased.
        val report = feedBack(FeedBackActivity.ADDRESS, "浙江省杭州市西湖区")
        assertEquals("反馈", report.findViewById<TextView>(R.id.txt_bar_title).text.toString())
        report.findViewById<EditText>(R.id.edit_ban_code).setText("ab12cd34")
        report.findViewById<EditText>(R.id.edit_content).setText("柜门打不开，扫码后没有反应")
        report.findViewById<TextView>(R.id.radio_ok).performClick()
        assertTrue(idleUntil { report.isFinishing })
        assertEquals("栈点AB12CD34的报备已提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun S30_trackDriftingBooks() {
        // A book taken from the portable box (as given); the one handed over (追风筝的人) is no longer current.
        postForm("port/driftInfo/conBorrowSatchel", "case_num_guid" to "b-0107", "user_guid" to "u-0001")
        // Mine → 漂流: the current tab lists the books I hold.
        val drift = Robolectric.buildActivity(MyDriftBookListActivity::class.java).setup().get()
        val current = drift.supportFragmentManager.fragments.filterIsInstance<MyDriftBookListFragment>().first()
        val list = current.view!!.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { current.mAdapter.data.map { it.book_name }.containsAll(listOf("解忧杂货店", "摆渡人")) })
        assertFalse(current.mAdapter.data.any { it.book_name == "追风筝的人" })
        val position = current.mAdapter.data.indexOfFirst { it.book_name == "解忧杂货店" }
        fun track(name: String): DriftingTrackActivity {
            row(list, current.mAdapter.data.indexOfFirst { it.book_name == name }).findViewById<View>(R.id.drift_trajectory).performClick()
            return Robolectric.buildActivity(DriftingTrackActivity::class.java, shadowOf(drift).nextStartedActivity).setup().get()
        }
        val taken = track("摆渡人")
        assertTrue(idleUntil { taken.mAdapter.data.size == 1 })
        assertTrue(screenTexts(row(taken.findViewById(R.id.rec_content), 0)).any { it.endsWith("小书虫 从 滨江便携书箱 扫码借阅") })

        // 轨迹: the book's journey, holder by holder.
        val track = track("解忧杂货店")
        assertTrue(idleUntil { track.mAdapter.data.size == 2 })
        assertTrue(screenTexts(track).contains("解忧杂货店"))
        val steps = track.findViewById<RecyclerView>(R.id.rec_content)
        // On a phone's screen both steps show whole, below the title bar and the book.
        val seen = Rect()
        assertTrue(idleUntil {
            listOf(R.id.tv_content_0, R.id.tv_content_1).withIndex().all { (step, text) ->
                steps.findViewHolderForAdapterPosition(step)?.itemView?.findViewById<View>(text)
                    ?.let { it.getGlobalVisibleRect(seen) && seen.height() == it.height } == true
            }
        })
        assertTrue(screenTexts(row(steps, 1)).any { it.contains("李四 通过扫码转借给 小书虫") })

        // A step's comments: "好书" joins the list.
        val commentsIntent = Intent(track, DriftingTrackCommentListActivity::class.java).putExtra("id", "2")
        val comments = Robolectric.buildActivity(DriftingTrackCommentListActivity::class.java, commentsIntent).setup().get()
        comments.findViewById<View>(R.id.submit).performClick()
        val popup = DriftingTrackCommentListActivity::class.java.getDeclaredField("window")
            .apply { isAccessible = true }.get(comments) as PopupWindow
        popup.contentView.findViewById<EditText>(R.id.edit_comment).setText("好书")
        popup.contentView.findViewById<View>(R.id.radio_comment).performClick()
        assertTrue(idleUntil { screenTexts(comments).any { it.contains("好书") } })

        // 丢失 → confirm: the book stays in the list, marked as a lost claim under review.
        row(list, position).findViewById<View>(R.id.rl_diushi).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { current.mAdapter.data.any { it.book_name == "解忧杂货店" && it.state == 4 } })
        assertTrue(idleUntil { screenTexts(row(list, position)).contains("丢失申请中") })
    }

    @Test
    fun S31_libraryLoansAndRenew() {
        // Mine → 借阅: 借书 lists the loan with its due date; 续借 moves the date 30 days on.
        val loans = Robolectric.buildActivity(MyBorrowBookListActivity::class.java).setup().get()
        val tabs = loans.supportFragmentManager.fragments.filterIsInstance<MyBorrowBookListFragment>()
        val borrowed = tabs.first { it.type == "borrow" }
        val list = borrowed.view!!.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { screenTexts(list).contains("应归还时间：2024-03-31") })
        assertTrue(screenTexts(list).contains("红楼梦"))
        row(list, 0).findViewById<View>(R.id.look_details).performClick()
        assertEquals("您是否要续借此书？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { screenTexts(list).contains("应归还时间：2024-04-30") })
        assertEquals("续借成功，应还日期2024-04-30", ShadowToast.getTextOfLatestToast())

        // 还书 lists the returned books; a second renewal is refused in a dialog.
        val returned = tabs.first { it.type == "return" }
        assertTrue(idleUntil { returned.mAdapter.data.any { it.book_info?.book_name == "白鹿原" } })
        row(list, 0).findViewById<View>(R.id.look_details).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("该书已续借过，不能再次续借") })
    }

    @Test
    fun S32_purchasesAndOrderFeedback() {
        // Mine → 购买: the orders with price, date and pay state; details → 订单反馈.
        val buys = Robolectric.buildActivity(MyBuyBookListActivity::class.java).setup().get()
        val list = buys.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { buys.mAdapter.data.size >= 2 })
        val paid = buys.mAdapter.data.indexOfFirst { it.order_id == "o-0002" }
        val texts = screenTexts(row(list, paid))
        assertTrue(texts.containsAll(listOf("2024-03-05", "09:28:00", "订单号：o-0002", "支付成功")))
        row(list, paid).findViewById<View>(R.id.look_details).performClick()
        val details = Robolectric.buildActivity(MyBuyBookDetailsActivity::class.java, shadowOf(buys).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(details).any { it.contains("三体") } })
        details.findViewById<View>(R.id.radio_ok).performClick()
        val feedbackIntent = shadowOf(details).nextStartedActivity
        assertEquals("o-0002", feedbackIntent.getStringExtra(FeedBackActivity.ORDER_ID))
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java, feedbackIntent).setup().get()
        assertEquals("订单反馈", feedback.findViewById<TextView>(R.id.txt_bar_title).text.toString())
        feedback.findViewById<EditText>(R.id.edit_content).setText("付款成功了但是柜门没出书")
        feedback.findViewById<TextView>(R.id.radio_ok).performClick()
        assertTrue(idleUntil { feedback.isFinishing })
        assertEquals("反馈成功，我们会尽快处理", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun S34_applyCardOnline() {
        // The person on the device is 周新书, who is logged in.
        UserHelper().login("u-0005", "13500135000", true, "")
        // The form: the ID scan fills the name and number; then the rest, with the free card type.
        val form = scannedCardForm("浙江图书馆", R.id.rl_email, "周新书,330106199203034528")
        // The photo goes up, the face check passes, and the card's pop-up leads to the records.
        val record = submitZhejiangForm(form, "电子读者证", "缴费情况：不需要缴费", 1)
        assertTrue(record.containsAll(listOf("浙江图书馆", "电子读者证", "人脸办证")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's pictures are shown from their files
    fun S34_applyCardWithIdPhotos() {
        UserHelper().login("u-0005", "13500135000", true, "")
        // 杭州图书馆 asks for a head image, an address and the ID card's photos: a scan that took none stops 提交.
        fillHangzhouForm(scannedCardForm("杭州图书馆", R.id.rl_card_img, "周新书,330106199203034528"))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "请拍摄身份证" })

        // The scan takes both sides of the card: they show on the form and go up with the head image.
        val front = picture(64, 40, Color.RED)
        val back = picture(64, 40, Color.BLUE)
        val form = scannedCardForm("杭州图书馆", R.id.rl_card_img, "周新书,330106199203034528,${front.path},${back.path}")
        for (side in listOf(R.id.positive, R.id.back)) {
            assertEquals(64, (form.findViewById<ImageView>(side).drawable as BitmapDrawable).bitmap.width)
        }
        fillHangzhouForm(form)
        val record = cardRecord(form, "杭州图书馆", "图书馆地址:杭州市上城区解放东路58号", "缴费情况：不需要缴费", 1)
        assertTrue(record.containsAll(listOf("杭州图书馆", "普通读者证", "人脸办证")))
        // The application filed carries the uploaded sides as the upload answered them, front and back.
        val operations = JSONObject(URL(TestServer.server.baseUrl() + "/readshareadmin/public/facecard/certlist/operList?user_guid=u-0005&page=1")
            .readText()).getJSONArray("content")
        val filed = (0 until operations.length()).map { operations.getJSONObject(it) }.first { it.getString("name") == "杭州图书馆" }
        assertArrayEquals(front.readBytes(), URL(TestServer.server.baseUrl() + "/Uploads/" + filed.getString("card_front")).readBytes())
        assertArrayEquals(back.readBytes(), URL(TestServer.server.baseUrl() + "/Uploads/" + filed.getString("card_reverse")).readBytes())
    }

    @Test
    fun S35_applyCardWithAlipay() {
        UserHelper().login("u-0202", "13500135002", true, "")
        // Mine → 支付宝办证 → pick the library: without the Alipay app the code says so.
        pickLibraryFromMine(R.id.zifubao, "浙江图书馆")
        assertEquals("未安装支付宝应用", ShadowToast.getTextOfLatestToast())

        // With the app and its account: the terms open with the Alipay identity and lead to the form.
        installAlipay()
        System.setProperty("sharebooks.alipay", "2088000000000202,钱多多,https://img.example/a.png")
        val mine = pickLibraryFromMine(R.id.zifubao, "浙江图书馆")
        assertTrue(idleUntil { shadowOf(mine.activity).peekNextStartedActivity() != null })
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(mine.activity).nextStartedActivity).setup().get()
        shadowOf(notice.findViewById<WebView>(R.id.web_view)).performSuccessfulPageLoadClientCallbacks()
        notice.findViewById<View>(R.id.checkbox).performClick()
        notice.findViewById<View>(R.id.btn_login).performClick()
        val form = Robolectric.buildActivity(HandleCardActivity::class.java, shadowOf(notice).nextStartedActivity).setup().get()
        assertEquals("钱多多", form.findViewById<EditText>(R.id.content_user_name).text.toString())
        assertEquals("330104199503031238", form.findViewById<EditText>(R.id.content_card_number).text.toString())
        assertFalse(form.findViewById<View>(R.id.content_card_number).isEnabled)
        assertEquals("提交资料", form.findViewById<TextView>(R.id.submit).text.toString())

        // 浙江图书馆 asks for a head photo, an email and the nation; the card is filed as an Alipay one.
        assertTrue(idleUntil { formLoaded(form) && form.findViewById<View>(R.id.rl_email).visibility == View.VISIBLE })
        val record = submitZhejiangForm(form, "借阅押金证", "50元，（领证图书馆缴费）", 6)
        assertTrue(record.containsAll(listOf("借阅押金证", "支付宝办证", "￥50.00")))
    }

    @Test
    fun identityServicesFailWithoutTheirSetting() {
        // No ID card on the device: the scan on the form fails with the service's reason.
        UserHelper().login("u-0005", "13500135000", true, "")
        val intent = Intent(RuntimeEnvironment.getApplication(), HandleCardActivity::class.java)
            .putExtra(HandleCardActivity.TELEPHONE, "13500135000").putExtra(HandleCardActivity.LIBID, "L001")
        val form = Robolectric.buildActivity(HandleCardActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { form.findViewById<View>(R.id.rl_card_img).visibility == View.VISIBLE })
        form.findViewById<View>(R.id.positive).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "识别失败，错误：未识别到身份证（未设置 sharebooks.identity）" })
        assertEquals("", form.findViewById<EditText>(R.id.content_user_name).text.toString())

        // No Alipay account signed in: the authorisation's reason is shown and nothing opens.
        installAlipay()
        val mine = pickLibraryFromMine(R.id.zifubao, "浙江图书馆")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "支付宝账户未登录（未设置 sharebooks.alipay）" })
        assertEquals(null, shadowOf(mine.activity).peekNextStartedActivity())
    }

    @Test
    fun cardPhoneCheckTakesTheSmsCode() {
        // Another number than the account's must pass its SMS code before the form opens.
        UserHelper().login("u-0005", "13500135000", true, "")
        val phone = Robolectric.buildActivity(CardTelephoneActivity::class.java).setup().get()
        phone.findViewById<EditText>(R.id.edit_content).setText("13700137009")
        assertEquals("发送验证码", phone.findViewById<TextView>(R.id.submit).text.toString())
        phone.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { shadowOf(phone).peekNextStartedActivityForResult() != null })
        val codeStart = shadowOf(phone).nextStartedActivityForResult
        val code = Robolectric.buildActivity(CardTelephoneActivity2::class.java, codeStart.intent).setup().get()
        val sent = TestServer.server.smsCode("13700137009")
        code.findViewById<EditText>(R.id.edit_content).setText(if (sent == "000000") "111111" else "000000")
        code.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertFalse(code.isFinishing)
        code.findViewById<EditText>(R.id.edit_content).setText(sent)
        Thread.sleep(1100) // the button takes one click a second
        code.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { code.isFinishing })
        shadowOf(phone).receiveResult(codeStart.intent, Activity.RESULT_OK, null)
        assertEquals("13700137009", shadowOf(phone).resultIntent.getStringExtra("data"))
    }

    @Test
    fun S36_cardApplicationsAndQr() {
        // 办证记录 (after the phone check): my applications; details of the issued card → its QR.
        UserHelper().login("u-0004", "13900139000", true, "")
        val intent = Intent(RuntimeEnvironment.getApplication(), OperationRecordActivity::class.java)
            .putExtra(OperationRecordActivity.TELEPHONE, "13900139000")
        val records = Robolectric.buildActivity(OperationRecordActivity::class.java, intent).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { records.mAdapter.data.size == 2 })
        assertTrue(screenTexts(row(list, 0)).containsAll(listOf("杭州图书馆", "外借读者证", "人脸办证", "￥100.00")))
        assertTrue(screenTexts(row(list, 1)).containsAll(listOf("浙江图书馆", "电子读者证")))
        row(list, 1).findViewById<View>(R.id.all_view).performClick()
        val details = Robolectric.buildActivity(OperationRecordDetailsActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("浙江图书馆·总馆") })
        // The header's texts, in the state's text colour, sit on the views painted in the state's colour.
        assertEquals(listOf("人脸办证"), screenTexts(details.findViewById<View>(R.id.rel_bar_title)))
        assertEquals(listOf("浙江图书馆·总馆", "曙光路73号", "0571-00000002", "卡号：ZJ00001111"),
            screenTexts(details.findViewById<View>(R.id.rl_lib_info_rl)))
        // An issued card has no claim code to show: none of its cells shows.
        assertTrue(screenTexts(details).none { it.startsWith("text_") })
        details.findViewById<View>(R.id.radio_send).performClick()
        val qr = ShadowDialog.getLatestDialog() as QrCodeDialog
        // The card's QR picture, asked of the server.
        assertTrue(idleUntil { qr.findViewById<ImageView>(R.id.image).drawable != null })
    }

    @Test
    fun S37_bindAndManageReaderCards() {
        // Mine → 读者证: my two cards; 添加 → pick 杭州图书馆, reader number and password → listed.
        UserHelper().login("u-0004", "13900139000", true, "")
        val readers = Robolectric.buildActivity(ReaderListActivity::class.java).setup().get()
        val list = readers.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { readers.mAdapter.data.size == 2 })
        assertTrue(screenTexts(row(list, 0)).containsAll(listOf("浙江图书馆", "读者证号：ZJ00001111")))
        readers.findViewById<View>(R.id.radio_ok).performClick()
        val addIntent = shadowOf(readers).nextStartedActivity
        val add = Robolectric.buildActivity(AddLibsIdCardActivity::class.java, addIntent).setup().get()
        add.findViewById<View>(R.id.rl_address).performClick()
        assertTrue(idleUntil { add.arrayList != null })
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        viewsOf(picker, NumberPicker::class.java)[0].value = add.arrayList!!.indexOfFirst { it.name == "杭州图书馆" }
        viewsOf(picker, Button::class.java).last().performClick()
        assertEquals("杭州图书馆", add.findViewById<TextView>(R.id.library_name).text.toString())
        add.findViewById<View>(R.id.type_dushu).performClick()
        add.findViewById<EditText>(R.id.edit_reader).setText("0087654321")
        add.findViewById<View>(R.id.submit).performClick()
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.edit_pass).setText("654321")
        Thread.sleep(1100) // the button takes one click a second
        add.findViewById<View>(R.id.submit).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil { add.isFinishing })
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        shadowOf(readers).receiveResult(addIntent, Activity.RESULT_OK, null)
        assertTrue(idleUntil { readers.mAdapter.data.any { it.lib_info?.lib_name == "杭州图书馆" } })

        // 修改 on another card switches to it; a long press on 删除 unbinds it.
        val xihu = readers.mAdapter.data.indexOfFirst { it.lib_info?.lib_name == "西湖区图书馆" }
        row(list, xihu).findViewById<View>(R.id.brtn_modify).performClick()
        assertTrue(idleUntil { readers.mAdapter.data.any { it.lib_info?.lib_name == "西湖区图书馆" && it.action?.checked == 1 } })
        val again = readers.mAdapter.data.indexOfFirst { it.lib_info?.lib_name == "西湖区图书馆" }
        row(list, again).findViewById<View>(R.id.btn_delete).performLongClick()
        assertEquals("解绑后不可恢复，您确定要解绑该读者证吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { readers.mAdapter.data.size == 2 && readers.mAdapter.data.none { it.lib_info?.lib_name == "西湖区图书馆" } })
    }

    @Test
    fun S39_cancelDeliveryRequest() {
        // Mine → 配送记录: a pending request (申请中) can be cancelled; a delivered one cannot.
        UserHelper().login("u-0004", "13800138004", true, "")
        val records = Robolectric.buildActivity(LibraryRecordListActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { records.mAdapter.data.size == 2 })
        val pending = records.mAdapter.data.indexOfFirst { it.guid == "d-0002" }
        assertTrue(screenTexts(row(list, pending)).contains("申请中"))
        assertTrue(screenTexts(row(list, 1 - pending)).containsAll(listOf("申请成功", "已配送")))
        // "查看" opens the request's details.
        row(list, pending).findViewById<View>(R.id.btn_warmhand).performClick()
        assertEquals("d-0002", shadowOf(records).nextStartedActivity.getStringExtra(LibraryRecordDetailsActivity.APPLYID))
        row(list, pending).findViewById<View>(R.id.cancel).performClick()
        assertEquals("你确定要撤销该条申请吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { records.mAdapter.data.any { it.guid == "d-0002" && it.node == 4 } })
        assertTrue(idleUntil { screenTexts(row(list, pending)).contains("已撤销") })
    }

    @Test
    fun feedbackRules() {
        // A chest code under 8 characters, or a text under 10, is refused before anything is sent.
        val report = feedBack(FeedBackActivity.ADDRESS, "浙江省杭州市西湖区")
        report.findViewById<EditText>(R.id.edit_content).setText("柜门打不开，扫码后没有反应")
        report.findViewById<EditText>(R.id.edit_ban_code).setText("abc")
        report.findViewById<TextView>(R.id.radio_ok).performClick()
        assertEquals("请输入至少8个字", ShadowToast.getTextOfLatestToast())
        report.findViewById<EditText>(R.id.edit_content).setText("打不开")
        Thread.sleep(1100) // the button takes one click a second
        report.findViewById<TextView>(R.id.radio_ok).performClick()
        assertEquals("请输入至少10个字", ShadowToast.getTextOfLatestToast())
        assertFalse(report.isFinishing)

        // After a door opened, "反馈" reports that door through bookCaseFeedback.
        val door = feedBack(FeedBackActivity.CASE_NUM_GUID, "cn-0001")
        door.findViewById<EditText>(R.id.edit_content).setText("门开了但是书不在里面")
        door.findViewById<TextView>(R.id.radio_ok).performClick()
        assertTrue(idleUntil { door.isFinishing })
        assertEquals("反馈成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    /** The views of [type] under [view], in tree order. */
    private fun <T : View> viewsOf(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) } else emptyList())

    /** The Mine tab of the main screen, and the library picker its card entry [id] opens. */
    private fun pickLibraryFromMine(id: Int, name: String): MineFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        idleUntil(2) { false }
        mine.view!!.findViewById<View>(id).performClick()
        pick(name)
        return mine
    }

    /** Picks [name] in the option picker that shows. */
    private fun pick(name: String) {
        assertTrue(idleUntil { shownPicker() != null })
        val picker = shownPicker()!!.window!!.decorView
        val choice = viewsOf(picker, NumberPicker::class.java)[0]
        choice.value = choice.displayedValues.indexOf(name)
        viewsOf(picker, Button::class.java).last().performClick()
    }

    /**
     * Gives 浙江图书馆's form a head photo, an email and the nation, picks [cardType] and submits; the
     * card's pop-up (its library's address and [pay]) leads to the records, where the texts of the
     * application filed by [node] are answered.
     */
    private fun submitZhejiangForm(form: HandleCardActivity, cardType: String, pay: String, node: Int): List<String> {
        form.getPhoto(listOf(picture(8, 8, Color.TRANSPARENT).path))
        form.findViewById<EditText>(R.id.content_email).setText("reader@example.com")
        form.findViewById<EditText>(R.id.content_user_type).setText("汉")
        submitForm(form, cardType)
        return cardRecord(form, "浙江图书馆", "图书馆地址:杭州市西湖区曙光路73号", pay, node)
    }

    /** Gives 杭州图书馆's form a head image and an address, and submits it with the free card type. */
    private fun fillHangzhouForm(form: HandleCardActivity) {
        form.getPhoto(listOf(picture(8, 8, Color.GREEN).path))
        form.findViewById<EditText>(R.id.content_user_address).setText("杭州市上城区清泰街1号")
        submitForm(form, "普通读者证")
    }

    /** Picks [cardType] on the form and taps 提交. */
    private fun submitForm(form: HandleCardActivity, cardType: String) {
        form.findViewById<View>(R.id.content_card_type).performClick()
        pick(cardType)
        form.findViewById<View>(R.id.submit).performClick()
    }

    /**
     * The card's pop-up after a submitted form ([address] and [pay]) leads to the records, where the
     * texts of [library]'s application filed by [node] are answered.
     */
    private fun cardRecord(form: HandleCardActivity, library: String, address: String, pay: String, node: Int): List<String> {
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(R.id.pay_info) != null })
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue(screenTexts(pop).containsAll(listOf(address, pay)))
        pop.findViewById<View>(R.id.submit).performClick()
        val records = Robolectric.buildActivity(OperationRecordActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { records.mAdapter.data.any { it.name == library && it.node == node } })
        return screenTexts(row(list, records.mAdapter.data.indexOfFirst { it.name == library && it.node == node }))
    }

    /** The form's rows follow its library's info (every row shows until then; neither library asks for the place). */
    private fun formLoaded(form: HandleCardActivity) = form.findViewById<View>(R.id.rl_user_place).visibility == View.GONE

    /**
     * Mine → 在线办证 → [library] → its terms, accepted → the account's own phone: the library's form,
     * once its [row] shows, with 周新书's ID card scanned by a device whose identity setting is [identity].
     */
    private fun scannedCardForm(library: String, row: Int, identity: String): HandleCardActivity {
        System.setProperty("sharebooks.identity", identity)
        val mine = pickLibraryFromMine(R.id.online_card, library)
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(mine.activity).nextStartedActivity).setup().get()
        assertTrue(idleUntil { shadowOf(notice.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL != null })
        shadowOf(notice.findViewById<WebView>(R.id.web_view)).performSuccessfulPageLoadClientCallbacks()
        notice.findViewById<View>(R.id.checkbox).performClick()
        notice.findViewById<View>(R.id.btn_login).performClick()
        val phoneStart = shadowOf(notice).nextStartedActivityForResult
        val phone = Robolectric.buildActivity(CardTelephoneActivity::class.java, phoneStart.intent).setup().get()
        assertEquals("开始办理业务", phone.findViewById<TextView>(R.id.submit).text.toString())
        phone.findViewById<View>(R.id.submit).performClick()
        shadowOf(notice).receiveResult(phoneStart.intent, Activity.RESULT_OK, shadowOf(phone).resultIntent)
        val form = Robolectric.buildActivity(HandleCardActivity::class.java, shadowOf(notice).nextStartedActivity).setup().get()
        assertTrue(idleUntil { formLoaded(form) && form.findViewById<View>(row).visibility == View.VISIBLE })
        form.findViewById<View>(R.id.scan_button).performClick()
        assertTrue(idleUntil { form.findViewById<EditText>(R.id.content_card_number).text.toString() == "330106199203034528" })
        assertEquals("周新书", form.findViewById<EditText>(R.id.content_user_name).text.toString())
        return form
    }

    /** The Alipay app, which opens alipays:// links. */
    private fun installAlipay() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(link,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Main" } })
    }
}
