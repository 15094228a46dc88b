/*
 * Drives the account screens end to end under Robolectric, against TestServer.server. Each test
 * builds an activity, clicks its views, then pops the intent the shadow recorded and builds the
 * next screen with it, so extras flow along as in the app. Work that waits on a server reply is
 * awaited through idleUntil, whose result must be true. Login state is set and checked through
 * UserHelper. The register and post helpers send forms straight to the server over
 * HttpURLConnection, to create accounts outside the app's screens.
 */
package com.rallemex.sharebooks

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import com.rallemex.sharebooks.operation.ui.msg.MessageDetailsActivity
import android.support.v7.widget.RecyclerView
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.service.MyReceiver
import com.rallemex.sharebooks.operation.ui.home.ChangeUserInfoActivity
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import android.widget.CheckBox
import android.widget.EditText
import com.rallemex.sharebooks.operation.ui.common.AddIDCardActivity
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity2
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity3
import com.rallemex.sharebooks.operation.ui.common.LoginAcitivity3
import com.rallemex.sharebooks.operation.ui.common.LoginActivity
import com.rallemex.sharebooks.operation.ui.common.LoginActivity2
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.view.dialog.OkDialog
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import com.rallemex.sharebooks.operation.ui.home.AboutUsActivity
import com.rallemex.sharebooks.operation.ui.home.SetListActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import com.rallemex.sharebooks.service.DownLoadService
import com.rallemex.sharebooks.view.dialog.UpdateAppDialog
import org.junit.Assert.assertEquals
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Before
    fun server() {
        // Reads TestServer.server before every test, so whatever its first access does happens
        // before any screen is built.
        TestServer.server
    }

    /** A second tap on the same button, after its 1-second double-tap guard. */
    private fun tapAgain(view: View) {
        // Waiting 1100 ms, 100 ms beyond the guard, makes sure real time has passed it; a shorter
        // sleep risks the click being ignored.
        Thread.sleep(1100)
        view.performClick()
    }

    /**
     * Searches the dialogs recorded as shown, newest first, for an UpdateAppDialog still on
     * screen. It gives null while none is open, which is what the waits below poll on.
     */
    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it is UpdateAppDialog && it.isShowing }

    @Test
    fun S02_checkForUpdate() {
        // The stand-in offers version 69 (5.1.2), above the installed 1: the update dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // setup() takes MainActivity through create, start and resume. The test expects the update
        // check to run from that start-up, with the storage permissions granted just before.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(idleUntil { updateDialog() != null })
        val dialog = updateDialog()!!
        // The dialog title is the version name behind a fixed prefix.
        assertEquals("版本更新V5.1.2", dialog.findViewById<TextView>(R.id.txt_update_app).text.toString())
        // The notes are compared exactly, including the newline after the line.
        assertEquals("1、修复若干问题\n", dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        // "update" starts the download service with the server's link.
        dialog.findViewById<TextView>(R.id.radio_dialog_yes).performClick()
        // Runs the work the click posted to the main looper, so the service start is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // nextStartedService pops the recorded intent; the service is never actually run.
        val service = shadowOf(main).nextStartedService
        assertEquals(DownLoadService::class.java.name, service.component!!.className)
        // The "url" extra must carry the download link from the server's reply.
        assertEquals("https://www.bookshare.example/app.apk", service.getStringExtra("url"))
    }

    @Test
    fun S10_aboutUs() {
        val set = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        set.findViewById<View>(R.id.about_us).performClick()
        // The click only records the intent; building AboutUsActivity with it gives that screen
        // the same extras a real start would.
        val intent = shadowOf(set).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, intent.component!!.className)
        // A fresh activity controller for the about screen, driven by the recorded intent.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        // The content arrives asynchronously and is longer than this text, hence startsWith inside
        // the wait.
        assertTrue(idleUntil { about.findViewById<TextView>(R.id.content).text.startsWith("共享图书致力于让每一本书流动起来") })
        // The version row checks again: the server's 5.1.2 is newer, so the update dialog opens.
        ShadowDialog.reset()
        about.findViewById<View>(R.id.version_code).performClick()
        assertTrue(idleUntil { updateDialog() != null })
    }

    @Test
    fun S06_logInBySms() {
        // Starts logged out, so the checks at the end reflect this login rather than one left by
        // another test.
        UserHelper().logout()
        // The agreement box must be ticked first.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With the box unticked the tap only shows a toast and starts nothing, so the first
        // started activity later is the one from the second tap.
        login.findViewById<View>(R.id.submit).performClick()
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        login.findViewById<CheckBox>(R.id.check_box).isChecked = true
        // The first tap used up the guard, so the second tap must come after it.
        tapAgain(login.findViewById(R.id.submit))
        val toPhone = shadowOf(login).nextStartedActivity
        assertEquals(LoginActivity2::class.java.name, toPhone.component!!.className)

        // A phone of a real-named user: "next" enables, the code is sent, the code screen opens.
        val phone = Robolectric.buildActivity(LoginActivity2::class.java, toPhone).setup().get()
        val submit = phone.findViewById<View>(R.id.submit)
        // An 11-digit number is enough to enable "next"; the check right after shows the enabling
        // happens synchronously on the text change.
        phone.findViewById<EditText>(R.id.edit_content).setText("13800138000")
        // Asserts that the text change alone has enabled the submit button.
        assertTrue(submit.isEnabled)
        submit.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop it once
        // the code request has finished.
        assertTrue(idleUntil { shadowOf(phone).peekNextStartedActivity() != null })
        val toCode = shadowOf(phone).nextStartedActivity
        assertEquals(LoginAcitivity3::class.java.name, toCode.component!!.className)

        val code = Robolectric.buildActivity(LoginAcitivity3::class.java, toCode).setup().get()
        // smsCode returns the code the server issued for this number, so the test needs no fixed
        // value.
        code.findViewById<EditText>(R.id.edit_content).setText(TestServer.server.smsCode("13800138000"))
        code.findViewById<View>(R.id.submit).performClick()
        // The code screen finishing marks the end of the login.
        assertTrue(idleUntil { code.isFinishing })
        val user = UserHelper()
        // The stored user must be logged in and real-named, with the id and name the server holds
        // for this number.
        assertTrue(user.isLogin() && user.isRealName())
        assertEquals("u-0001", user.getUserId())
        assertEquals("小书虫", user.getUserName())
    }

    /** Logs in by SMS from the phone screen on; answers the code screen. */
    private fun smsLogIn(tel: String): LoginAcitivity3 {
        // Starts at LoginActivity2 with an empty intent, skipping the agreement screen. It returns
        // right after submitting the code, so each caller waits for its own outcome.
        val phone = Robolectric.buildActivity(LoginActivity2::class.java).setup().get()
        phone.findViewById<EditText>(R.id.edit_content).setText(tel)
        phone.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { shadowOf(phone).peekNextStartedActivity() != null })
        val code = Robolectric.buildActivity(LoginAcitivity3::class.java, shadowOf(phone).nextStartedActivity).setup().get()
        code.findViewById<EditText>(R.id.edit_content).setText(TestServer.server.smsCode(tel))
        code.findViewById<View>(R.id.submit).performClick()
        return code
    }

    @Test
    fun S07_verifyRealName() {
        // A new phone registers without a real name: the dialog leads to the ID screen.
        UserHelper().logout()
        val code = smsLogIn("13800138077")
        // A number the server has not seen is registered without a real name, so the OkDialog
        // prompt opens.
        assertTrue(idleUntil { shownDialog { it is OkDialog } != null })
        val dialog = shownDialog { it is OkDialog }!!
        assertEquals("请进行实名认证，否则将影响功能的使用。", dialog.findViewById<TextView>(R.id.txt_dialog_ok).text.toString())
        // The dialog's OK button starts AddIDCardActivity from the code screen.
        dialog.findViewById<View>(R.id.radio_dialog_ok).performClick()
        val toId = shadowOf(code).nextStartedActivity
        assertEquals(AddIDCardActivity::class.java.name, toId.component!!.className)
        // At this point the user is logged in but not yet real-named.
        assertTrue(UserHelper().isLogin() && !UserHelper().isRealName())

        val id = Robolectric.buildActivity(AddIDCardActivity::class.java, toId).setup().get()
        // A one-character name is refused with a toast right after the click, with no wait.
        id.findViewById<EditText>(R.id.use_name).setText("张")
        id.findViewById<View>(R.id.submit).performClick()
        assertEquals("姓名不正确", ShadowToast.getTextOfLatestToast())
        id.findViewById<EditText>(R.id.use_name).setText("张三")
        id.findViewById<EditText>(R.id.card_edit).setText("11010519491231002X")
        // The second tap must clear the guard the first one set.
        tapAgain(id.findViewById(R.id.submit))
        assertTrue(idleUntil { id.isFinishing })
        assertTrue(UserHelper().isRealName())
    }

    /** Posts a form to the stand-in as another device would. */
    private fun post(path: String, vararg fields: Pair<String, String>): String {
        // The URL is the server's base plus the public path prefix and the given path.
        val connection = URL(TestServer.server.baseUrl() + "/readshareadmin/public/" + path).openConnection() as HttpURLConnection
        // doOutput makes HttpURLConnection send the form as a POST.
        connection.doOutput = true
        // The body joins fields with "&" and URL-encodes only the values: "a" to "x y" becomes
        // "a=x+y".
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        // Reading the input stream completes the request; the whole reply is decoded as UTF-8.
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Registers a new phone on the stand-in as another device would; gives the new user's id. */
    private fun register(tel: String, device: String = "another-phone"): String {
        // Asks for a REGISTER code with an empty key, so that smsCode below has a code to return.
        post("port/login/send", "tel" to tel, "key" to "", "state" to "REGISTER")
        // Logs in with that code and a device_id, as a second device would.
        val reply = post("port/login/login", "tel" to tel, "verify" to TestServer.server.smsCode(tel), "login_type" to "android", "device_id" to device)
        // Takes the user_guid from the JSON reply with a regex; a reply containing
        // "user_guid":"u-9" gives u-9. The !! fails the test when the reply has none.
        return Regex("\"user_guid\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
    }

    @Test
    fun S04_keepSessionValid() {
        // Last launch 31 days ago: the session has expired, the user is logged out and asked to log in again.
        val guid = register("13800138044")
        // Stores the registered account as this device's login.
        UserHelper().login(guid, "13800138044", false, guid)
        // This is 31 days in milliseconds: 31×24×3600 = 2,678,400 fits in an Int, and the final
        // ×1000L makes the result a Long (2,678,400,000). In Int arithmetic it would overflow past
        // 2,147,483,647.
        UserHelper().getTime = System.currentTimeMillis() - 31 * 24 * 3600 * 1000L
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The expiry is found during MainActivity's start-up, and the user must be logged out by
        // the time the dialog shows.
        assertTrue(idleUntil { dialog("账号登录过期，是否重新登录？") != null })
        assertTrue(!UserHelper().isLogin())
        dialog("账号登录过期")!!.findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The account logs in on another device: this one is told so and logged out.
        UserHelper().login(guid, "13800138044", false, guid)
        // A second MainActivity built after logging in locally again; this time the server's reply
        // must produce the other-device dialog.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(idleUntil { dialog("您的账号在另一台设备上登录") != null })
        assertTrue(!UserHelper().isLogin())
    }

    @Test
    fun S08_changePhone() {
        val guid = register("13800138066")
        UserHelper().login(guid, "13800138066", false, guid)
        val set = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        // The first screen of the change takes no input; its submit asks for a code to the current
        // number.
        set.findViewById<View>(R.id.change_telephone).performClick()
        val first = Robolectric.buildActivity(ChangeTelePhoneActivity::class.java, shadowOf(set).nextStartedActivity).setup().get()
        // A code to the old number, verified on the next screen.
        first.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { shadowOf(first).peekNextStartedActivity() != null })
        val verifyOld = Robolectric.buildActivity(ChangeTelePhoneActivity2::class.java, shadowOf(first).nextStartedActivity).setup().get()
        // The old number's code, taken from the server.
        verifyOld.findViewById<EditText>(R.id.edit_content).setText(TestServer.server.smsCode("13800138066"))
        verifyOld.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { shadowOf(verifyOld).peekNextStartedActivity() != null })
        val newPhone = Robolectric.buildActivity(ChangeTelePhoneActivity3::class.java, shadowOf(verifyOld).nextStartedActivity).setup().get()
        // The same number again is refused; a new one gets its own code.
        val edit = newPhone.findViewById<EditText>(R.id.edit_content)
        // Re-entering the current number is refused with a toast, with nothing started.
        edit.setText("13800138066")
        newPhone.findViewById<View>(R.id.submit).performClick()
        assertEquals("请输入一个新的手机号码", ShadowToast.getTextOfLatestToast())
        edit.setText("13900139888")
        // The second tap must come after the guard the first one set.
        tapAgain(newPhone.findViewById(R.id.submit))
        assertTrue(idleUntil { shadowOf(newPhone).peekNextStartedActivity() != null })
        val verifyNew = Robolectric.buildActivity(ChangeTelePhoneActivity2::class.java, shadowOf(newPhone).nextStartedActivity).setup().get()
        verifyNew.findViewById<EditText>(R.id.edit_content).setText(TestServer.server.smsCode("13900139888"))
        verifyNew.findViewById<View>(R.id.submit).performClick()
        // Confirming the new number ends the session, so the user is logged out by the time the
        // dialog shows.
        assertTrue(idleUntil { dialog("已更改成功，是否重新登录？") != null })
        assertTrue(!UserHelper().isLogin())
        // The freed number registers anew: an account of its own, not the changed one.
        smsLogIn("13800138066")
        // The old number, now free, logs in again; it must get an id other than the changed
        // account's.
        assertTrue(idleUntil { UserHelper().isLogin() })
        assertTrue(UserHelper().getUserId() != guid)
    }

    @Test
    fun S09_settingsLogOut() {
        // Logs in first, because the settings list shows the log-out row only for a logged-in
        // user, as the end of the test checks.
        UserHelper().login("u-0001", "13800138000", true, "u-0001")
        val set = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        // screenTexts gathers the screen's texts; the title and the log-out row must both be
        // present.
        assertTrue(screenTexts(set).containsAll(listOf("设置", "退出登录")))
        set.findViewById<View>(R.id.login_out).performClick()
        // The confirmation's yes button logs out and finishes the settings screen.
        dialog("确定退出登录吗？")!!.findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertTrue(idleUntil { set.isFinishing })
        assertTrue(!UserHelper().isLogin())
        // Logged out, the list no longer offers to change the phone or log out.
        val again = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        // A fresh settings screen built while logged out must not offer the log-out row.
        assertTrue(!screenTexts(again).contains("退出登录"))
    }

    @Test
    fun S12_feedbackAndAppeal() {
        UserHelper().login("u-0201", "13500135001", true, "u-0201")
        val set = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        set.findViewById<View>(R.id.feed_back).performClick()
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(set).nextStartedActivity).setup().get()
        assertTrue(screenTexts(feedback).contains("意见反馈"))
        val content = feedback.findViewById<EditText>(R.id.edit_content)
        // Two characters, below the 10-character minimum, so the toast appears straight away.
        content.setText("太慢")
        feedback.findViewById<View>(R.id.radio_ok).performClick()
        // Checks the too-short message before any photo or longer text is supplied.
        assertEquals("请输入至少10个字", ShadowToast.getTextOfLatestToast())
        // With a picked photo: it is uploaded, then the text is sent with its address.
        feedback.getPhoto(listOf(picture(8, 8, Color.TRANSPARENT).path))
        // These 15 characters meet the minimum.
        content.setText("地图页面打开后一直白屏无法使用")
        tapAgain(feedback.findViewById(R.id.radio_ok))
        assertTrue(idleUntil { feedback.isFinishing })

        // An account appeal checks the contact number.
        set.findViewById<View>(R.id.appeal).performClick()
        // The appeal row opens the same FeedBackActivity class; its title tells the two modes
        // apart.
        val appeal = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(set).nextStartedActivity).setup().get()
        assertTrue(screenTexts(appeal).contains("账号申诉"))
        appeal.findViewById<EditText>(R.id.edit_content).setText("我的账号被别人登录了，请帮我找回")
        // A 5-digit contact number fails the phone-number check with a toast.
        appeal.findViewById<EditText>(R.id.user_telephone).setText("12345")
        appeal.findViewById<View>(R.id.radio_ok).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        appeal.findViewById<EditText>(R.id.user_telephone).setText("13500135001")
        tapAgain(appeal.findViewById(R.id.radio_ok))
        assertTrue(idleUntil { appeal.isFinishing })
        // The success toast is read after the screen finishes, so it is the last one shown.
        assertEquals("申诉已提交，我们会尽快联系您", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun S13_editProfile() {
        val guid = register("13800138055")
        UserHelper().login(guid, "13800138055", false, guid)
        val edit = Robolectric.buildActivity(ChangeUserInfoActivity::class.java).setup().get()
        val name = edit.findViewById<EditText>(R.id.use_name)
        // The freshly registered account's nickname, as the server gives it, matches the number's
        // last four digits.
        assertTrue(idleUntil { name.text.toString() == "书友8055" })
        name.setText("")
        // An empty nickname is refused with a toast straight after the click.
        edit.findViewById<View>(R.id.radio_ok).performClick()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        // New nickname and one more tag from the offered ones.
        name.setText("书虫")
        val offered = edit.findViewById<RecyclerView>(R.id.rec_content_all)
        // Measuring at 1080 px wide and at most 1920 px high, then laying out, makes the
        // RecyclerView bind its rows. Without this, childCount could be 0 and the tag search below
        // would find nothing.
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        offered.layout(0, 0, 1080, offered.measuredHeight)
        (0 until offered.childCount).map { offered.getChildAt(it).findViewById<TextView>(R.id.txt_type) }
                .first { it.text.toString() == "旅行" }.performClick()
        // After the click, the selected-tags adapter's data must hold the tag; first() above
        // throws if no row offers it.
        assertTrue(edit.mAdapter.data.contains("旅行"))
        tapAgain(edit.findViewById(R.id.radio_ok))
        assertTrue(idleUntil { edit.isFinishing })
        // Opened again, the profile shows what was saved.
        val again = Robolectric.buildActivity(ChangeUserInfoActivity::class.java).setup().get()
        // A new screen loads the profile again, so the saved nickname and tag must come back from
        // the server.
        assertTrue(idleUntil { again.findViewById<EditText>(R.id.use_name).text.toString() == "书虫" })
        assertTrue(again.mAdapter.data.contains("旅行"))
    }

    @Test
    fun S05_openPushMessage() {
        // Logs in first, so the push is handled for a signed-in user.
        UserHelper().login("u-0001", "13800138000", true, "u-0001")
        val app = RuntimeEnvironment.getApplication()
        // Tapped while the app is not running: the launcher starts, carrying the message.
        val push = Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", """{"type":"ATTENTION","node":"42"}""")
        // Calls onReceive directly instead of sending a broadcast, so everything it starts is
        // recorded on the application's shadow.
        MyReceiver().onReceive(app, push)
        // The launcher intent must carry a "data" bundle whose messageType is the push's type.
        val data = shadowOf(app).nextStartedActivity.getBundleExtra("data")!!
        assertEquals("ATTENTION", data.getString("messageType"))
        // The main screen given the message opens the follower list.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The loop above pops every recorded start, so the list below holds only what MainActivity
        // starts with the bundle.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("data", data)).setup()
        // generateSequence pops starts until the first null and collects them all.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val follow = opened.first { it.component?.className == FollowListActivity::class.java.name }
        // An ATTENTION push must lead to the follower list with type use_to_coll.
        assertEquals("use_to_coll", follow.getStringExtra("type"))

        // Tapped while the app runs: a push of another type opens that message's details.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, MainActivity::class.java) }))
        // Copies the push intent with a different type in its extra; the running task set just
        // above decides the other path.
        MyReceiver().onReceive(app, Intent(push).putExtra("cn.jpush.android.EXTRA", """{"type":"X","node":"42"}"""))
        val details = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailsActivity::class.java.name, details.component!!.className)
        // The push's node travels as the "data" string extra.
        assertEquals("42", details.getStringExtra("data"))
    }
}
