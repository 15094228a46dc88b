/*
 * Robolectric tests of the home feed and the screens reached from it: new books, articles,
 * e-books, the collectors' hall, points and follows. Each test runs against the test server read
 * in @Before. Some tests first set server state with postForm and then open screens that must show
 * it. Screens are built from the intents their parent recorded, results from other screens are
 * delivered with receiveResult, and every wait on a server reply is an asserted idleUntil over the
 * texts that screenTexts or rows gathers.
 */
package com.rallemex.sharebooks

import android.support.v7.widget.RecyclerView
import android.view.View
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.operation.ui.newbook.NewBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.newbook.NewBookListActivity
import android.widget.PopupWindow
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListActivity
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListDetailsActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.rx.RxBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.rallemex.sharebooks.operation.ui.epubbook.EpubHomeEpubHomeActivity
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import android.content.Intent
import android.app.Activity
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.operation.ui.home.IntegralActivity
import com.rallemex.sharebooks.operation.ui.home.IntegralRoleActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectHomeActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeSocialJobsTest {

    /**
     * The value is discarded; the property is read so it is initialised before any screen sends a
     * request.
     */
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Opens the home page and waits for a known feed book, so callers start from a loaded feed.
     */
    private fun homeTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_home).performClick()
        assertTrue(idleUntil { screenTexts(main).contains("红楼梦") })
        return main
    }

    /**
     * rows is called for its effect on the list before the lookup; the holder's !! throws if the
     * row at that position is not laid out.
     */
    private fun clickItem(list: RecyclerView, position: Int, id: Int) {
        rows(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    @Test
    fun S40_browseHomeFeed() {
        val main = homeTab()
        val texts = screenTexts(main)
        // "查看全部4本>" carries a count, so adding a book to the feed's data changes the expected
        // text.
        assertTrue(texts.containsAll(listOf("悦读阅享读", "红楼梦", "西游记", "查看全部4本>", "平凡的世界", "春日读书札记", "一座城市的书房")))
    }

    @Test
    fun S41_browseNewBooks() {
        val main = homeTab()
        main.findViewById<View>(R.id.look_more_new_book).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewBookListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(NewBookListActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screenTexts(list).contains("人类简史") })
        // Position 1 is the second new book, whose guid the started intent must carry.
        clickItem(list.findViewById(R.id.rec_content), 1, R.id.book_read)
        val details = shadowOf(list).nextStartedActivity
        assertEquals("nb-0002", details.getStringExtra("book_guid"))
        val page = Robolectric.buildActivity(NewBookDetailsActivity::class.java, details).setup().get()
        assertTrue(idleUntil { screenTexts(page).contains("作者：尤瓦尔·赫拉利") })
    }

    @Test
    fun S42_readAndShareArticle() {
        UserHelper().login("u-0004", "周读", true, "")
        val main = homeTab()
        main.findViewById<View>(R.id.look_more_read_find).performClick()
        val list = Robolectric.buildActivity(SelectedStringListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(list).contains("一座城市的书房") })
        clickItem(list.findViewById(R.id.rec_content), 1, R.id.book_read)
        val details = shadowOf(list).nextStartedActivity
        assertEquals(SelectedStringListDetailsActivity::class.java.name, details.component!!.className)
        val page = Robolectric.buildActivity(SelectedStringListDetailsActivity::class.java, details).setup().get()
        assertTrue(idleUntil { screenTexts(page).contains("一座城市的书房") })
        assertTrue(screenTexts(page).any { it.startsWith("浏览量：") })

        // Share to WeChat: without the app a toast says so; with it the share scores (RxBus 15).
        val events = ArrayList<Int>()
        RxBus.getDefault().toObservable(RxMessageObject::class.java).subscribe { events.add(it.type) }
        page.findViewById<View>(R.id.radio_image).performClick()
        // The share popup is read from a private field by reflection, so renaming that field
        // breaks this test.
        val popup = page.javaClass.getDeclaredField("popwindow").apply { isAccessible = true }.get(page) as PopupWindow
        popup.contentView.findViewById<View>(R.id.rb_weixin).performClick()
        assertEquals("你还未安装微信应用", ShadowToast.getTextOfLatestToast())
        // With the app reported as installed, the same tap shares; the pause lets the button
        // accept a second tap within its one-per-second limit.
        installApp("com.tencent.mm")
        Thread.sleep(1100)
        popup.contentView.findViewById<View>(R.id.rb_weixin).performClick()
        assertTrue(idleUntil { events.contains(15) })
    }

    @Test
    fun S43_eBookShelfAndFavourites() {
        UserHelper().login("u-0005", "周新书", true, "")
        // Puts two books on the user's shelf and marks the second as a favourite through the
        // server before the screen loads.
        postForm("port/ebook/getBookrack", "user_guid" to "u-0005", "ebook_guid" to "e-0001", "case_guid" to "")
        postForm("port/ebook/getBookrack", "user_guid" to "u-0005", "ebook_guid" to "e-0002", "case_guid" to "")
        postForm("port/ebook/ebookCollect", "user_guid" to "u-0005", "ebook_guid" to "e-0002", "type" to "collect", "case_guid" to "")
        val main = homeTab()
        main.findViewById<View>(R.id.rl_epub_book).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val home = Robolectric.buildActivity(EpubHomeEpubHomeActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screenTexts(home).containsAll(listOf("我的书架", "红楼梦", "西游记")) })

        // Shelf: long-press 红楼梦 (the earlier one, second) -> delete -> confirm -> gone.
        val shelf = home.findViewById<ViewPager>(R.id.view_pager).getChildAt(0).findViewById<RecyclerView>(R.id.rec_content)
        // Row 1 is the book added first, because the shelf lists the later one on top.
        row(shelf, 1).findViewById<View>(R.id.itme_conent).performLongClick()
        topWindow().findViewById<View>(R.id.delete).performClick()
        confirm("您确定要删除吗?")
        // Measuring and laying out on each poll makes the list bind the rows its adapter now holds
        // before the texts are read.
        assertTrue(idleUntil { shelf.measure(0, 0); shelf.layout(0, 0, 1080, 1920); screenTexts(shelf).let { !it.contains("红楼梦") && it.contains("西游记") } })

        // Favourites: 西游记 -> un-favourite -> gone.
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val collects = home.findViewById<ViewPager>(R.id.view_pager).getChildAt(1).findViewById<RecyclerView>(R.id.rec_content)
        // Settled: the reload that the shelf's change started has come back.
        val collectsRefresh = home.findViewById<ViewPager>(R.id.view_pager).getChildAt(1).findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // Waits until the favourites list has finished reloading, so the long-press is not made on
        // rows about to be replaced.
        assertTrue(idleUntil { screenTexts(collects).contains("西游记") && !collectsRefresh.isRefreshing })
        row(collects, 0).findViewById<View>(R.id.item).performLongClick()
        topWindow().findViewById<View>(R.id.collect).performClick()
        confirm("你确定要移除收藏吗？")
        assertTrue(idleUntil { collects.measure(0, 0); collects.layout(0, 0, 1080, 1920); !screenTexts(collects).contains("西游记") })
    }

    @Test
    fun S44_openEBookByQr() {
        // What the scanner passes on for a QR holding Constant.EBOOK.
        UserHelper().login("u-0004", "周读", true, "")
        // The token extra holds the QR's text as the scanner passes it on, and isshowcollkey YES
        // is set alongside it.
        val intent = Intent(RuntimeEnvironment.getApplication(), BookEpubDetailsActivity::class.java)
            .putExtra("token", "https://x.example/e?ebook=EBOOK-e-0001&c=1").putExtra("isshowcollkey", "YES")
        val page = Robolectric.buildActivity(BookEpubDetailsActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screenTexts(page).contains("红楼梦") })
        assertTrue(screenTexts(page).containsAll(listOf("曹雪芹", "作品简介", "目录")))
        assertTrue(idleUntil { screenTexts(page).any { it.startsWith("以贾、史、王、薛") } })
        val coll = page.findViewById<TextView>(R.id.coll)
        // Not yet a favourite, so the button starts at 收藏 and changes after the tap.
        assertEquals("收藏", coll.text.toString())
        coll.performClick()
        assertTrue(idleUntil { coll.text.toString() == "已收藏" })
    }

    @Test
    fun S47_collectorsHall() {
        UserHelper().login("u-0203", "孙立", true, "")
        val main = homeTab()
        main.findViewById<View>(R.id.rl_collect_book).performClick()
        val hall = Robolectric.buildActivity(CollectHomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pager = hall.findViewById<ViewPager>(R.id.view_pager)
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.rec_content)
        assertTrue(idleUntil { rows(list).containsAll(listOf("小书虫", "读书人")) })

        // Follow 读书人 (the third booklist row) -> "已关注", and it shows under 我的关注.
        clickItem(list, 2, R.id.submit_click)
        assertTrue(idleUntil { rows(list).contains("已关注") })
        pager.currentItem = 1
        val follows = pager.getChildAt(1).findViewById<RecyclerView>(R.id.rec_content)
        // The followed list must hold only the booklist followed here, not the other one.
        assertTrue(idleUntil { rows(follows).contains("读书人") && !rows(follows).contains("小书虫") })

        // Search 时间 (from the search screen's result) -> only the matching booklist.
        hall.findViewById<View>(R.id.radio_image).performClick()
        val search = shadowOf(hall).nextStartedActivity
        // The search screen is started with type "2"; its answer is simulated by handing back "时间"
        // as the data extra.
        assertEquals("2", search.getStringExtra("type"))
        shadowOf(hall).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("data", "时间"))
        assertTrue(idleUntil { rows(list).contains("读书人") && !rows(list).contains("小书虫") })
    }

    @Test
    fun S52_signInAndPoints() {
        UserHelper().login("u-0003", "李四", true, "")
        // Built without an intent; the page shows the signed-in user's points.
        val points = Robolectric.buildActivity(IntegralActivity::class.java).setup().get()
        val submit = points.findViewById<TextView>(R.id.submit)
        assertTrue(idleUntil { submit.text == "立即签到" })
        // The total is parsed as a number; the toInt call throws if the text is not numeric.
        val before = points.findViewById<TextView>(R.id.total).text.toString().toInt()
        submit.performClick()
        assertTrue(idleUntil { submit.text == "已签到" && screenTexts(points).contains("每日签到") })
        // Signing in must raise the total, and the streak shows one day.
        assertTrue(points.findViewById<TextView>(R.id.total).text.toString().toInt() > before)
        assertTrue(screenTexts(points).contains("已连续签到1天"))

        points.findViewById<View>(R.id.score_role).performClick()
        val rules = Robolectric.buildActivity(IntegralRoleActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(rules).any { it.startsWith("每日签到可得5积分") } })
    }

    @Test
    fun S51_followersAndFollowing() {
        // Before logging in, a second user is made to follow this one, so the followers list has a
        // row.
        postForm("port/libCenter/attention", "user_guid" to "u-0002", "other_user_guid" to "u-0201")
        UserHelper().login("u-0201", "赵敏", true, "")
        // Each list screen is built with the type extra choosing which direction of following it
        // shows.
        fun open(type: String) = Robolectric.buildActivity(FollowListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FollowListActivity::class.java).putExtra("type", type)).setup().get()
        // Followers: 读书人 follows me; "关注" follows back -> "互相关注".
        val followers = open("coll_to_use")
        assertTrue(idleUntil { screenTexts(followers).containsAll(listOf("关注我的", "读书人", "关注")) })
        // Row 0 is the follower; tapping its button follows back, after which both screens show
        // 互相关注.
        clickItem(followers.findViewById(R.id.rec_content), 0, R.id.tv_follow)
        assertTrue(idleUntil { screenTexts(followers).contains("互相关注") })
        // Following now lists 读书人 too.
        val following = open("use_to_coll")
        assertTrue(idleUntil { screenTexts(following).containsAll(listOf("我关注的", "读书人", "互相关注")) })
    }
}
