/*
 * Robolectric tests for the user-centre record screens (borrowing, sharing and taking, purchases,
 * drifting books) and for the settings pages for FAQ, feedback and about. They also check the
 * gates that demand a real name or a login. Each test writes login state into preferences and
 * opens a screen from the Intent a tab or settings click recorded. start() asserts the target
 * class before building it. Lists are awaited with settle until refreshing stops and paging
 * reports End. Dialogs are answered through confirm, and toasts are read from ShadowToast. A
 * detail screen's result is fed back to its list through receiveResult.
 */
package com.rallemex.usharegobook

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.rallemex.usharegobook.activity.AboutUsActivity
import com.rallemex.usharegobook.activity.CommonProblemActivity
import com.rallemex.usharegobook.activity.FeedBackIdeaActivity
import com.rallemex.usharegobook.activity.FeedBackOrderActivity
import com.rallemex.usharegobook.activity.IdCardBindActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.RecordByBorrowActivity
import com.rallemex.usharegobook.activity.RecordByBuyActivity
import com.rallemex.usharegobook.activity.RecordByBuyDetailsActivity
import com.rallemex.usharegobook.activity.RecordByDriftActivity
import com.rallemex.usharegobook.activity.RecordByShareActivity
import com.rallemex.usharegobook.activity.RecordByShareDetailsActivity
import com.rallemex.usharegobook.activity.SetActivity
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.fragment.RecordByDriftFragment
import com.rallemex.usharegobook.fragment.RecordListByBorrowFragment
import com.rallemex.usharegobook.fragment.RecordListByShareFragment
import com.rallemex.usharegobook.fragment.UserCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {

    @Before
    fun server() {
        // Reading the property is enough to have it evaluated before the test builds any screen
        // that talks to the server.
        TestServer.server
    }

    @Test
    fun U50_borrowHistoryAndRenew() {
        login("u-0001")
        // The lambda picks which user-tab entry is clicked. start() then requires the recorded
        // Intent to target the borrow records screen.
        val records = start(RecordByBorrowActivity::class.java, fromUserTab { it.borrowReturn })
        val out = fragmentList(records, RecordListByBorrowFragment::class.java)
        settle(records, out)
        val loan = rowTexts(records, out).single()
        assertTrue("红楼梦" in loan && "应还时间：2024-03-31" in loan && "借阅中" in loan)
        // Renewing the only loan moves its due date from 2024-03-31 to 2024-04-30, as the toast
        // states. After the list settles, the row shows the new date.
        row(records, out, 0).findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "续借成功，应还日期2024-04-30" })
        settle(records, out)
        assertTrue("应还时间：2024-04-30" in rowTexts(records, out).single())
        // A second renewal of the same loan is refused with a toast, and the list is not reloaded
        // for it.
        row(records, out, 0).findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "该书已续借过，不能再次续借" })

        records.mViewBinding.flRemand.performClick()
        // The list is looked up again after the tab switch because the returned-books tab shows
        // its own fragment's list.
        val returned = fragmentList(records, RecordListByBorrowFragment::class.java)
        settle(records, returned)
        val done = rowTexts(records, returned).single()
        assertTrue("白鹿原" in done && "归还时间：2024-03-20" in done && "已归还" in done)
        // Returned loans keep a submit view in their row layout, but it is not shown.
        assertFalse(row(records, returned, 0).findViewById<View>(R.id.submit).isShown)
    }

    @Test
    fun U51_shareTakeRecordsAndDelete() {
        login("u-0001")
        val records = start(RecordByShareActivity::class.java, fromUserTab { it.share })
        val shared = fragmentList(records, RecordListByShareFragment::class.java)
        settle(records, shared)
        assertEquals(2, rowTexts(records, shared).size)
        assertTrue(rowTexts(records, shared)[0].startsWith("边城"))
        row(records, shared, 0).performClick()
        // The list opens the detail screen for a result, so the Intent is taken from the
        // for-result queue, and the same Intent is used to route the result back.
        val open = shadowOf(records).nextStartedActivityForResult
        val detail = start(RecordByShareDetailsActivity::class.java, open.intent)
        assertTrue(idleUntil { detail.mViewBinding.bookName.text.toString() == "边城" })
        assertEquals("栈点名称：西湖文化广场站", detail.mViewBinding.terminalName.text.toString())
        detail.mViewBinding.deleteRecord.performClick()
        confirm("确定要删除吗？")
        assertTrue(idleUntil { detail.isFinishing })
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Only the detail screen's result code is passed back, with no data. The list then
        // reloads, and only the second shared book remains.
        shadowOf(records).receiveResult(open.intent, shadowOf(detail).resultCode, null)
        idle()
        assertTrue(rowTexts(records, shared).single().startsWith("围城"))

        records.mViewBinding.flTake.performClick()
        val taken = fragmentList(records, RecordListByShareFragment::class.java)
        settle(records, taken)
        // The taken-records tab lists books by their take time rather than their share time.
        assertTrue(rowTexts(records, taken).single().let { it.startsWith("朝花夕拾") && "取书时间：2024-03-04 18:40:00" in it })
    }

    @Test
    fun U52_purchasesAndOrderFeedback() {
        login("u-0001")
        val orders = start(RecordByBuyActivity::class.java, fromUserTab { it.buy })
        val list = orders.getRecyclerView()
        settle(orders, list)
        val rows = rowTexts(orders, list)
        assertEquals(2, rows.size)
        assertTrue("未支付" in rows[0] && "交易完成" in rows[1])
        // The unpaid order's row does not show the feedback entry; only the completed order offers
        // it.
        assertFalse(row(orders, list, 0).findViewById<View>(R.id.feedback).isShown)

        row(orders, list, 1).findViewById<View>(R.id.submit).performClick()
        val details = start(RecordByBuyDetailsActivity::class.java, lastStarted())
        assertTrue(idleUntil { details.mViewBinding.orderNumber.text.toString() == "订单号：o-0002" })
        assertEquals("栈点名称：西湖文化广场站", details.mViewBinding.terminalName.text.toString())
        assertEquals("价格：¥25.00", details.mViewBinding.bookPrice.text.toString())
        // The listed price and the amount actually paid are shown separately, 25.00 against 19.90
        // for this order.
        assertEquals("实付金额：¥19.90", details.mViewBinding.theActualAmount.text.toString())
        assertEquals("支付时间：2024-03-05 09:30:00", details.mViewBinding.payTime.text.toString())

        row(orders, list, 1).findViewById<View>(R.id.feedback).performClick()
        val feedback = start(FeedBackOrderActivity::class.java, lastStarted())
        assertEquals("o-0002", feedback.mViewBinding.orderNumber.text.toString())
        feedback.mViewBinding.editText.setText("付款未开门")
        feedback.mViewBinding.submit.performClick()
        // The first submission leaves the form open after the looper idles; only the second,
        // longer text closes it with the success toast.
        idle()
        assertFalse(feedback.isFinishing)
        feedback.mViewBinding.editText.setText("付款未开门，请尽快处理退款")
        feedback.mViewBinding.submit.performClick()
        assertTrue(idleUntil { feedback.isFinishing })
        assertEquals("反馈成功，我们会尽快处理", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun U53_driftRecordsAndReportLost() {
        login("u-0001")
        val records = start(RecordByDriftActivity::class.java, fromUserTab { it.drifting })
        val out = fragmentList(records, RecordByDriftFragment::class.java)
        settle(records, out)
        val rows = rowTexts(records, out)
        // A book still in hand offers a report-lost action in its row, alongside its borrow time.
        assertTrue(rows[0].startsWith("解忧杂货店") && "申请丢失" in rows[0] && "借阅时间：2024-03-03 14:30:00" in rows[0])

        row(records, out, 0).findViewById<View>(R.id.submit).performClick()
        // The report only goes to the server after the confirmation dialog's yes button; the row
        // then reads as a pending loss report.
        confirm("您确定要申请丢失书籍吗？")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "申请成功，请等待审核" })
        settle(records, out)
        assertTrue("申请丢失中" in rowTexts(records, out)[0])

        records.mViewBinding.flOne.performClick()
        val returned = fragmentList(records, RecordByDriftFragment::class.java)
        settle(records, returned)
        // The book handed over is no longer in hand: it is here, and its button does nothing.
        val back = rowTexts(records, returned)
        assertTrue(back.size == 2 && back.any { it.startsWith("挪威的森林") && "已归还" in it })
        val lent = back.indexOfFirst { it.startsWith("追风筝的人") && "已转借" in it }
        // The latest dialog is captured before the click. assertSame then shows that tapping the
        // lent book's button opened no new dialog.
        val before = ShadowDialog.getLatestDialog()
        row(records, returned, lent).findViewById<View>(R.id.submit).performClick()
        assertSame(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun U54_faq() {
        login("u-0001")
        val settings = start(SetActivity::class.java, fromUserTab { it.set })
        settings.mViewBinding.commonProblem.performClick()
        val faq = start(CommonProblemActivity::class.java, lastStarted())
        settle(faq, faq.getRecyclerView())
        val entries = rowTexts(faq, faq.getRecyclerView())
        assertEquals(3, entries.size)
        assertTrue(entries[0].startsWith("如何借书？ 在地图上找到书柜"))
    }

    @Test
    fun U55_feedbackWithPictures() {
        login("u-0001")
        val settings = start(SetActivity::class.java, fromUserTab { it.set })
        settings.mViewBinding.feedbackIdea.performClick()
        val form = start(FeedBackIdeaActivity::class.java, lastStarted())
        // Camera and storage permissions are granted up front so the picture tap goes straight to
        // the chooser without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val grid = form.mViewBinding.recyclerView
        row(form, grid, 0).findViewById<View>(R.id.fill_picture).performClick()
        idle()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // Two picked pictures come back as items of the result's clipData, as a multiple selection
        // does, and are expected to bring the grid to three items.
        val pictures = ClipData.newRawUri("", Uri.fromFile(picture()))
        pictures.addItem(ClipData.Item(Uri.fromFile(picture())))
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().also { it.clipData = pictures })
        assertTrue(idleUntil { grid.adapter!!.itemCount == 3 })

        form.mViewBinding.editText.setText("建议增加夜间模式")
        form.mViewBinding.submit.performClick()
        idle()
        // As with order feedback, the first, shorter text does not close the form; the longer one
        // does.
        assertFalse(form.isFinishing)
        form.mViewBinding.editText.setText("建议增加夜间模式，晚上看书更护眼")
        form.mViewBinding.submit.performClick()
        assertTrue(idleUntil { form.isFinishing })
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun U56_aboutUs() {
        login("u-0001")
        val settings = start(SetActivity::class.java, fromUserTab { it.set })
        settings.mViewBinding.aboutUs.performClick()
        val about = start(AboutUsActivity::class.java, lastStarted())
        assertTrue(idleUntil { about.mViewBinding.declaration.text.startsWith("共享图书致力于") })
        // The about screen's app info is expected to contain the version string 5.1.2.
        assertTrue("5.1.2" in about.mViewBinding.appInfo.text)
        about.mViewBinding.userAgreement.performClick()
        val web = lastStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.app-host.example/readshareadmin/public/port/text/userProtocol", web.getStringExtra("url"))
    }

    @Test
    fun recordsNeedARealNameAndFeedbackALogin() {
        // The user is logged in but not real-name verified, so each of the four record entries
        // opens ID-card binding instead of its records.
        login("u-0002", realName = false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = userTab(main)
        for (entry in listOf(tab.borrowReturn, tab.share, tab.buy, tab.drifting)) {
            entry.performClick()
            assertEquals(IdCardBindActivity::class.java.name, lastStarted().component!!.className)
        }

        // Clearing every login key, rather than only isLogin, makes the settings feedback entry
        // demand a login.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().clear().commit()
        val settings = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        settings.mViewBinding.feedbackIdea.performClick()
        assertEquals(LoginActivity::class.java.name, lastStarted().component!!.className)
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun login(guid: String, realName: Boolean = true) {
        // Unlike the reading tests, this login also sets mppaua, so MainActivity can be built
        // directly without a separate home step.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE).edit()
            .putBoolean("isLogin", true).putString("userId", guid).putBoolean("realName", realName)
            .putString("AgainLogin", "2").putBoolean("mppaua", true).commit()
    }

    /**
     * Runs the tasks already queued on the main looper; work that is posted later, such as a
     * server reply, may still be pending afterwards.
     */
    private fun idle() = shadowOf(RuntimeEnvironment.getApplication().mainLooper).idle()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // Checking the component first makes a wrong launch fail with both class names, rather
        // than with an error from a wrongly built screen.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun confirm(message: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // The latest dialog must carry the expected message before yes is clicked, so the wrong
        // confirmation is never accepted.
        assertEquals(message, dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
    }

    /** A small picture in the gallery; its file. */
    private fun picture(): File {
        val file = File.createTempFile("photo", ".png")
        // The file holds a real 64×48 RGB PNG, not an empty file, so anything that reads it gets
        // an image.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /** The texts of each shown row of the list (without the load-more footer). */
    /** Waits until the list's refresh and its paging have finished (the last page was empty). */
    private fun settle(activity: Activity, list: RecyclerView) {
        // Each pass relays out the activity so that rows are bound and load-more requests fire.
        // The list must sit directly in a SwipeRefreshLayout, or the cast throws. Adapters without
        // LoadMoreModule count as paged at once, so only refreshing is awaited for them.
        assertTrue(idleUntil {
            relayout(activity)
            val refreshing = (list.parent as SwipeRefreshLayout).isRefreshing
            val adapter: BaseQuickAdapter<*, *> = list.adapter as BaseQuickAdapter<*, *>
            val paged = adapter !is LoadMoreModule || adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
            paged && !refreshing
        })
    }
}
