/*
 * Robolectric tests for the reading and social features: downloading and reading an e-book, the
 * library page with following, booklists and ISBN scanning, book details with collect, comment,
 * like and reply, the message centre, follow lists, and daily sign-in. Each test logs a user in
 * through UserHelper, builds an activity with Robolectric, clicks views and waits with idleUntil
 * until server replies show up as texts, rows, dialogs or toasts. Started activities are read from
 * the shadow's recorded intents and built by hand. Confirm dialogs are reached through question(),
 * and popups through topWindow(). Some tests set up follow relations by posting forms before
 * anyone logs in.
 */
package com.rallemex.sharebooks

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.operation.ui.epubbook.BookDownListActivity
import com.rallemex.sharebooks.operation.ui.epubbook.BookDownListFragment
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.operation.ui.home.IntegralActivity
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookListByTypeActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectListActivity
import com.rallemex.sharebooks.operation.ui.collect.BookCommentFragment
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageCommentFragment
import com.rallemex.sharebooks.operation.ui.msg.MessageDetailsActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageFragment
import android.app.Activity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.epubread.EpubReadActivity
import android.graphics.drawable.ColorDrawable
import android.support.v4.view.ViewPager
import android.webkit.WebView
import android.widget.SeekBar
import com.rallemex.sharebooks.util.downepub.DownloadHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReadSocialJobsTest {

    /**
     * DownloadHelper is a singleton that outlives each test's application. Its private dbHolder is
     * set to null and its tasks map is emptied by reflection. Otherwise a task from an earlier
     * test could still be listed, or the database handle could belong to a previous application.
     */
    @Before
    fun server() {
        TestServer.server
        // The download manager is a singleton: drop the previous test's database handle and tasks.
        DownloadHelper::class.java.getDeclaredField("dbHolder").apply { isAccessible = true }.set(DownloadHelper.getInstance(), null)
        (DownloadHelper::class.java.getDeclaredField("tasks").apply { isAccessible = true }.get(DownloadHelper.getInstance()) as MutableMap<*, *>).clear()
    }

    /** Runs half a second of animation frames of the view (a sliding drawer settles in them). */
    private fun frames(view: View) = repeat(30) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        view.computeScroll()
    }

    /**
     * The other_user_guid extra picks whose library is shown. When it is the logged-in user, the
     * page shows the owner's view with edit and "我收藏" texts; for another user, it shows "TA收藏" and
     * a follow button.
     */
    private fun libraryPage(user: String): OtherUseInfoActivity = Robolectric.buildActivity(OtherUseInfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OtherUseInfoActivity::class.java).putExtra("other_user_guid", user)).setup().get()


    /** The question that shows. */
    private fun question() = shownDialog { it.findViewById<View>(R.id.radio_dialog_yes) != null }

    /**
     * Clicks the confirm button without idling, so callers wait afterwards. It throws when no
     * question is showing.
     */
    private fun yes() = question()!!.findViewById<View>(R.id.radio_dialog_yes).performClick()

    /**
     * Returns the first attached fragment of the type that passes which. It throws
     * NoSuchElementException when none does, for example before the activity has added it.
     */
    private fun <T : android.support.v4.app.Fragment> fragment(activity: FragmentActivity, type: Class<T>, which: (T) -> Boolean = { true }): T =
        activity.supportFragmentManager.fragments.filterIsInstance(type).first(which)

    /**
     * The e-book is picked by the epubbookid extra.
     */
    private fun ebookPage(id: String): BookEpubDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookEpubDetailsActivity::class.java).putExtra("epubbookid", id)
        return Robolectric.buildActivity(BookEpubDetailsActivity::class.java, intent).setup().get()
    }

    /** Downloads the e-book from its details page and answers the download centre it offers. */
    private fun download(page: BookEpubDetailsActivity): BookDownListActivity {
        val button = page.findViewById<TextView>(R.id.radio_ok)
        assertTrue(idleUntil { button.isShown && button.text == "下载" })
        button.performClick()
        assertTrue(idleUntil { question() != null })
        yes()
        assertTrue(idleUntil { ShadowToast.showedToast("加入下载列表") })
        yes()
        val center = shadowOf(page).nextStartedActivity
        assertEquals(BookDownListActivity::class.java.name, center.component!!.className)
        return Robolectric.buildActivity(BookDownListActivity::class.java, center).setup().get()
    }

    @Test
    fun S45_downloadEpubAndManageDownloads() {
        UserHelper().login("u-0004", "周读", true, "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        val page = ebookPage("e-0003")
        val center = download(page)
        assertTrue(screenTexts(center).containsAll(listOf("下载中心", "正在下载", "下载历史")))
        // The history tab is the BookDownListFragment whose TAG equals COMPLETE. The other
        // instance holds running downloads.
        val history = fragment(center, BookDownListFragment::class.java) { it.TAG == BookDownListFragment.COMPLETE }
        val list = history.view!!.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(list).containsAll(listOf("水浒传", "施耐庵", "开始阅读", "下载完成")) })
        // The details page now offers reading.
        assertTrue(idleUntil { page.findViewById<TextView>(R.id.radio_ok).text == "开始阅读" })

        // Long-press the record -> confirm -> the history is empty.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itme_conent).performLongClick()
        assertEquals("你确定要删除本条记录吗?", question()!!.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        yes()
        assertTrue(idleUntil { !rows(list).contains("水浒传") })
    }

    @Test
    fun S46_readEpub() {
        UserHelper().login("u-0004", "周读", true, "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        val page = ebookPage("e-0001")
        download(page)
        val read = page.findViewById<TextView>(R.id.radio_ok)
        assertTrue(idleUntil { read.text == "开始阅读" })
        Thread.sleep(1100)
        read.performClick()
        yes()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(EpubReadActivity::class.java.name, open.component!!.className)
        val readerRun = Robolectric.buildActivity(EpubReadActivity::class.java, open).setup()
        val reader = readerRun.get()
        val pager = reader.findViewById<ViewPager>(R.id.epubViewPager)
        // Returns the URL last loaded into the current chapter fragment's WebView, or null while
        // the adapter, fragment or view is not ready. Only the ending is compared, so the download
        // folder does not matter.
        fun shown(): String? = (pager.adapter as? com.rallemex.sharebooks.operation.adapter.EPubReaderAdapter)?.fragment?.view
            ?.findViewById<WebView>(R.id.contentWebView)?.let { shadowOf(it).lastLoadedUrl }
        assertTrue(idleUntil { reader.findViewById<TextView>(R.id.titles).text == "红楼梦" && shown()?.endsWith("/OEBPS/ch1.html") == true })

        // Table of contents: the chapters, nested; the next chapter.
        reader.findViewById<View>(R.id.catalog).performClick()
        val toc = reader.findViewById<ViewPager>(R.id.view_pager)
        // The click opens the drawer, but it only slides into place while frames run.
        frames(reader.findViewById(R.id.drawer_layout))
        assertTrue(idleUntil { screenTexts(toc).containsAll(listOf("第一卷", "第一回 甄士隐梦幻识通灵", "第二回 贾夫人仙逝扬州城", "第二卷")) })
        // next_page moves the reader pager to item 1, the file that follows the first chapter.
        reader.findViewById<View>(R.id.next_page).performClick()
        assertTrue(idleUntil { pager.currentItem == 1 && shown()?.endsWith("/OEBPS/ch1-1.html") == true })

        // Font size: dragging the bar to 80 gives 130%; background: yellow.
        val size = reader.findViewById<SeekBar>(R.id.seek_bar_text_size)
        // The seek bar's listener is called directly with progress 80, first as a change and then
        // as the end of a drag, as a real drag would send both.
        shadowOf(size).onSeekBarChangeListener.onProgressChanged(size, 80, true)
        shadowOf(size).onSeekBarChangeListener.onStopTrackingTouch(size)
        val chapter = (pager.adapter as com.rallemex.sharebooks.operation.adapter.EPubReaderAdapter).fragment
        assertTrue(idleUntil { chapter.view!!.findViewById<WebView>(R.id.contentWebView).settings.textZoom == 130 })
        reader.findViewById<View>(R.id.yellow).performClick()
        assertTrue(idleUntil { (chapter.view!!.background as ColorDrawable).color == 0xFFFFF2E2.toInt() })

        // Leave; Home's ring shows the progress (chapter 2 of 4) and reopens there.
        readerRun.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_home).performClick()
        // Pager item 1 out of four chapters is shown as 1 / 4 = 25.0%.
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.text_rpogress).let { it.isShown && it.text == "25.0%" } })
        main.findViewById<View>(R.id.rl_round_rpogress).performClick()
        val again = shadowOf(main).nextStartedActivity
        // The reopen intent carries the book id under the name extra. The reader built from it
        // must start again at item 1, not at the first chapter.
        assertEquals("e-0001", again.getStringExtra("name"))
        val back = Robolectric.buildActivity(EpubReadActivity::class.java, again).setup().get()
        val backPager = back.findViewById<ViewPager>(R.id.epubViewPager)
        assertTrue(idleUntil { backPager.currentItem == 1 })
    }

    @Test
    fun S48_libraryPageAndProfile() {
        UserHelper().login("u-0001", "小书虫", true, "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_mine).performClick()
        main.findViewById<View>(R.id.use_img).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("u-0001", intent.getStringExtra("other_user_guid"))
        // Own page: profile and booklists by category.
        val own = Robolectric.buildActivity(OtherUseInfoActivity::class.java, intent).setup().get()
        val shelves = own.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(shelves).containsAll(listOf("小说", "（1）", "活着", "历史", "万历十五年")) })
        assertTrue(idleUntil { screenTexts(own).containsAll(listOf("小书虫", "编辑资料", "开卷有益", "浙江省 杭州市", "积分", "我收藏的所有书籍")) })
        own.findViewById<View>(R.id.share_book_list).performClick()
        // No messaging app is installed under Robolectric, so sharing the booklist only brings up
        // a toast.
        assertEquals("你还未安装微信应用", ShadowToast.getTextOfLatestToast())
        assertTrue(rows(shelves).contains("小说")) // laid out again: a later reply may have reset the rows
        // look_all on the first category row opens CollectBookListByTypeActivity. It lists only
        // that category's books, with the category title prefixed by a letter.
        shelves.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.look_all).performClick()
        val byType = Robolectric.buildActivity(CollectBookListByTypeActivity::class.java, shadowOf(own).nextStartedActivity).setup().get()
        val books = byType.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(books).contains("活着") && !rows(books).contains("万历十五年") })
        assertTrue(screenTexts(byType).contains("I 小说"))

        // Another user follows: "加关注" -> "已关注", the follower count goes up; and unfollows.
        UserHelper().login("u-0602", "来访书友", true, "")
        val page = libraryPage("u-0001")
        val submit = page.findViewById<TextView>(R.id.submit)
        val fans = page.findViewById<TextView>(R.id.coll_to_use_num)
        assertTrue(idleUntil { submit.text == "加关注" && fans.text.isNotEmpty() && screenTexts(page).contains("TA收藏的所有书籍") })
        // The starting count is read only after the page has loaded. The +1 and the return to it
        // are then compared against the server's own figure.
        val before = fans.text.toString().toInt()
        submit.performClick()
        assertTrue(idleUntil { submit.text == "已关注" && fans.text == "${before + 1}" })
        Thread.sleep(1100)
        submit.performClick()
        assertTrue(idleUntil { submit.text == "加关注" && fans.text == "$before" })

        // Search their books: 活着.
        page.findViewById<View>(R.id.search_button).performClick()
        val search = shadowOf(page).nextStartedActivity
        // The search is started with type 3. Its answer is fed back as the data extra, and the
        // page then opens CollectListActivity with the matching books.
        assertEquals("3", search.getStringExtra("type"))
        shadowOf(page).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("data", "活着"))
        val found = Robolectric.buildActivity(CollectListActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(found).contains("活着") })
        assertTrue(!screenTexts(found).contains("万历十五年"))
    }

    @Test
    fun followPopupUnfollowsAndRemovesFollowers() {
        // 书房主人 and 来访书友 follow each other; on 来访书友's page the popup offers both actions.
        postForm("port/libCenter/attention", "user_guid" to "u-0601", "other_user_guid" to "u-0602")
        postForm("port/libCenter/attention", "user_guid" to "u-0602", "other_user_guid" to "u-0601")
        UserHelper().login("u-0601", "书房主人", true, "")
        val page = libraryPage("u-0602")
        val submit = page.findViewById<TextView>(R.id.submit)
        assertTrue(idleUntil { submit.text == "相互关注" && page.findViewById<TextView>(R.id.use_to_coll_num).text == "1" })
        page.findViewById<View>(R.id.img_more_button).performClick()
        assertTrue(screenTexts(topWindow()).containsAll(listOf("取消关注", "移除粉丝")))
        topWindow().findViewById<View>(R.id.txt_1).performClick()
        assertTrue(idleUntil { submit.text == "已关注" && page.findViewById<TextView>(R.id.use_to_coll_num).text == "0" })
        // Now only following: the popup offers 取消关注 alone.
        Thread.sleep(1100)
        page.findViewById<View>(R.id.img_more_button).performClick()
        // Comparing the whole list checks both the order and that no other option is offered.
        assertEquals(listOf("取消关注", "取消"), screenTexts(topWindow()))
        topWindow().findViewById<View>(R.id.txt_0).performClick()
        assertTrue(idleUntil { submit.text == "加关注" })
    }

    @Test
    fun S49_addBooksByIsbnAndDelete() {
        UserHelper().login("u-0603", "扫码藏书人", true, "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        val page = libraryPage("u-0603")
        val shelves = page.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { screenTexts(page).contains("我收藏的所有书籍") })
        page.findViewById<View>(R.id.scan_button).performClick()
        val forScan = shadowOf(page).nextStartedActivity
        assertEquals("library", forScan.getStringExtra("type"))

        // A known ISBN fills the form; saving puts the book on the shelf.
        val add = addedBook(scanBook(forScan, "9787544253994"))
        assertEquals("百年孤独", add.findViewById<EditText>(R.id.book_name).text.toString())
        assertEquals("小说", add.findViewById<TextView>(R.id.type_name).text.toString())
        add.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "加入成功" })
        assertTrue(idleUntil { rows(shelves).containsAll(listOf("小说", "百年孤独")) })

        // An unknown ISBN offers the form by hand.
        val unknown = scanBook(forScan, "9787111111111")
        assertTrue(idleUntil { question()?.findViewById<TextView>(R.id.txt_common_dialog) != null })
        assertEquals("未找到该书籍，是否手动录入", question()!!.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        yes()
        val manual = addedBook(unknown)
        manual.findViewById<EditText>(R.id.book_name).setText("山居笔记")
        chooseType(manual, "散文")
        manual.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { rows(shelves).containsAll(listOf("散文", "山居笔记")) })

        // Delete mode: select the 散文 list -> delete -> only 小说 is left.
        page.findViewById<View>(R.id.delete).performClick()
        assertTrue(rows(shelves).contains("选择"))
        // Adapter position 1 is the second list, the one just added. With it selected, the footer
        // counts one list and one book.
        shelves.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.book_read).performClick()
        assertEquals("共1个书单 1本书籍", page.findViewById<TextView>(R.id.all_book_num).text.toString())
        page.findViewById<View>(R.id.delete_submit).performClick()
        assertEquals("你确定要删除所选书籍吗?", question()!!.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        yes()
        // The remaining book is checked as well, so an emptied shelf would not pass.
        assertTrue(idleUntil { !rows(shelves).contains("山居笔记") && rows(shelves).contains("百年孤独") })
    }

    /** Writes [text] into the comment popup shown last and sends it. */
    private fun comment(text: String) {
        val popup = topWindow()
        popup.findViewById<EditText>(R.id.edit_comment).setText(text)
        popup.findViewById<View>(R.id.radio_comment).performClick()
    }

    @Test
    fun S50_bookDetailsCollectCommentLikeReply() {
        UserHelper().login("u-0603", "扫码藏书人", true, "")
        val page = libraryPage("u-0001")
        val shelves = page.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(shelves).contains("活着") })
        val covers = shelves.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        covers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.book_item).performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("sb-1001", intent.getStringExtra("bookid"))
        val book = Robolectric.buildActivity(CollectBookDetailsActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screenTexts(book).containsAll(listOf("活着", "余华", "作家出版社", "作品简介", "详情", "评论")) })

        // Collect.
        val coll = book.findViewById<TextView>(R.id.coll)
        assertEquals("收藏", coll.text.toString())
        coll.performClick()
        assertTrue(idleUntil { coll.text == "已收藏" })

        // Comment -> it shows under 评论; like -> 1; reply -> one reply.
        book.findViewById<View>(R.id.pl).performClick()
        comment("推荐")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "评论成功" })
        // currentItem 2 is the third page of the details pager, the comments page.
        assertEquals(2, book.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val list = fragment(book, BookCommentFragment::class.java).view!!.findViewById<RecyclerView>(R.id.rec_content)
        // A row's first three texts are the author, the comment and the like count.
        assertTrue(idleUntil { rows(list).take(3) == listOf("扫码藏书人", "推荐", "0") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.is_like).performClick()
        assertTrue(idleUntil { rows(list).take(3) == listOf("扫码藏书人", "推荐", "1") })
        // Clicking a comment opens the reply popup, whose hint addresses the comment's author.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itme_conent).performClick()
        assertEquals("@扫码藏书人:", topWindow().findViewById<EditText>(R.id.edit_comment).hint.toString())
        comment("同感")
        assertTrue(idleUntil { rows(list).contains("全部1条回复>>") })
    }

    @Test
    fun S53_myMessages() {
        UserHelper().login("u-0604", "收信书友", true, "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_mine).performClick()
        main.findViewById<View>(R.id.image_msg).performClick()
        val messages = Robolectric.buildActivity(MessageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val system = fragment(messages, MessageFragment::class.java).view!!.findViewById<RecyclerView>(R.id.rec_content)
        // Counts visible dots over every adapter item. Each item must be laid out, or
        // findViewHolderForAdapterPosition returns null and the count throws.
        fun dots() = (0 until (system.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size).count {
            system.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.channel_dot).visibility == View.VISIBLE }
        assertTrue(idleUntil { rows(system).containsAll(listOf("购书成功", "积分到账")) })
        assertEquals("消息中心", messages.findViewById<TextView>(R.id.txt_bar_title).text.toString())
        // The first row's texts come in order: time, body, title.
        assertEquals(listOf("2024-03-07 09:00:00", "您购买的《围城》已支付成功。", "购书成功"), rows(system).take(3))
        assertEquals(2, dots())
        assertEquals(View.VISIBLE, messages.findViewById<View>(R.id.view_sys).visibility)

        // 全部已读 -> no dots.
        messages.findViewById<View>(R.id.radio_ok).performClick()
        // view_sys is the system tab's unread mark. It is expected to be GONE once everything is
        // read.
        assertTrue(idleUntil { rows(system).isNotEmpty() && dots() == 0 && messages.findViewById<View>(R.id.view_sys).visibility == View.GONE })

        // A PAY message opens the bought book; a system message its details, deleted there.
        system.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_warmhand).performClick()
        val pay = shadowOf(messages).nextStartedActivity
        assertEquals("com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookDetailsActivity", pay.component!!.className)
        assertEquals("o-0002", pay.getStringExtra("guid"))
        // Position 1 is the system message. Deleting it on the details page finishes that page and
        // removes the row from the list.
        system.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_warmhand).performClick()
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, shadowOf(messages).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(details).containsAll(listOf("消息详情", "积分到账", "签到积分已到账。")) })
        details.findViewById<View>(R.id.radio_ok).performClick()
        yes()
        assertTrue(idleUntil { details.isFinishing && !rows(system).contains("积分到账") })

        // Long-press -> delete.
        system.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_warmhand).performLongClick()
        assertEquals("您确定要删除该记录吗?", question()!!.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        yes()
        assertTrue(idleUntil { !rows(system).contains("购书成功") })

        // Comments on my books (reply; open the book) and likes of my comments.
        val pages = messages.supportFragmentManager.fragments.filterIsInstance<MessageCommentFragment>()
        // The comment and like pages are both MessageCommentFragment, told apart by type. single
        // fails if either type appears twice.
        val comments = pages.single { it.type == "comment" }.view!!.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(comments).containsAll(listOf("来访书友", "文笔真好")) })
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_warmhand).performClick()
        assertEquals("sb-2003", shadowOf(messages).nextStartedActivity.getStringExtra("bookid"))
        // view_comment opens the reply popup addressed to the commenter. A sent reply is confirmed
        // by a toast.
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_comment).performClick()
        assertEquals("@来访书友:", topWindow().findViewById<EditText>(R.id.edit_comment).hint.toString())
        comment("谢谢")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "回复成功" })
        val likes = pages.single { it.type == "good" }.view!!.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(likes).containsAll(listOf("来访书友", "值得一读", "赞了你的评论")) })
    }

    @Test
    fun followListRowPopupUnfollows() {
        postForm("port/libCenter/attention", "user_guid" to "u-0602", "other_user_guid" to "u-0601")
        UserHelper().login("u-0602", "来访书友", true, "")
        val following = Robolectric.buildActivity(FollowListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FollowListActivity::class.java).putExtra("type", "use_to_coll")).setup().get()
        val list = following.findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(list).contains("书房主人") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mTxtAtten).performClick()
        assertEquals(listOf("取消关注", "取消"), screenTexts(topWindow()))
        topWindow().findViewById<View>(R.id.txt_0).performClick()
        assertTrue(idleUntil { !rows(list).contains("书房主人") })
    }

    @Test
    fun signedDaysAreMarked() {
        UserHelper().login("u-0604", "收信书友", true, "")
        val points = Robolectric.buildActivity(IntegralActivity::class.java).setup().get()
        val first = points.findViewById<View>(R.id.item_one).findViewById<TextView>(R.id.sign_number)
        assertTrue(idleUntil { points.findViewById<TextView>(R.id.submit).text == "立即签到" })
        assertEquals("1", first.text.toString())
        points.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { first.text == "签" })
    }
}
