/*
 * Runs the "mine" screens — profile, account bindings, borrow records, events, system messages and
 * settings — through Robolectric against TestServer, after logging in with moduleLogIn. The
 * private helpers chain together: `tap` clicks and drains the main looper, `opened` returns the
 * intent the click started, and `follow` also checks that intent's target and builds the screen.
 * `row` finds a list row by its text, and `confirm` presses a dialog's positive button. Checks on
 * server replies wait through idleUntil, while local validation toasts are read at once. The
 * server's data is shared, so M25 puts back the version entry in `finally` and @After clears the
 * QQ account property.
 */
package com.rallemex.sharebooks

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.activity.ActivityDetails
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.mine.MineInfo
import com.rallemex.sharebooks.module.mine.ReadLife
import com.rallemex.sharebooks.module.mine.SystemInfo
import com.rallemex.sharebooks.module.mine.SystemInfoDetails
import com.rallemex.sharebooks.module.mine.UpdateName
import com.rallemex.sharebooks.module.mine.manager.BandThere
import com.rallemex.sharebooks.module.mine.manager.IdManager
import com.rallemex.sharebooks.module.mine.manager.IdPut
import com.rallemex.sharebooks.module.mine.manager.UpdatePassword
import com.rallemex.sharebooks.module.mine.set.AboutWe
import com.rallemex.sharebooks.module.mine.set.FaceQuestion
import com.rallemex.sharebooks.module.mine.set.FeedBack
import com.rallemex.sharebooks.module.mine.set.MySet
import com.rallemex.sharebooks.module.mine.yz.FragmentBorrow
import com.rallemex.sharebooks.module.mine.yz.FragmentShare
import com.rallemex.sharebooks.module.mine.yz.MineShareBooks
import com.rallemex.sharebooks.module.mine.yz.MyBookDetails
import com.rallemex.sharebooks.widget.ViewPagerActivity
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ModuleMineJobsTest {

    @Before
    fun server() {
        // Reading the property only makes sure the server exists before any activity sends a
        // request.
        TestServer.server
        // ButterKnife's click guard is static and re-enabled by a posted runnable a finished test may have dropped.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    @org.junit.After
    fun clearSettings() {
        // M21 is the only test in this class that sets a platform property, and it sets only this
        // one.
        System.clearProperty("sharebooks.qq")
    }

    /** Clicks, then runs what the click posted (ButterKnife re-enables clicks that way). */
    private fun View.tap() {
        performClick()
        // Draining the looper also runs what the click posted, so a following tap in the same test
        // is not swallowed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What [from]'s click on [id] opened. */
    private fun opened(from: Activity, id: Int): Intent {
        from.findViewById<View>(id).tap()
        // The intent is taken off the shadow's queue, so a second call for the same click finds
        // nothing.
        return shadowOf(from).nextStartedActivity
    }

    /** Starts the screen that [from]'s click on [id] opened. */
    private fun <T : Activity> follow(from: Activity, id: Int, screen: Class<T>): T {
        val intent = opened(from, id)
        // component!! fails for an implicit intent, and the name check fails when the click opened
        // some other screen.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun toastSays(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { screenTexts(it).contains(text) }

    /**
     * Works only for screens whose layout has toolbar_title.
     */
    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /** Presses the positive button of the dialog now showing, after checking its message. */
    private fun confirm(message: String) {
        // This cast expects the framework AlertDialog. ModuleJobsTest checks a support-library one
        // for the ID-card clash.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(screenTexts(dialog.window!!.decorView).contains(message))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
    }

    @Test
    fun M20_editProfile() {
        moduleLogIn("u-0303")
        val main = openModuleDrawer()
        val drawerName = main.findViewById<TextView>(R.id.txt_my_name)
        assertTrue(idleUntil { drawerName.text == "改名书友" })
        // The avatar full screen keeps its picture when the screen is turned, and lets it go when closed.
        val viewer = Robolectric.buildActivity(ViewPagerActivity::class.java, opened(main, R.id.img_heard)).setup().recreate()
        assertEquals(1, (viewer.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager).adapter!!.count)
        viewer.get().finish()
        viewer.destroy()
        // Once the viewer is destroyed, the shared picture list must be empty again.
        assertTrue(MyApplication.pictureUrls.isEmpty())
        val info = follow(main, R.id.lin_my_info, MineInfo::class.java)
        val name = info.findViewById<TextView>(R.id.txt_mine_name)
        // Runs the delayed posts before the name is read directly, without waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("改名书友", name.text.toString())

        // Nickname: the same name is refused, a new one is stored and shown.
        info.findViewById<View>(R.id.lin_mine_name).tap()
        // The request intent is kept because receiveResult needs it to route the reply back to
        // MineInfo.
        val toName = shadowOf(info).nextStartedActivity
        val update = Robolectric.buildActivity(UpdateName::class.java, toName).setup().get()
        val edit = update.findViewById<EditText>(R.id.edit_update_name)
        assertEquals("改名书友", edit.text.toString())
        // Saving the unchanged name is refused on the spot, so the toast is read at once.
        update.findViewById<View>(R.id.rb_right).tap()
        assertEquals("新昵称不能和原昵称相同", ShadowToast.getTextOfLatestToast())
        edit.setText("书虫")
        update.findViewById<View>(R.id.rb_right).tap()
        assertTrue(toastSays("修改昵称成功"))
        assertTrue(update.isFinishing)
        // Separately built activities do not pass results to each other, so the update screen's
        // result is handed to MineInfo by hand. That is what changes the shown name.
        shadowOf(info).receiveResult(toName, Activity.RESULT_OK, shadowOf(update).resultIntent)
        assertEquals("书虫", name.text.toString())

        // Avatar: a photo from the camera is uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        info.findViewById<View>(R.id.lin_my_img).tap()
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("上传个人头像", sheet.findViewById<TextView>(R.id.pop_title).text.toString())
        sheet.findViewById<View>(R.id.pop_take_photo).tap()
        val camera = shadowOf(info).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A camera asked for ACTION_IMAGE_CAPTURE with no output file answers a small bitmap in
        // "data". That is what this result copies.
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertTrue(toastSays("头像修改成功"))

        // The drawer, opened again, shows the new name; the stored summary holds the uploaded avatar.
        main.findViewById<DrawerLayout>(R.id.activity_main).closeDrawer(GravityCompat.START, false)
        main.findViewById<DrawerLayout>(R.id.activity_main).openDrawer(GravityCompat.START, false)
        assertTrue(idleUntil { drawerName.text == "书虫" })
        // The persisted "info" JSON must hold the server's upload path, not the local photo.
        assertTrue(org.json.JSONObject(SpUtil.getInstance().getString("info", "")).getString("head_img").startsWith("/Uploads/up/"))
    }

    @Test
    fun M21_accountManagement() {
        moduleLogIn("u-0304")
        val manager = Robolectric.buildActivity(IdManager::class.java).setup().get()
        assertEquals("账号管理", title(manager))

        // Third-party bindings: WeChat is bound, QQ and Weibo are not.
        val bind = follow(manager, R.id.lin_manager_phone, BandThere::class.java)
        val wx = bind.findViewById<TextView>(R.id.txt_bang_wx)
        assertTrue(idleUntil { wx.text == "已绑定" })
        assertEquals("去绑定", bind.findViewById<TextView>(R.id.txt_bang_qq).text.toString())
        // The unbind control shows only for a bound platform: WeChat's is visible, QQ's is gone.
        assertEquals(View.VISIBLE, bind.findViewById<View>(R.id.rb_wx).visibility)
        assertEquals(View.GONE, bind.findViewById<View>(R.id.rb_qq).visibility)
        bind.findViewById<View>(R.id.lin_bang_qq).tap()
        // No QQ package, so the refusal is local and read at once.
        assertEquals("你还未安装QQ应用", ShadowToast.getTextOfLatestToast())
        // With QQ installed but nobody signed in to it, binding fails; QQ's account on the device binds.
        installApp("com.tencent.mobileqq")
        bind.findViewById<View>(R.id.lin_bang_qq).tap()
        // Installed but with no account named, the bind fails.
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast())
        System.setProperty("sharebooks.qq", "qq-openid-0304,QQ书友,https://img.example/qq.png")
        bind.findViewById<View>(R.id.lin_bang_qq).tap()
        assertTrue(idleUntil { bind.findViewById<TextView>(R.id.txt_bang_qq).text == "已绑定" })
        assertEquals(View.VISIBLE, bind.findViewById<View>(R.id.rb_qq).visibility)
        // Unbinding WeChat refreshes the list.
        bind.findViewById<View>(R.id.rb_wx).tap()
        assertTrue(idleUntil { wx.text == "去绑定" })
        assertEquals(View.GONE, bind.findViewById<View>(R.id.rb_wx).visibility)

        // The password screen; the account appeal checks both fields, then files it.
        assertEquals("修改密码", title(follow(manager, R.id.lin_update_password, UpdatePassword::class.java)))
        val appeal = follow(manager, R.id.lin_id_put, IdPut::class.java)
        // The appeal checks content before contact, and only sends when both are filled.
        appeal.findViewById<View>(R.id.rb_right).tap()
        assertEquals("申诉内容不能为空", ShadowToast.getTextOfLatestToast())
        appeal.findViewById<EditText>(R.id.edit_put_content).setText("手机号丢失，无法登录")
        appeal.findViewById<View>(R.id.rb_right).tap()
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast())
        appeal.findViewById<EditText>(R.id.edit_put_way).setText("13300133004")
        appeal.findViewById<View>(R.id.rb_right).tap()
        assertTrue(toastSays("申诉已提交，我们会尽快联系您"))
        assertTrue(appeal.isFinishing)
    }

    @Test
    fun M22_bookStopRecords() {
        moduleLogIn("u-0305")
        // A book borrowed at a cabinet (as given): its record shows the book as the cabinet held it.
        postForm("/Port/BorrowShare/conBorrow", "user_guid" to "u-0305", "guid" to "mb-0401", "app_token" to "t-u-0305")
        val books = Robolectric.buildActivity(MineShareBooks::class.java).setup().get()
        // The fragment list is kept and used again for the share tab, so those instances must be
        // the ones the tab switch shows.
        val pages = books.supportFragmentManager.fragments
        val borrowed = pages.first { it is FragmentBorrow }.view!!.findViewById<RecyclerView>(R.id.rec_borrow)
        assertTrue(idleUntil { screenTexts(borrowed).containsAll(listOf("活着", "三体", "2024-05-01 10:00:00")) })

        // A row opens the book's details.
        row(borrowed, "三体").tap()
        val details = Robolectric.buildActivity(MyBookDetails::class.java, shadowOf(books).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("刘慈欣") })
        assertEquals("我的阅读", title(details))
        assertTrue(screenTexts(details).containsAll(listOf("三体", "9787536692930", "重庆出版社", "23.00")))
        // The book borrowed at the cabinet opens its details in the same way.
        row(borrowed, "朝花夕拾").tap()
        val fromCabinet = Robolectric.buildActivity(MyBookDetails::class.java, shadowOf(books).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(fromCabinet).containsAll(listOf("鲁迅", "9787020139927", "人民文学出版社", "16.00")) })

        row(borrowed, "活着").tap()
        val noIntro = Robolectric.buildActivity(MyBookDetails::class.java, shadowOf(books).nextStartedActivity).setup().get()
        assertTrue(idleUntil { screenTexts(noIntro).contains("暂无简介") })

        // Deleting a record removes its row, also for later visits.
        row(borrowed, "活着").findViewById<View>(R.id.txt_delete).tap()
        assertTrue(idleUntil { !screenTexts(borrowed).contains("活着") })
        // A new screen reloads from the server, which shows the delete was stored and not only
        // removed from the view.
        val again = Robolectric.buildActivity(MineShareBooks::class.java).setup().get()
        val list = again.supportFragmentManager.fragments.first { it is FragmentBorrow }.view!!.findViewById<RecyclerView>(R.id.rec_borrow)
        assertTrue(idleUntil { screenTexts(list).contains("三体") })
        assertTrue(!screenTexts(list).contains("活着"))
        // Two rows' deletes, the second tapped before the first reply is shown: both rows go.
        val firstTwo = listOf(screenTexts(row(list, 0)).first(), screenTexts(row(list, 1)).first())
        // Plain performClick with no idle between, so the second delete starts before anything
        // posted by the first has run.
        row(list, 0).findViewById<View>(R.id.txt_delete).performClick()
        row(list, 1).findViewById<View>(R.id.txt_delete).performClick()
        assertTrue(idleUntil { rows(list).none { it in firstTwo } })

        // The share tab lists the shared book.
        books.findViewById<View>(R.id.rb_share).tap()
        val shared = pages.first { it is FragmentShare }.view!!.findViewById<RecyclerView>(R.id.rec_share)
        assertTrue(idleUntil { screenTexts(shared).contains("围城") })

        // u-0307 has no borrow records, so a new screen shows the empty message.
        moduleLogIn("u-0307")
        val none = Robolectric.buildActivity(MineShareBooks::class.java).setup().get()
        assertTrue(idleUntil { screenTexts(none).contains("您暂无借阅历史信息") })
    }

    @Test
    fun M23_myEvents() {
        moduleLogIn("u-0306")
        val life = Robolectric.buildActivity(ReadLife::class.java).setup().get()
        assertEquals("我的活动", title(life))
        val list = life.findViewById<RecyclerView>(R.id.rec_mine_join_life)
        assertTrue(idleUntil { screenTexts(list).containsAll(listOf("21天阅读打卡", "旧书换新知", "2024-05-05 14:00:00")) })
        row(list, "旧书换新知").tap()
        val open = shadowOf(life).nextStartedActivity
        assertEquals(ActivityDetails::class.java.name, open.component!!.className)
        // The started intent carries the event's id under "id".
        assertEquals("ev-02", open.getStringExtra("id"))

        row(list, "旧书换新知").findViewById<View>(R.id.txt_delete).tap()
        assertTrue(toastSays("删除成功"))
        // Once the delete toast has shown, the row is already gone without further waiting.
        assertTrue(!screenTexts(list).contains("旧书换新知"))
        row(list, "21天阅读打卡").findViewById<View>(R.id.txt_delete).tap()
        // Deleting the last event replaces the list with the empty message on the screen.
        assertTrue(idleUntil { screenTexts(life).contains("您暂无活动记录") })
    }

    @Test
    fun M24_systemMessages() {
        moduleLogIn("u-0307")
        val messages = Robolectric.buildActivity(SystemInfo::class.java).setup().get()
        val list = messages.findViewById<RecyclerView>(R.id.rec_system_info)
        assertTrue(idleUntil { screenTexts(list).containsAll(listOf("您借阅的《三体》已归还成功。", "您获得了2积分。", "易栈将于周末进行维护。")) })
        assertEquals("忽略全部", messages.findViewById<TextView>(R.id.rb_right).text.toString())

        row(list, "您获得了2积分。").tap()
        val details = Robolectric.buildActivity(SystemInfoDetails::class.java, shadowOf(messages).nextStartedActivity).setup().get()
        assertTrue(screenTexts(details).containsAll(listOf("您获得了2积分。", "2024-05-02 11:00:00")))

        // One message, then all.
        row(list, "您获得了2积分。").findViewById<View>(R.id.txt_delete).tap()
        assertTrue(idleUntil { !screenTexts(list).contains("您获得了2积分。") })
        // A single message's delete also gives this toast.
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast())
        messages.findViewById<View>(R.id.rb_right).tap()
        // Emptying all messages asks first, and only the positive button sends it.
        confirm("是否清空系统消息？")
        assertTrue(idleUntil { screenTexts(messages).contains("您暂无系统消息") })
        val later = Robolectric.buildActivity(SystemInfo::class.java).setup().get()
        // After the clear, a freshly opened screen shows the shorter empty text. The screen that
        // did the clearing shows the longer one.
        assertTrue(idleUntil { screenTexts(later).contains("暂无系统消息") })
    }

    @Test
    fun M25_settings() {
        moduleLogIn("u-0301")
        val set = Robolectric.buildActivity(MySet::class.java).setup().get()

        val about = follow(set, R.id.lin_about_us, AboutWe::class.java)
        assertTrue(idleUntil { screenTexts(about).any { it.startsWith("共享图书致力于让每一本书流动起来") } })
        val version = about.findViewById<TextView>(R.id.txt_app_code)
        assertEquals("版本号：1.0", version.text.toString())
        version.tap()
        // Advances the main looper by 1.1 s so delayed posts from the tap can run before the toast
        // is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(toastSays("当前已是最新版本"))
        // A newer build on the server: its notes, then the download of its APK.
        TestServer.server.put("m_version", """{"version_num": "2", "version_name": "1.2.0", "type": "NO",
            "prompt_info": ["新增书籍搜索", "修复闪退"], "apk_link": "https://www.bookshare.example/Uploads/app.apk",
            "official": "https://www.bookshare.example/Uploads/app-1.2.0.apk"}""")
        try {
            // With storage permission already granted, the dialog's positive button goes straight
            // to starting the download service.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            version.tap()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            assertTrue(idleUntil { dialog("版本更新1.2.0") != null })
            val update = dialog("版本更新1.2.0") as android.app.AlertDialog
            assertTrue(screenTexts(update.window!!.decorView).contains("1、新增书籍搜索\n2、修复闪退\n"))
            update.getButton(DialogInterface.BUTTON_POSITIVE).tap()
            // The download service is given the "official" link, not apk_link.
            assertEquals("https://www.bookshare.example/Uploads/app-1.2.0.apk", shadowOf(about).nextStartedService.getStringExtra("url"))
        } finally {
            // Puts back the server's original version entry even when an assertion fails, so later
            // tests see no update.
            TestServer.server.put("m_version", stubserver.StubServer::class.java.getResource("m_version.json")!!.readText())
        }

        val faq = follow(set, R.id.lin_question, FaceQuestion::class.java)
        assertTrue(idleUntil { screenTexts(faq).containsAll(listOf("1. 如何借书？", "2. 如何还书？")) })

        val feedback = follow(set, R.id.lin_feed_back, FeedBack::class.java)
        feedback.findViewById<View>(R.id.rb_right).tap()
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.edit_feed_back).setText("闪退")
        feedback.findViewById<View>(R.id.rb_right).tap()
        assertTrue(toastSays("反馈成功"))
        assertTrue(feedback.isFinishing)

        // Sharing the app goes to WeChat, which is not installed.
        set.findViewById<View>(R.id.lin_share_app).tap()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.rb_weixin).tap()
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())

        // Clear the cache from the drawer.
        File(RuntimeEnvironment.getApplication().cacheDir, "img.cache").writeBytes(ByteArray(2048))
        val main = openModuleDrawer()
        val size = main.findViewById<TextView>(R.id.txt_clean_num)
        assertTrue(size.text.endsWith("KB"))
        main.findViewById<View>(R.id.lin_my_clean).tap()
        // Advances the clock 1.6 s so the delayed clear finishes before its toast and the emptied
        // size are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", size.text.toString())

        // Log out.
        set.findViewById<View>(R.id.lin_exit).tap()
        confirm("确定退出当前账号吗？")
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertEquals("", MyApplication.userId)
        assertTrue(set.isFinishing)
    }

    @Test
    fun mineScreens_logOutWhenTheSessionExpired() {
        moduleLogIn("u-0301")
        // The home screen is built and idled once before the loop.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        for (screen in listOf(SystemInfo::class.java, ReadLife::class.java, MineShareBooks::class.java)) {
            // Each run logs in again with an empty token, because the previous run's forced logout
            // cleared userId. The flag is reset so that each screen has to raise it again.
            moduleLogIn("u-0301", token = "")
            MyApplication.sessionExpired = false
            val page = Robolectric.buildActivity(screen).setup().get()
            // Every listed screen must finish itself, show the logged-out toast, raise
            // sessionExpired and clear userId.
            assertTrue(idleUntil { page.isFinishing })
            assertEquals("您已下线，您的账号在另一台设备上登录", ShadowToast.getTextOfLatestToast())
            assertTrue(MyApplication.sessionExpired)
            assertEquals("", MyApplication.userId)
        }
    }
}

