package com.rallemex.sharebooks

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.activity.ActivityDetails
import com.rallemex.sharebooks.module.activity.CommentDetails
import com.rallemex.sharebooks.module.activity.JoinActivity
import com.rallemex.sharebooks.module.activity.JoinUserList
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.life.LifeDetails
import com.rallemex.sharebooks.module.life.LifeList
import com.rallemex.sharebooks.module.login.LoginActivity
import com.rallemex.sharebooks.module.mine.manager.BandIdCard
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModuleContentJobsTest {

    @Before
    fun server() {
        TestServer.server
        logOut()
        // ButterKnife's click guard is static and re-enabled by a posted runnable a finished test may have dropped.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    @After
    fun logOut() {
        MyApplication.userId = ""
        MyApplication.appToken = ""
        MyApplication.loginFromSplash = ""
        for (key in listOf("ID", "appToken", "LoginType")) SpUtil.getInstance().put(key, "")
        SpUtil.getInstance().put("id_card", false)
    }

    /** Clicks as a user does: ButterKnife takes the next click once the main looper has run. */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    private fun toastAfter(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Starts the screen that the last click on [from] opened. */
    private fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** What the screen shows, each text trimmed (rendered HTML ends in line breaks). */
    private fun texts(activity: Activity) = screenTexts(activity).map { it.trim() }

    /** The [index]-th row shown by the list. */
    private fun row(list: RecyclerView, index: Int): View = list.getChildAt(index)

    /** Taps a platform on the share sheet that is showing. */
    private fun shareTo(platform: Int) {
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(platform))
    }

    /** Logs the phone in on the login screen. */
    private fun logInByPhone(tel: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        phoneLogIn(login, tel)
        assertTrue(idleUntil { login.isFinishing })
        return login
    }

    @Test
    fun M05_realNameVerification() {
        // An account without a real name, logging in from the splash: the verification form comes first.
        MyApplication.loginFromSplash = "YES"
        val login = logInByPhone("13100131001")
        val band = opened(login, BandIdCard::class.java)
        assertTrue(shadowOf(login).nextStartedActivity == null)
        assertTrue(texts(band).contains("身份认证"))
        band.findViewById<EditText>(R.id.edit_name).setText("张三")
        band.findViewById<EditText>(R.id.edit_id_card).setText("110105198001010016")
        click(band, R.id.btn_band)
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(toastAfter("认证成功"))
        assertFalse(progress.isShowing)
        assertTrue(SpUtil.getInstance().getBoolean("id_card", false))
        assertEquals(MainActivity::class.java.name, shadowOf(band).nextStartedActivity.component!!.className)
        assertTrue(band.isFinishing)

        // The account is verified now: the next log-in from the splash goes straight home.
        MyApplication.loginFromSplash = "YES"
        val again = logInByPhone("13100131001")
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun M08_readAndShareArticles() {
        moduleLogIn("u-0502")
        SpUtil.getInstance().put("home", "")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val seen = main.findViewById<TextView>(R.id.txt_see_num)
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.txt_life_name).text == "春日读书会" && seen.text.isNotEmpty() })
        val views = seen.text.toString().toInt()

        // The latest article: title, date, views (this read counted) and its text.
        click(main, R.id.lin_life)
        val details = opened(main, LifeDetails::class.java)
        assertTrue(idleUntil { texts(details).contains("春日读书会") })
        assertTrue(texts(details).containsAll(listOf("2024-03-01", (views + 1).toString(), "和书友一起读书。")))
        // Sharing: without QQ the app says so; with it, the article goes to QQ and its first share earns a point.
        click(details, R.id.rb_right)
        shareTo(R.id.rb_qq)
        assertEquals("你还未安装QQ应用", ShadowToast.getTextOfLatestToast())
        installApp("com.tencent.mobileqq")
        val before = points().toInt()
        click(details, R.id.rb_right)
        shareTo(R.id.rb_qq)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertEquals("com.tencent.mobileqq", shadowOf(details).nextStartedActivity.`package`)
        assertTrue(idleUntil { points().toInt() == before + 1 })

        // Back home, the card counts the read.
        home.pause().stop().restart().start().resume()
        assertEquals((views + 1).toString(), seen.text.toString())

        // All articles ("阅历" 更多), one opened from the list.
        click(main, R.id.txt_life)
        val list = opened(main, LifeList::class.java)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(idleUntil { texts(list).containsAll(listOf("春日读书会", "易栈使用指南")) })
        val rows = list.findViewById<RecyclerView>(R.id.rec_life)
        click(row(rows, 1))
        val second = opened(list, LifeDetails::class.java)
        assertTrue(idleUntil { texts(second).contains("扫码借书，按时归还。") })
    }

    @Test
    fun M09_browseEvent() {
        moduleLogIn("u-0502")
        // The first event card on the home page.
        SpUtil.getInstance().put("home", "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cards = main.findViewById<RecyclerView>(R.id.rec_home_activity)
        assertTrue(idleUntil { cards.childCount > 0 })
        click(row(cards, 0))
        val details = opened(main, ActivityDetails::class.java)
        assertTrue(idleUntil { texts(details).contains("8人参加活动") })
        val texts = texts(details)
        assertTrue(texts.containsAll(listOf("活动详情", "21天阅读打卡", "每天读书半小时。", "每天发一条读书笔记。",
            "读完了《活着》。", "小书虫", "在易栈借到了书。", "查看更多评论", "参加活动")))
        // At most six comments here; the rest behind "more".
        assertFalse(texts.contains("打卡开始。"))

        // The photo the first commenter joined with, asked of the server in place of its placeholder.
        val comments = details.findViewById<RecyclerView>(R.id.recycler_activity_content)
        val photo = row(comments, 0).findViewById<android.view.ViewGroup>(R.id.lin_imgs).getChildAt(0)
        assertTrue(idleUntil { (photo.tag as com.bumptech.glide.request.Request).isComplete })

        // Like the first comment, report the second.
        val like = row(comments, 0).findViewById<TextView>(R.id.txt_like)
        assertEquals("2", like.text.toString())
        click(like)
        assertTrue(toastAfter("点赞成功"))
        assertTrue(idleUntil { row(comments, 0).findViewById<TextView>(R.id.txt_like).text == "3" })
        click(row(comments, 1).findViewById<View>(R.id.txt_report))
        val confirm = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("确定要举报吗？", shadowOf(confirm).message.toString())
        click(confirm.getButton(android.app.AlertDialog.BUTTON_NEGATIVE))
        assertTrue(toastAfter("举报成功"))
        assertTrue(idleUntil { row(comments, 1).findViewById<TextView>(R.id.txt_report).text == "已举报" })

        // All comments, as the server keeps them for this user.
        click(details, R.id.lin_more)
        val all = opened(details, CommentDetails::class.java)
        assertTrue(idleUntil { texts(all).containsAll(listOf("评论列表", "读完了《活着》。")) })
        val allRows = all.findViewById<RecyclerView>(R.id.rec_activity_content)
        assertEquals("3", row(allRows, 0).findViewById<TextView>(R.id.txt_like).text.toString())
        assertEquals("已举报", row(allRows, 1).findViewById<TextView>(R.id.txt_report).text.toString())
        // Liking again takes the like back.
        click(row(allRows, 0).findViewById<View>(R.id.txt_like))
        assertTrue(toastAfter("取消点赞成功"))
        assertTrue(idleUntil { row(allRows, 0).findViewById<TextView>(R.id.txt_like).text == "2" })
        allRows.scrollToPosition(7)
        assertTrue(idleUntil { texts(all).contains("打卡开始。") })

        // The participants.
        click(details, R.id.rb_photo_more)
        val users = opened(details, JoinUserList::class.java)
        assertTrue(idleUntil { texts(users).containsAll(listOf("参与者列表", "小书虫", "2024-03-08 20:00:00", "读书人")) })

        // Sharing the event: without WeChat the app says so; with it, the event goes to WeChat Moments.
        click(details, R.id.rb_right)
        shareTo(R.id.rb_weixin)
        assertEquals("你还未安装微信应用", ShadowToast.getTextOfLatestToast())
        installApp("com.tencent.mm")
        click(details, R.id.rb_right)
        shareTo(R.id.rb_friends)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    /** A small PNG picture in the app's files. */
    private fun picture(name: String): Uri {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun M10_joinEvent() {
        moduleLogIn("u-0503")
        val details = Robolectric.buildActivity(ActivityDetails::class.java,
            Intent().putExtra("id", "ev-02")).setup().get()
        assertTrue(idleUntil { texts(details).contains("0人参加活动") })
        click(details, R.id.btn_join_in_activity)
        val toJoin = shadowOf(details).nextStartedActivityForResult
        assertEquals(JoinActivity::class.java.name, toJoin.intent.component!!.className)
        val join = Robolectric.buildActivity(JoinActivity::class.java, toJoin.intent).setup().get()
        assertTrue(texts(join).containsAll(listOf("参与活动", "发布")))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Two photos from the gallery, one from the camera.
        click(join, R.id.rb_photos)
        val gallery = shadowOf(join).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("photos", picture("a.png")).apply { addItem(ClipData.Item(picture("b.png"))) }
        }
        shadowOf(join).receiveResult(gallery.intent, Activity.RESULT_OK, picked)
        click(join, R.id.rb_camera)
        val camera = shadowOf(join).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        shadowOf(join).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        val photos = join.findViewById<RecyclerView>(R.id.rec_photo)
        assertTrue(idleUntil { photos.adapter!!.itemCount == 3 })

        join.findViewById<EditText>(R.id.edit_title).setText("读书会")
        join.findViewById<EditText>(R.id.edit_message).setText("很棒")
        click(join, R.id.rb_right)
        assertTrue(toastAfter("发表成功"))
        assertTrue(join.isFinishing)

        // Back on the event: joined, and the post is among the comments with its three pictures.
        shadowOf(details).receiveResult(toJoin.intent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        val button = details.findViewById<Button>(R.id.btn_join_in_activity)
        assertEquals("已参加", button.text.toString())
        assertFalse(button.isEnabled)
        assertTrue(idleUntil { texts(details).containsAll(listOf("1人参加活动", "读书会", "很棒", "活动书友")) })
        val post = details.findViewById<RecyclerView>(R.id.recycler_activity_content).getChildAt(0)
        assertEquals(3, (post.findViewById<android.view.ViewGroup>(R.id.lin_imgs)).childCount)
    }

    @Test
    fun eventRulesAndErrors() {
        // Logged out: joining leads to the log-in screen.
        val details = Robolectric.buildActivity(ActivityDetails::class.java,
            Intent().putExtra("id", "ev-01")).setup().get()
        assertTrue(idleUntil { texts(details).contains("8人参加活动") })
        click(details, R.id.btn_join_in_activity)
        assertEquals(LoginActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)

        // The post needs text and at least one photo; one post per user and event.
        moduleLogIn("u-0001")
        val join = Robolectric.buildActivity(JoinActivity::class.java, Intent().putExtra("id", "ev-01")).setup().get()
        join.findViewById<EditText>(R.id.edit_message).setText(" ")
        click(join, R.id.rb_right)
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast())
        join.findViewById<EditText>(R.id.edit_message).setText("再来一次")
        click(join, R.id.rb_right)
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(join, R.id.rb_camera)
        shadowOf(join).receiveResult(shadowOf(join).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        click(join, R.id.rb_right)
        assertTrue(toastAfter("你已发表过该评论，请勿重复提交"))
        assertFalse(join.isFinishing)
    }
}
