/*
 * Robolectric tests that drive the reading side of the app against a stub HTTP server: the home
 * tab, featured articles, new books, e-book details and the e-book shelf. Each test writes login
 * state into the "login_status" preferences and builds MainActivity or a target activity. It
 * clicks views, takes the Intent the shadow activity recorded as started, and builds the next
 * screen from it. Asynchronous loads are awaited by asserting on idleUntil conditions. Server-side
 * effects such as points, collect lists and score records are checked by reading server paths
 * directly through get.
 */
package com.rallemex.usharegobook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.rallemex.usharegobook.activity.EpubBookActivity
import com.rallemex.usharegobook.activity.EpubBookCatalogFragment
import com.rallemex.usharegobook.activity.EpubCollectActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.NewBookDetailActivity
import com.rallemex.usharegobook.activity.NewBookListActivity
import com.rallemex.usharegobook.activity.ReadFeaturedDetailActivity
import com.rallemex.usharegobook.activity.ReadFeaturedListActivity
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.databinding.ActivityListBinding
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.domain.EbookInfo
import com.rallemex.usharegobook.fragment.HomeFragment
import com.rallemex.usharegobook.shareprefence.UserHelper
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
import stubserver.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ReadingJobsTest {

    @Before
    fun server() {
        // The value is discarded; the property is read only so that it is evaluated before any
        // activity in the test issues a request.
        TestServer.server
    }

    @Test
    fun U34_browseReadingHome() {
        // home() returns only after the e-book adapter has data and the refresh indicator has
        // stopped, so the counts below are read from a finished first load.
        val (main, home) = home()
        val b = home.mViewBinding
        assertEquals(2, b.bannerView.adapter.realCount)
        assertEquals("春日读书札记", b.readFeaturedTitle.text.toString())
        assertEquals("春天适合读一本慢书。", b.readFeaturedInfo.text.toString())
        assertEquals(8, home.mHomeEpubBookAdapter!!.data.size)        // 10 on the server, at most 8 shown
        assertEquals(listOf("平凡的世界", "人类简史", "小王子"), home.mHomeNewBookAdapter!!.data.map { it.book_name })
        assertEquals("加载更多（4）", b.loadMoreNewBook.text.toString())
        // The unmodified read_home fixture has grey mode off, so the decor view starts with no
        // layer; the second half of the test turns it on.
        assertEquals(View.LAYER_TYPE_NONE, main.window.decorView.layerType)

        // The server turns grey mode on: the next pull-to-refresh greys the whole window.
        val colour = StubServer::class.java.getResourceAsStream("read_home.json")!!.reader().readText()
        // The replace only has an effect if the fixture contains exactly the text `"is_gray":
        // false` with that spacing; otherwise the served JSON is unchanged. The finally block
        // restores the fixture so the shared server is not left in grey mode for later tests.
        try {
            TestServer.server.put("read_home", colour.replace("\"is_gray\": false", "\"is_gray\": true"))
            home.refresh()
            // Grey mode is applied after the refresh response arrives, so the layer type is polled
            // rather than checked right after refresh(); the flag is also stored, which the
            // UserHelper check confirms.
            assertTrue(idleUntil { main.window.decorView.layerType == View.LAYER_TYPE_HARDWARE })
            assertTrue(UserHelper().getTitleIsGray())
        } finally {
            TestServer.server.put("read_home", colour)
        }
    }

    @Test
    fun U35_readFeaturedArticleAndShare() {
        login("u-0005")
        val (main, home) = home()
        home.mViewBinding.loadMoreReadFeatured.performClick()
        // started() asserts that the click launched the featured list and hands its Intent to
        // open(), which builds the real activity from it.
        val list = open(ReadFeaturedListActivity::class.java, started(main, ReadFeaturedListActivity::class.java))
        val rows = (list.mViewBinding).recyclerView
        settle(list, rows)
        assertEquals(2, rowTexts(list, rows).size)
        list.mViewBinding.editText.setText("城市")
        // Sending the IME search action submits the typed keyword, and the list reloads from the
        // server. The row count is therefore polled until the filter shows: two rows before, one
        // after.
        list.mViewBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idleUntil { rowTexts(list, rows).size == 1 })
        assertTrue("一座城市的书房" in rowTexts(list, rows)[0])
        row(list, rows, 0).performClick()

        val detail = open(ReadFeaturedDetailActivity::class.java, started(list, ReadFeaturedDetailActivity::class.java))
        assertTrue(idleUntil { detail.mViewBinding.title.text.toString() == "一座城市的书房" })
        assertTrue(detail.mViewBinding.lookNumber.text.startsWith("阅读量："))
        // The article body is passed to the WebView as data with a base URL, so the shadow's last
        // loadDataWithBaseURL data holds the HTML fragment.
        assertTrue("<p>扫码借书，读完放回任意一个书柜。</p>" in shadowOf(detail.mViewBinding.webView).lastLoadDataWithBaseURL.data)
        val share = detail.mTopViewBinding.radioOk
        assertEquals("分享", share.text.toString())
        // Splitting by the share label yields one more piece than it has occurrences. If page 1
        // already holds 2 such records, split gives 3 pieces, and after one more share it gives 4,
        // which is before + 1.
        val before = get("port/perAtt/scoreRecordList?user_guid=u-0005&page=1").split("分享精选文章").size
        share.performClick()
        assertTrue(idleUntil { get("port/perAtt/scoreRecordList?user_guid=u-0005&page=1").split("分享精选文章").size == before + 1 })
        // No WeChat on the device: the share request reaches no app.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun U36_browseNewBooksAndShare() {
        login("u-0005")
        val (main, home) = home()
        home.mViewBinding.loadMoreNewBook.performClick()
        val list = open(NewBookListActivity::class.java, started(main, NewBookListActivity::class.java))
        val rows = (list.mViewBinding as ActivityListBinding).recyclerView
        settle(list, rows)
        // The list shows four rows, the same count the home tab's load-more label carried in the
        // browsing test.
        assertEquals(4, rowTexts(list, rows).size)
        assertTrue("人类简史" in rowTexts(list, rows)[1])
        row(list, rows, 1).performClick()

        val detail = open(NewBookDetailActivity::class.java, started(list, NewBookDetailActivity::class.java))
        val b = detail.mViewBinding
        assertTrue(idleUntil { b.bookName.text.toString() == "人类简史" })
        assertEquals("尤瓦尔·赫拉利", b.bookAuthor.text.toString())
        assertTrue("9787508672069" in b.bookIsbn.text)
        // A new-book share is expected to raise the points read from the user-centre endpoint by
        // exactly 2; for example, 120 before means 122 after.
        val before = score("u-0005")
        b.shareSubmit.performClick()
        assertTrue(idleUntil { score("u-0005") == before + 2 })
        assertTrue("分享新书" in get("port/perAtt/scoreRecordList?user_guid=u-0005&page=1"))
    }

    @Test
    fun U37_ebookDetailsCollectAndReadOnline() {
        login("u-0005")
        val (main, home) = home()
        // The click goes to the cover image inside the first row rather than to the row itself.
        row(main, home.mViewBinding.recyclerViewEpubBook, 0).findViewById<View>(R.id.image).performClick()
        val book = open(EpubBookActivity::class.java, started(main, EpubBookActivity::class.java))
        val b = book.mViewBinding
        assertTrue(idleUntil { b.bookName.text.toString() == "红楼梦" })
        assertEquals("曹雪芹", b.bookAuthor.text.toString())
        // texts() relays out the activity before reading the screen, so text in the info tab shown
        // by default is found once it has loaded.
        assertTrue(idleUntil { texts(book).any { "贾、史、王、薛" in it } })         // the info tab
        b.flOne.performClick()
        // fragment() only returns a resumed instance, so the catalog is found after the tab switch
        // has taken effect.
        val catalog = fragment(book, EpubBookCatalogFragment::class.java)
        val chapters = catalog.mViewBinding.recyclerView
        assertTrue(idleUntil { rowTexts(book, chapters).size == 4 })
        // Volumes appear unindented, and chapters under them are prefixed with two spaces and a
        // dash, all in one flat list.
        assertEquals(listOf("第一卷", "  -第一回 甄士隐梦幻识通灵", "  -第二回 贾夫人仙逝扬州城", "第二卷"), rowTexts(book, chapters))

        // The collect state is read from the resource id of the button's left compound drawable;
        // the plain and pressed icons stand for not collected and collected.
        assertEquals(R.mipmap.icon_collect, leftIcon(b.collect))
        b.collect.performClick()
        assertTrue(idleUntil { leftIcon(b.collect) == R.mipmap.icon_collect_press })
        assertTrue("e-0001" in get("port/ebook/collectList?user_guid=u-0005&page=1"))
        // A second click on the same button removes the book from the collection, and the icon
        // returns to the plain one.
        b.collect.performClick()
        assertTrue(idleUntil { leftIcon(b.collect) == R.mipmap.icon_collect })

        b.submit.performClick()
        val read = started(book, WebViewActivity::class.java)
        // The read screen gets the epub location and the book name as raw query parameters inside
        // the url extra, without encoding.
        assertEquals("https://www.ebookhost.example/readshare_ebook_detail/?url=https://www.ebookhost.example/Uploads/" +
            "ebook/e-0001.epub&name=红楼梦", read.getStringExtra("url"))
    }

    @Test
    fun U38_ebookShelf() {
        login("u-0005")
        val (main, home) = home()
        home.mViewBinding.readBookCenter.performClick()
        val shelf = open(EpubCollectActivity::class.java, started(main, EpubCollectActivity::class.java))
        val rows = shelf.mViewBinding.recyclerView
        settle(shelf, rows)
        // books is a lambda so that each call reads the adapter's current data rather than a
        // snapshot.
        val books = { (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as EbookInfo).name } }
        assertEquals(listOf("三国演义", "水浒传"), books())

        // Outside edit mode, tapping a row opens that book. The second row carries id e-0003.
        row(shelf, rows, 1).performClick()
        assertEquals("e-0003", started(shelf, EpubBookActivity::class.java).getStringExtra("id"))

        shelf.mViewBinding.submit.performClick()                   // edit mode
        assertEquals(View.VISIBLE, shelf.mViewBinding.bottomView.visibility)
        // In edit mode, a row tap selects the row for deletion instead of opening it.
        row(shelf, rows, 0).performClick()
        shelf.mViewBinding.allDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定要删除吗？", dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
        // After the deletion is confirmed, the list reloads with one book, and edit mode ends,
        // which hides the bottom bar.
        assertTrue(idleUntil { books() == listOf("水浒传") })
        assertEquals(View.GONE, shelf.mViewBinding.bottomView.visibility)
    }

    /** Opening by a scanned token, a book without chapters, and collecting while logged out. */
    @Test
    fun ebookOpenedByTokenAndItsGates() {
        login("u-0005")
        // A token extra is resolved to the same book that id e-0001 opens elsewhere in this class.
        val intent = Intent(RuntimeEnvironment.getApplication(), EpubBookActivity::class.java).putExtra("token", "EBOOK-e-0001")
        val scanned = open(EpubBookActivity::class.java, intent)
        assertTrue(idleUntil { scanned.mViewBinding.bookName.text.toString() == "红楼梦" })

        val plain = open(EpubBookActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EpubBookActivity::class.java).putExtra("id", "e-0002"))
        assertTrue(idleUntil { plain.mViewBinding.bookName.text.toString() == "西游记" })
        plain.mViewBinding.flOne.performClick()
        assertTrue(idleUntil { texts(plain).contains("无章节信息") })

        // Login is cleared while the screen is open. The collect click is gated at click time: it
        // starts LoginActivity, leaves the icon unchanged and sends nothing that adds e-0002 to
        // the server's collect list.
        prefs().edit().putBoolean("isLogin", false).commit()
        plain.mViewBinding.collect.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(plain).nextStartedActivity.component!!.className)
        assertEquals(R.mipmap.icon_collect, leftIcon(plain.mViewBinding.collect))
        assertFalse("e-0002" in get("port/ebook/collectList?user_guid=u-0005&page=1"))
    }

    // ---- helpers ----------------------------------------------------------------------------

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE)

    private fun login(guid: String) {
        // commit() writes synchronously, so the login state is in place before the next activity
        // reads it.
        prefs().edit().putBoolean("isLogin", true).putString("userId", guid).putBoolean("realName", true)
            .putString("AgainLogin", "2").commit()
    }

    /** The program as launched, agreements accepted, switched to its reading tab, loaded. */
    private fun home(): Pair<MainActivity, HomeFragment> {
        prefs().edit().putBoolean("mppaua", true).commit()
        // setup() drives the activity through create, start and resume, so the view pager and its
        // fragments exist when the tab is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.mViewBinding as ActivityMainBinding).viewPager.currentItem = 0
        val home = fragment(main, HomeFragment::class.java)
        assertTrue(idleUntil { home.mHomeEpubBookAdapter?.data?.isNotEmpty() == true && !home.mViewBinding.refreshLayout.isRefreshing })
        return main to home
    }

    private fun <F : androidx.fragment.app.Fragment> fragment(activity: androidx.fragment.app.FragmentActivity, cls: Class<F>): F {
        // The fragment is polled until one of the requested class is both attached and resumed;
        // the first such one is returned.
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { cls.isInstance(it) && it.isResumed } })
        return cls.cast(activity.supportFragmentManager.fragments.first { cls.isInstance(it) && it.isResumed })!!
    }

    /** The next screen the activity started, checked to be [cls]. */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        // Robolectric removes the Intent from the shadow's queue when it is read, so consecutive
        // started() calls see successive launches. A launch with no component fails on the !!.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /**
     * The activity is built from the given Intent and driven through setup(), so extras like id or
     * token are present in onCreate.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * The request is a blocking read made on the test thread. Every path is resolved under
     * /readadmin/public/ on the stub server.
     */
    private fun get(path: String): String = URL(TestServer.server.baseUrl() + "/readadmin/public/" + path).readText()

    /** The user's points, as the User tab's header reads them. */
    private fun score(user: String): Int =
        Regex("\"score\":\"(\\d+)\"").find(get("port/perCenter/upperPart?user_guid=$user"))!!.groupValues[1].toInt()

    /**
     * Index 0 of compoundDrawables is the left drawable, and createdFromResId is the resource it
     * was inflated from.
     */
    private fun leftIcon(view: TextView): Int = shadowOf(view.compoundDrawables[0]).createdFromResId

    private fun texts(activity: Activity): List<String> {
        relayout(activity)
        return screenTexts(activity)
    }
}
