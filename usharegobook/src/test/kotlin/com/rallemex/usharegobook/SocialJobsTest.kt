/*
 * Drives the app's social screens end to end under Robolectric against TestServer: the collectors'
 * hall and following, book detail with collect, review, reply and like, the user's bookshelf with
 * barcode scanning, follow lists, messages and points. Each test writes a login into the
 * "login_status" preferences, builds activities, taps views through their bindings and polls with
 * idleUntil until the server's answers are shown. Robolectric only records the intents a screen
 * starts, so the test takes each recorded intent and builds the next activity itself with start.
 * Results of startActivityForResult are handed back the same way with receiveResult. settle waits
 * for a list's refresh and paging to end before its rows are read.
 */
package com.rallemex.usharegobook

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.rallemex.usharegobook.activity.AddBookActivity
import com.rallemex.usharegobook.activity.CollectBookActivity
import com.rallemex.usharegobook.activity.CollectBookCommentListActivity
import com.rallemex.usharegobook.activity.CollectBookCommentListDetailsActivity
import com.rallemex.usharegobook.activity.CollectBookDetailActivity
import com.rallemex.usharegobook.activity.CollectBookTypeListActivity
import com.rallemex.usharegobook.activity.CustomCaptureActivity
import com.rallemex.usharegobook.activity.FocusOnActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.MessageListActivity
import com.rallemex.usharegobook.activity.NewBookListActivity
import com.rallemex.usharegobook.activity.PointsActivity
import com.rallemex.usharegobook.activity.PointsDetailsListActivity
import com.rallemex.usharegobook.activity.PointsRoleActivity
import com.rallemex.usharegobook.activity.RecordByBuyDetailsActivity
import com.rallemex.usharegobook.activity.SystemInformationDetailsActivity
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.fragment.CollectBookHallListFragment
import com.rallemex.usharegobook.fragment.FocusOnMeListFragment
import com.rallemex.usharegobook.fragment.FocusOnMyBookListFragment
import com.rallemex.usharegobook.fragment.FocusOnMyListFragment
import com.rallemex.usharegobook.fragment.HomeFragment
import com.rallemex.usharegobook.fragment.MyBookReviewOrLikeListFragment
import com.rallemex.usharegobook.fragment.SystemInformationListFragment
import com.rallemex.usharegobook.fragment.UserCenterFragment
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class SocialJobsTest {

    /**
     * Evaluated only for its effect and not used, so TestServer.server exists before the first
     * screen of each test sends a request.
     */
    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun U44_collectorsHallAndFollow() {
        // u-0003 logs in with no nickname; in the hall, other collectors' rows must carry follow
        // buttons.
        login("u-0003")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 0 of the main pager is made current so the home fragment's views are the ones
        // tapped.
        main.mViewBinding.viewPager.currentItem = 0
        fragment(main, HomeFragment::class.java).mViewBinding.collectBook.performClick()
        // The home button only records an intent; start checks that it targets the hall and builds
        // the hall from it.
        val hall = start(CollectBookActivity::class.java, lastStarted())
        val list = fragmentList(hall, CollectBookHallListFragment::class.java)
        settle(hall, list)
        assertTrue(rowTexts(hall, list).any { "小书虫" in it })
        hall.mViewBinding.editText.setText("村上")
        // The search runs from the keyboard's search action rather than a button, so
        // onEditorAction is called with IME_ACTION_SEARCH; the list is settled again because the
        // search reloads it.
        hall.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(hall, list)
        val rows = rowTexts(hall, list)
        assertEquals(1, rows.size)
        // The single match must be 读书人's row, not yet followed (it still shows +关注) and showing 单本
        // 2.
        assertTrue("读书人" in rows[0] && "+关注" in rows[0] && "单本 2" in rows[0])
        row(hall, list, 0).findViewById<View>(R.id.focus_on).performClick()
        // The follow request answers asynchronously, so idleUntil polls until the first row's
        // label turns to 已关注.
        assertTrue(idleUntil { "已关注" in rowTexts(hall, list)[0] })

        // flMyFocus switches the hall to the followed-collectors list, which is a different
        // fragment with its own RecyclerView.
        hall.mViewBinding.flMyFocus.performClick()
        val follows = fragmentList(hall, FocusOnMyBookListFragment::class.java)
        settle(hall, follows)
        assertTrue(rowTexts(hall, follows).single().startsWith("读书人"))
        // The followed collector's row nests its own RecyclerView of books, and three books are
        // expected in it.
        assertEquals(3, row(hall, follows, 0).findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun U45_collectedBookCollectReviewReplyLike() {
        // The nickname given to login is the name the review header is expected to show after
        // posting.
        login("u-0001", "小书虫")
        val hall = Robolectric.buildActivity(CollectBookActivity::class.java).setup().get()
        val list = fragmentList(hall, CollectBookHallListFragment::class.java)
        settle(hall, list)
        hall.mViewBinding.editText.setText("挪威")
        hall.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(hall, list)
        // Each hall row nests a RecyclerView of covers; tapping the first cover opens the book
        // detail.
        val covers = row(hall, list, 0).findViewById<RecyclerView>(R.id.recycler_view)
        covers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.book_cover).performClick()
        val detail = start(CollectBookDetailActivity::class.java, lastStarted())
        val page = detail.mViewBinding
        // The review section is waited for along with the title; for another book (sb-1001, in the
        // logged-out test) that section stays hidden.
        assertTrue(idleUntil { page.bookName.text.toString() == "挪威的森林" && page.clReview.isShown })
        assertEquals("村上春树", page.bookAuthor.text.toString())

        page.collect.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" })
        // Besides the toast, the activity's loaded entity must now have is_collect set.
        assertEquals(true, detail.mCollectBookInfoEntity!!.is_collect)

        // Writing a review opens a pop-up; comment types the text into it and taps send.
        page.writeBookReview.performClick()
        comment("好书😀")
        assertTrue(idleUntil { page.bookReview.text.toString() == "好书😀" })
        assertEquals("小书虫", page.userName.text.toString())

        page.seeMore.performClick()
        val reviews = start(CollectBookCommentListActivity::class.java, lastStarted())
        settle(reviews, reviews.mViewBinding.recyclerView)
        // After switching to ranking by time, the review just posted is expected in the first row,
        // with a like count of 0.
        reviews.mViewBinding.timeRanking.performClick()
        settle(reviews, reviews.mViewBinding.recyclerView)
        val first = row(reviews, reviews.mViewBinding.recyclerView, 0)
        assertTrue("好书😀" in screenTexts(first))
        val likes = first.findViewById<TextView>(R.id.like_number)
        assertEquals("0", likes.text.toString())
        likes.performClick()
        // The row is looked up again on each poll because the list rebinds after the like, and the
        // row view held before may not show the new count.
        assertTrue(idleUntil { row(reviews, reviews.mViewBinding.recyclerView, 0).findViewById<TextView>(R.id.like_number).text.toString() == "1" })

        row(reviews, reviews.mViewBinding.recyclerView, 0).findViewById<View>(R.id.reply).performClick()
        comment("谢谢")
        // A reply appears inside the review's row as nickname:text.
        assertTrue(idleUntil { "小书虫:谢谢" in screenTexts(row(reviews, reviews.mViewBinding.recyclerView, 0)) })
        // see_book_review_other opens this review's thread, which must carry the same like count
        // (1) and exactly the one reply.
        row(reviews, reviews.mViewBinding.recyclerView, 0).findViewById<View>(R.id.see_book_review_other).performClick()
        val thread = start(CollectBookCommentListDetailsActivity::class.java, lastStarted())
        settle(thread, thread.mViewBinding.recyclerView)
        assertEquals("好书😀", thread.mViewBinding.bookReview.text.toString())
        assertEquals("1", thread.mViewBinding.likeNumber.text.toString())
        assertTrue(rowTexts(thread, thread.mViewBinding.recyclerView).single().contains("谢谢"))

        // Share: the cover is fetched, then the WeChat SDK is called (it sends nothing without the WeChat app).
        page.shareSubmit.performClick()
        // Passes once the loading dialog shown while the cover is fetched has closed.
        assertTrue(idleUntil { !detail.commonLoadingDialog.isShowing })
    }

    @Test
    fun U46_myBookshelfAddByIsbnScanAndDeleteAList() {
        login("u-0001")
        // The shelf is reached from the user tab's my-books entry; the intent it records must
        // target UserInfoActivity.
        val intent = fromUserTab { it.myCollectBook }
        assertEquals(UserInfoActivity::class.java.name, intent.component!!.className)
        val shelf = start(UserInfoActivity::class.java, intent)
        val lists = shelf.mViewBinding.recyclerView1
        assertTrue(idleUntil { rowTexts(shelf, lists).size == 2 })
        // Each shelf row reads as book count and type: one novel list and one history list to
        // begin with.
        assertEquals(listOf("1 小说", "1 历史"), rowTexts(shelf, lists))

        // Camera permission is granted up front so the scan button starts the capture screen
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // CustomCaptureActivity reads its frame from the path stored under FRAME_PROPERTY; here
        // that frame is an EAN-13 of an ISBN whose book the server returns.
        System.setProperty(CustomCaptureActivity.FRAME_PROPERTY, barcode(EAN13Writer(), BarcodeFormat.EAN_13, "9787544253994"))
        shelf.mViewBinding.scan.performClick()
        idle()
        // The scan is started for a result; the capture activity is built from that intent and its
        // result is fed back by hand, because Robolectric does not deliver results on its own.
        val scan = shadowOf(shelf).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, scan.intent).setup().get()
        shadowOf(shelf).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        // A valid ISBN makes the shelf open AddBookActivity, again for a result.
        val add = shadowOf(shelf).nextStartedActivityForResult
        val form = start(AddBookActivity::class.java, add.intent)
        // The form fills in name and type from the server's record for that ISBN.
        assertTrue(idleUntil { form.mViewBinding.bookNameValue.text.toString() == "百年孤独" })
        assertEquals("小说", form.mViewBinding.bookTypeValue.text.toString())
        assertEquals("9787544253994", form.mViewBinding.bookIsbnValue.text.toString())
        form.mViewBinding.submit.performClick()
        // A complete form finishes on submit; its result code and intent then go back to the
        // shelf, which reloads.
        assertTrue(form.isFinishing)
        shadowOf(shelf).receiveResult(add.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The novel list's count goes from 1 to 2 with the new book.
        assertTrue(idleUntil { rowTexts(shelf, lists).firstOrNull() == "2 小说" })

        // Tapping a type row opens that type's book list, which must now include the new title.
        row(shelf, lists, 0).performClick()
        val novels = start(CollectBookTypeListActivity::class.java, lastStarted())
        settle(novels, novels.mViewBinding.recyclerView)
        val titles = rowTexts(novels, novels.mViewBinding.recyclerView).joinToString()
        assertTrue("活着" in titles && "百年孤独" in titles)

        // removeBook enters delete mode; tapping row 1 selects the history list, and allDelete
        // asks for confirmation before removing it.
        shelf.mViewBinding.removeBook.performClick()
        row(shelf, lists, 1).performClick()
        shelf.mViewBinding.allDelete.performClick()
        confirm("确定要删除吗？")
        // Only the novel list, still holding two books, is left.
        assertTrue(idleUntil { rowTexts(shelf, lists) == listOf("2 小说") })

        // Another user's shelf, opened by id, is read-only: it has its own heading and hides scan,
        // remove, share and edit.
        val other = start(UserInfoActivity::class.java, Intent().putExtra("id", "u-0002"))
        assertTrue(idleUntil { rowTexts(other, other.mViewBinding.recyclerView1).size == 2 })
        assertEquals("读书人", other.mViewBinding.userName.text.toString())
        assertEquals("他的藏书", other.mViewBinding.txtUserCollectBook.text.toString())
        listOf(other.mViewBinding.scan, other.mViewBinding.removeBook, other.mViewBinding.shareSubmit,
            other.mViewBinding.editInformation).forEach { assertFalse(it.isShown) }
    }

    @Test
    fun U47_followLists() {
        login("u-0001")
        val intent = fromUserTab { it.myFocus }
        // The user tab passes position "0", which opens the first page, the users this user
        // follows.
        assertEquals("0", intent.getStringExtra("position"))
        val page = start(FocusOnActivity::class.java, intent)
        val mine = fragmentList(page, FocusOnMyListFragment::class.java)
        settle(page, mine)
        // At the start u-0001 and u-0002 follow each other.
        assertEquals(listOf("读书人 互相关注"), rowTexts(page, mine))
        // The row's submit button unfollows, leaving the plain follow label.
        row(page, mine, 0).findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { rowTexts(page, mine) == listOf("读书人 +关注") })

        page.mViewBinding.flFocusOfMe.performClick()
        val followers = fragmentList(page, FocusOnMeListFragment::class.java)
        settle(page, followers)
        assertEquals(listOf("读书人 +关注"), rowTexts(page, followers))
        // Following back from the followers page makes the relation mutual again.
        row(page, followers, 0).findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { rowTexts(page, followers) == listOf("读书人 互相关注") })

        // Tapping a follower's row opens that user's profile with the user's id as the "id" extra.
        row(page, followers, 0).performClick()
        val profile = lastStarted()
        assertEquals(UserInfoActivity::class.java.name, profile.component!!.className)
        assertEquals("u-0002", profile.getStringExtra("id"))
    }

    @Test
    fun U48_messages() {
        login("u-0001")
        val intent = fromUserTab { it.myMessage }
        val inbox = start(MessageListActivity::class.java, intent)
        val fragment = fragment(inbox, SystemInformationListFragment::class.java)
        val list = fragment.mViewBinding.recyclerView
        settle(inbox, list)
        // The inbox starts with three notices, two of them unread; the shown R.id.view in a row is
        // its unread dot.
        assertEquals(3, rowTexts(inbox, list).size)
        assertTrue(fragment.mViewBinding.allRead.isShown)
        assertEquals(2, unreadDots(inbox, list))
        // Marking all read shows a toast; once the list reloads, no dots remain and the button is
        // hidden.
        fragment.mViewBinding.allRead.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "已全部标为已读" })
        settle(inbox, list)
        assertEquals(0, unreadDots(inbox, list))
        assertFalse(fragment.mViewBinding.allRead.isShown)

        // The notice is found by its title, so the test does not depend on the order of the rows.
        val welcome = rowTexts(inbox, list).indexOfFirst { it.startsWith("欢迎使用") }
        row(inbox, list, welcome).performClick()
        // The notice opens for a result, so that deleting it can make the inbox reload.
        val open = shadowOf(inbox).nextStartedActivityForResult
        val notice = start(SystemInformationDetailsActivity::class.java, open.intent)
        assertTrue(idleUntil { notice.mViewBinding.title.text.toString() == "欢迎使用" })
        notice.mViewBinding.delete.performClick()
        confirm("确定要删除吗？")
        assertTrue(idleUntil { notice.isFinishing })
        // The detail's result code is passed back by hand; after idling, the inbox no longer lists
        // the deleted notice.
        shadowOf(inbox).receiveResult(open.intent, shadowOf(notice).resultCode, null)
        idle()
        assertTrue(rowTexts(inbox, list).none { it.startsWith("欢迎使用") })

        // A purchase notice opens the purchase record with the order id as the "id" extra.
        row(inbox, list, rowTexts(inbox, list).indexOfFirst { it.startsWith("购书成功") }).performClick()
        val pay = lastStarted()
        assertEquals(RecordByBuyDetailsActivity::class.java.name, pay.component!!.className)
        assertEquals("o-0002", pay.getStringExtra("id"))
    }

    @Test
    fun U49_points() {
        login("u-0002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = userTab(main)
        // signState on the user tab opens the points screen.
        tab.signState.performClick()
        val points = start(PointsActivity::class.java, lastStarted())
        val page = points.mViewBinding
        // Four tasks load; task 0 is the daily sign-in, shown as not yet done (0/1).
        assertTrue(idleUntil { page.recyclerView.adapter?.itemCount == 4 })
        assertEquals("去签到", page.signIn.text.toString())
        assertEquals("每日签到(0/1)", taskTitle(points, 0))

        // Signing in completes the task, disables the button, starts a one-day streak, marks only
        // the first day of the streak and adds 5 points.
        page.signIn.performClick()
        assertTrue(idleUntil { taskTitle(points, 0) == "每日签到(1/1)" })
        assertEquals("已签到", page.signIn.text.toString())
        assertFalse(page.signIn.isEnabled)
        assertEquals("已连续签到1天", page.signDayContinuous.text.toString())
        assertTrue(page.success1.isShown && !page.success2.isShown)
        // The user tab's integral text must begin with the new total 5 and a line break, so the
        // tab reflects the same sign-in.
        assertTrue(idleUntil { tab.integral.text.startsWith("5\n") })

        // text_view1 in task row 1 leads to the new-book list.
        row(points, page.recyclerView, 1).findViewById<View>(R.id.text_view1).performClick()
        assertEquals(NewBookListActivity::class.java.name, lastStarted().component!!.className)

        page.pointsRules.performClick()
        val rules = start(PointsRoleActivity::class.java, lastStarted())
        // The rules list has six rows, with a heading for adding points at 0 and one for deducting
        // points at 3.
        assertTrue(idleUntil { listRows(rules).size == 6 })
        assertEquals("加分规则", listRows(rules)[0])
        assertEquals("扣分规则", listRows(rules)[3])

        page.pointsDetails.performClick()
        val history = start(PointsDetailsListActivity::class.java, lastStarted())
        // The history has three entries; the first is the sign-in just made, worth +5.
        assertTrue(idleUntil { listRows(history).size == 3 })
        assertTrue(listRows(history)[0].startsWith("每日签到") && listRows(history)[0].endsWith("+5"))
    }

    @Test
    fun loggedOutHallAsksForLoginAndReviewsNeedText() {
        // No login is written, so the hall is browsed as a guest; Robolectric starts each test
        // with a fresh application and empty preferences.
        val hall = Robolectric.buildActivity(CollectBookActivity::class.java).setup().get()
        val list = fragmentList(hall, CollectBookHallListFragment::class.java)
        settle(hall, list)
        // As a guest, tapping follow opens LoginActivity instead of following.
        row(hall, list, 0).findViewById<View>(R.id.focus_on).performClick()
        assertEquals(LoginActivity::class.java.name, lastStarted().component!!.className)
        hall.mViewBinding.flMyFocus.performClick()
        val follows = fragmentList(hall, FocusOnMyBookListFragment::class.java)
        // The follows tab shows a login prompt instead of rows; its text is searched from the
        // list's grandparent, above the SwipeRefreshLayout.
        assertTrue(idleUntil { "请先登录" in screenTexts(follows.parent.parent as View) })

        login("u-0002")
        // The detail is opened directly by book id.
        val detail = start(CollectBookDetailActivity::class.java, Intent().putExtra("id", "sb-1001"))
        assertTrue(idleUntil { detail.mViewBinding.bookName.text.toString() == "活着" })
        // This book shows no review section.
        assertFalse(detail.mViewBinding.clReview.isShown)
        detail.mViewBinding.writeBookReview.performClick()
        // Whitespace alone counts as empty: a toast says so and the pop-up stays open for another
        // try.
        comment("   ")
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }

    @Test
    fun ownRowsHaveNoFollowButtonAndLikesToggle() {
        login("u-0002")
        val hall = Robolectric.buildActivity(CollectBookActivity::class.java).setup().get()
        val list = fragmentList(hall, CollectBookHallListFragment::class.java)
        settle(hall, list)
        // u-0002 appears in the hall as 读书人, and on its own row the follow button is hidden.
        val own = rowTexts(hall, list).indexOfFirst { it.startsWith("读书人") }
        assertFalse(row(hall, list, own).findViewById<View>(R.id.focus_on).isShown)

        // The thread is opened directly with the book id and the comment's com_guid.
        val thread = start(CollectBookCommentListDetailsActivity::class.java,
            Intent().putExtra("id", "sb-2001").putExtra("com_guid", "cm-0003"))
        settle(thread, thread.mViewBinding.recyclerView)
        // The count is read first so the toggle is checked against it: one tap adds 1 and a second
        // tap takes it back.
        val before = thread.mViewBinding.likeNumber.text.toString().toInt()
        thread.mViewBinding.likeNumber.performClick()
        assertTrue(idleUntil { thread.mViewBinding.likeNumber.text.toString() == "${before + 1}" })
        thread.mViewBinding.likeNumber.performClick()
        assertTrue(idleUntil { thread.mViewBinding.likeNumber.text.toString() == "$before" })
    }

    @Test
    fun addingABookChecksTheCodeNameAndType() {
        login("u-0003")
        // An Intent with no id extra opens the logged-in user's own shelf.
        val shelf = start(UserInfoActivity::class.java, Intent())
        assertTrue(idleUntil { shelf.mViewBinding.userName.text.toString() == "取书人" })
        // u-0003 has no lists yet, so haveData is shown; it is hidden again once a list exists.
        assertTrue(shelf.mViewBinding.haveData.isShown)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A QR code is scanned first: the shelf rejects anything but an ISBN with a toast and
        // opens no form.
        System.setProperty(CustomCaptureActivity.FRAME_PROPERTY, barcode(QRCodeWriter(), BarcodeFormat.QR_CODE, "hello"))
        shelf.mViewBinding.scan.performClick()
        idle()
        var scan = shadowOf(shelf).nextStartedActivityForResult
        var capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, scan.intent).setup().get()
        shadowOf(shelf).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        assertEquals("请扫描书籍ISBN码", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(shelf).nextStartedActivityForResult)

        // Then comes an ISBN with no book behind it: the form opens with only the code filled in
        // and the name field enabled for typing.
        System.setProperty(CustomCaptureActivity.FRAME_PROPERTY, barcode(EAN13Writer(), BarcodeFormat.EAN_13, "9787111111115"))
        shelf.mViewBinding.scan.performClick()
        idle()
        scan = shadowOf(shelf).nextStartedActivityForResult
        capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, scan.intent).setup().get()
        shadowOf(shelf).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        val add = shadowOf(shelf).nextStartedActivityForResult
        val form = start(AddBookActivity::class.java, add.intent)
        assertTrue(idleUntil { form.mViewBinding.bookIsbnValue.text.toString() == "9787111111115" })
        assertTrue(form.mViewBinding.bookNameValue.isEnabled)
        // Submit is refused while the name is empty, and again once the name is set but no type is
        // chosen.
        form.mViewBinding.submit.performClick()
        assertFalse(form.isFinishing)
        form.mViewBinding.bookNameValue.setText("无名之书")
        form.mViewBinding.submit.performClick()
        assertFalse(form.isFinishing)
        // The type comes from an options picker shown in a dialog; its first NumberPicker is set
        // to index 1 and its last button confirms, giving 历史.
        form.mViewBinding.bookTypeValue.performClick()
        assertTrue(idleUntil { form.optionsPickerView != null })
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        views(picker).filterIsInstance<NumberPicker>().first().value = 1
        views(picker).filterIsInstance<Button>().last().performClick()
        assertEquals("历史", form.mViewBinding.bookTypeValue.text.toString())
        form.mViewBinding.submit.performClick()
        assertTrue(form.isFinishing)
        // Once the result is handed back, the shelf holds one history list with one book, and
        // haveData is hidden.
        shadowOf(shelf).receiveResult(add.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(idleUntil { rowTexts(shelf, shelf.mViewBinding.recyclerView1) == listOf("1 历史") })
        assertFalse(shelf.mViewBinding.haveData.isShown)
    }

    @Test
    fun reviewAndLikeTabsShowOthersOnMyReviews() {
        login("u-0001")
        val inbox = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        // flReview lists what others wrote on this user's reviews, such as replies.
        inbox.mViewBinding.flReview.performClick()
        val reviews = fragmentList(inbox, MyBookReviewOrLikeListFragment::class.java)
        settle(inbox, reviews)
        assertTrue(rowTexts(inbox, reviews).any { "回复@小书虫：我也是" in it })
        inbox.mViewBinding.flLike.performClick()
        // Both tabs use MyBookReviewOrLikeListFragment, so the wait is for the one whose KYE
        // argument is "2" before its list is read.
        assertTrue(idleUntil { fragment(inbox, MyBookReviewOrLikeListFragment::class.java).arguments?.getString(ViewPagerAdapter.KYE) == "2" })
        val likeList = fragmentList(inbox, MyBookReviewOrLikeListFragment::class.java)
        settle(inbox, likeList)
        // A like row starts with the liker's name and carries the like notice.
        assertTrue(rowTexts(inbox, likeList).any { it.startsWith("读书人") && "赞了这条评论" in it })
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun login(guid: String, nickname: String = "") {
        // commit() writes synchronously, so the activity built next already sees the login; mppaua
        // set to true also keeps the agreement dialog of StartPathTest from showing.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE).edit()
            .putBoolean("isLogin", true).putString("userId", guid).putBoolean("realName", true).putString("Nickname", nickname)
            .putString("AgainLogin", "2").putBoolean("mppaua", true).commit()
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(RuntimeEnvironment.getApplication().mainLooper).idle()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // An intent with no component passes as it is, while one that names a component must name
        // cls.
        assertEquals(cls.name, intent.component?.className ?: cls.name)
        // setClass points the intent at cls within the app, and setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()
    }

    /** Types the text into the comment pop-up and taps send. */
    private fun comment(text: String) {
        // This is the latest pop-up the application showed, so comment must follow the tap that
        // opened it.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<TextView>(R.id.edit_comment).setText(text)
        popup.contentView.findViewById<View>(R.id.radio_send).performClick()
    }

    private fun confirm(message: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // The message is checked before yes is tapped, so an unexpected dialog fails the test
        // instead of being confirmed.
        assertEquals(message, dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
    }

    /** A PNG of the code, as the camera would see it; its path. */
    private fun barcode(writer: Writer, format: BarcodeFormat, text: String): String {
        // The size is only requested; the returned matrix sets the image size, with set modules
        // drawn black and all others white.
        val matrix = writer.encode(text, format, 400, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
        }
        // The PNG goes to a temp file; tests store its path under
        // CustomCaptureActivity.FRAME_PROPERTY.
        val file = File.createTempFile("frame", ".png")
        ImageIO.write(image, "png", file)
        return file.path
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of each shown row of the list (without the load-more footer). */
    private fun listRows(activity: BaseListActivity<*, *, *>): List<String> = rowTexts(activity, activity.getRecyclerView())

    /**
     * The text_view of the task at that position in the points list.
     */
    private fun taskTitle(points: PointsActivity, position: Int): String =
        row(points, points.mViewBinding.recyclerView, position).findViewById<TextView>(R.id.text_view).text.toString()

    private fun unreadDots(activity: Activity, list: RecyclerView): Int =
        (0 until list.adapter!!.itemCount).count { row(activity, list, it).findViewById<View>(R.id.view)?.isShown == true }

    /** Waits until the list's refresh and its paging have finished (the last page was empty). */
    private fun settle(activity: Activity, list: RecyclerView) {
        // The polled condition re-runs relayout each time, so rows are laid out from the adapter's
        // latest data.
        assertTrue(idleUntil {
            relayout(activity)
            // The list's parent is cast to SwipeRefreshLayout, so only lists placed directly in
            // one can be passed here.
            val refreshing = (list.parent as SwipeRefreshLayout).isRefreshing
            val adapter: BaseQuickAdapter<*, *> = list.adapter as BaseQuickAdapter<*, *>
            // An adapter without LoadMoreModule counts as fully paged at once.
            val paged = adapter !is LoadMoreModule || adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
            paged && !refreshing
        })
    }
}
