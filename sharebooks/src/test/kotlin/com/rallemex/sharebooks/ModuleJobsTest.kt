/*
 * Drives the login, home, weekly-book and ID-card screens through Robolectric against TestServer.
 * Each test builds activities, fills their fields, clicks through `click` and then checks toasts,
 * started intents and the login state held in MyApplication and SpUtil. MyApplication fields,
 * SpUtil entries and the `sharebooks.*` System properties live for the whole process. For that
 * reason @Before and @After reset them, so one test's login, location or platform account cannot
 * reach the next. Inside a test the order of steps matters: each toast or intent is read after the
 * click that caused it, and later steps build on the login state earlier ones left.
 */
package com.rallemex.sharebooks

import android.content.Intent
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import android.webkit.WebView
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.login.LoginActivity
import com.rallemex.sharebooks.module.login.RuleActivity
import com.rallemex.sharebooks.module.mine.manager.BandIdCard
import com.rallemex.sharebooks.module.mine.manager.BandThere
import com.rallemex.sharebooks.module.mine.manager.BandingTel
import com.rallemex.sharebooks.module.weekbooks.WeekBookDetails
import com.rallemex.sharebooks.module.weekbooks.WeekBooks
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModuleJobsTest {

    @Before
    fun server() {
        // The value is dropped: reading the property only makes sure the server exists before the
        // first activity sends a request.
        TestServer.server
        // Every test starts logged out, with no splash flag and no verify key, whatever an earlier
        // test in this process left behind.
        MyApplication.userId = ""
        MyApplication.appToken = ""
        MyApplication.loginFromSplash = ""
        MyApplication.verifyKey = ""
        // ButterKnife's click guard is static and re-enabled by a posted runnable a finished test may have dropped.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    /**
     * Undoes everything the tests here can set: the location property, the session fields, the
     * persisted login keys and the three platform-account properties.
     */
    @org.junit.After
    fun logOut() {
        System.clearProperty("sharebooks.location")
        MyApplication.userId = ""
        MyApplication.appToken = ""
        MyApplication.loginFromSplash = ""
        // The keys are overwritten with "" rather than removed, so a later `getString(key, "")`
        // reads them as empty.
        for (key in listOf("ID", "appToken", "LoginType", "home")) SpUtil.getInstance().put(key, "")
        SpUtil.getInstance().put("IsLogin", false)
        SpUtil.getInstance().put("id_card", false)
        // With none of these set, a later third-party login behaves as if no account were signed
        // in on the device.
        for (platform in listOf("weixin", "qq", "weibo")) System.clearProperty("sharebooks.$platform")
    }

    /** Clicks as a user does: ButterKnife takes the next click once the main looper has run. */
    private fun click(activity: android.app.Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        // Without this idle, a second click in the same test would be swallowed by the static
        // guard that @Before re-enabled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Answers idleUntil's Boolean. It is used for toasts that come back from a server reply.
     * Checks the screen makes by itself before any request are read straight from
     * getTextOfLatestToast instead.
     */
    private fun toastAfter(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun M02_logInByPhone() {
        // Reached from the splash (GuidePages sets the flag): after logging in, the home hub opens.
        MyApplication.loginFromSplash = "YES"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        phoneLogIn(login, "13800138000")
        assertTrue(toastAfter("登录成功"))
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be read only once.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        // The user id comes from the server's answer for this phone. It is then both kept in
        // memory and persisted under "ID".
        assertEquals("u-0001", MyApplication.userId)
        assertEquals("u-0001", SpUtil.getInstance().getString("ID", ""))
        // The token is not pinned to a value; only memory and SpUtil must agree.
        assertEquals(MyApplication.appToken, SpUtil.getInstance().getString("appToken", ""))
        assertEquals("TEL", SpUtil.getInstance().getString("LoginType", ""))
    }

    @Test
    fun M03_logInByThirdParty() {
        // No WeChat, QQ or Weibo app on the device: each icon says so and nothing is sent.
        MyApplication.loginFromSplash = "YES"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Each pair is an icon and the toast it must give while no package of that platform is
        // installed. The toast is read at once because nothing is sent.
        for ((icon, text) in listOf(R.id.rb_weixin to "你还未安装微信应用", R.id.rb_qq to "你还未安装QQ应用",
                R.id.rb_weibo to "你还未安装微博应用")) {
            click(login, icon)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        // WeChat installed but nobody signed in to it: the sign-in fails.
        installApp("com.tencent.mm")
        click(login, R.id.rb_weixin)
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        assertEquals("", MyApplication.userId)

        // A Weibo account bound to a user logs that user in, and the home hub opens.
        installApp("com.sina.weibo")
        // Naming a Weibo account here is what turns the failing flow above into a login as u-0501.
        System.setProperty("sharebooks.weibo", "wb-uid-0501,微博书友,https://img.example/wb.png")
        click(login, R.id.rb_weibo)
        assertTrue(toastAfter("登录成功"))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("u-0501", MyApplication.userId)
        assertEquals("WB", SpUtil.getInstance().getString("LoginType", ""))

        // A new QQ account binds a phone, which logs the phone's user in; the session holds.
        installApp("com.tencent.mobileqq")
        System.setProperty("sharebooks.qq", "qq-openid-7021,QQ书友,https://img.example/qq.png")
        // A fresh login screen is built, because the first one has already moved on to the home
        // hub.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(again, R.id.rb_qq)
        assertTrue(toastAfter("注册成功"))
        // BandingTel is built from the very intent the QQ login queued, so it gets whatever extras
        // LoginActivity put there.
        val bind = Robolectric.buildActivity(BandingTel::class.java, shadowOf(again).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.edit_band_tel).setText("13700137021")
        // A code typed before any was asked for on this screen: the screen asks for one first.
        bind.findViewById<EditText>(R.id.edit_verify).setText("123456")
        click(bind, R.id.btn_banding)
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast())
        assertFalse(bind.isFinishing)
        click(bind, R.id.txt_verify)
        assertTrue(toastAfter("验证码已发送，请注意查收"))
        // smsCode gives the code the server issued for this phone, so the bind succeeds.
        bind.findViewById<EditText>(R.id.edit_verify).setText(TestServer.server.smsCode("13700137021"))
        click(bind, R.id.btn_banding)
        assertTrue(toastAfter("绑定成功"))
        // The bound phone's user is not the Weibo user, which shows the session moved to the
        // phone's account.
        assertTrue(MyApplication.userId.startsWith("u-") && MyApplication.userId != "u-0501")
        val bindings = Robolectric.buildActivity(BandThere::class.java).setup().get()
        assertTrue(idleUntil { bindings.findViewById<TextView>(R.id.txt_bang_qq).text == "已绑定" })
    }

    @Test
    fun thirdPartyLoginKeepsTheSession() {
        // After a platform account's login the next session call still knows the user: the bindings show.
        installApp("com.sina.weibo")
        System.setProperty("sharebooks.weibo", "wb-uid-0501,微博书友,https://img.example/wb.png")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login, R.id.rb_weibo)
        assertTrue(toastAfter("登录成功"))
        // The token of the third-party login must be persisted just like a phone login's token.
        assertEquals(MyApplication.appToken, SpUtil.getInstance().getString("appToken", ""))
        val bindings = Robolectric.buildActivity(BandThere::class.java).setup().get()
        assertTrue(idleUntil { bindings.findViewById<TextView>(R.id.txt_bang_wb).text == "已绑定" })
        // A screen that stays open shows its session call was accepted.
        // mineScreens_logOutWhenTheSessionExpired shows that a rejected session finishes the
        // screen.
        assertFalse(bindings.isFinishing)
    }

    @Test
    fun M04_readAgreement() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login, R.id.txt_rule)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(RuleActivity::class.java.name, next.component!!.className)
        val rule = Robolectric.buildActivity(RuleActivity::class.java, next).setup().get()
        assertTrue(screenTexts(rule).contains("用户协议"))
        // Only the path is checked, so the server host is not pinned.
        assertTrue(shadowOf(rule.findViewById<WebView>(R.id.digital_webView)).lastLoadedUrl.endsWith("/Port/Text/userProtocol"))
    }

    @Test
    fun M06_browseHome() {
        MyApplication.userId = "u-0001"
        SpUtil.getInstance().put("home", "")
        // Located in 杭州市西湖区 from the start: the card shows the nearest book stop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fields are latitude, longitude, province, city and district. The nearest stop and
        // its distance, 892m, must follow from this point.
        System.setProperty("sharebooks.location", "30.2700,120.1300,浙江省,杭州市,西湖区")
        val main = Robolectric.buildActivity(com.rallemex.sharebooks.module.home.MainActivity::class.java).setup().get()
        // Lets delayed posts from startup run before waiting for the server's lists.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(idleUntil { screenTexts(main).containsAll(listOf("活着", "围城", "平凡的世界", "21天阅读打卡", "旧书换新知", "春日读书会")) })
        assertTrue(idleUntil { screenTexts(main).containsAll(listOf("西湖区", "黄龙", "892m")) })
        // The first batch must not hold this book, so its showing up after "换一批" proves the batch
        // changed.
        assertFalse(screenTexts(main).contains("朝花夕拾"))
        // "换一批": the next six weekly books.
        click(main, R.id.txt_change)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(idleUntil { screenTexts(main).contains("朝花夕拾") })
        click(main, R.id.txt_week_more)
        assertEquals(WeekBooks::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun M07_weeklyBooks() {
        val list = Robolectric.buildActivity(WeekBooks::class.java).setup().get()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(idleUntil { screenTexts(list).containsAll(listOf("活着", "围城", "余华")) })
        // Details are opened with an explicit id instead of a row click, so the test does not
        // depend on the list's layout.
        val details = Robolectric.buildActivity(WeekBookDetails::class.java,
            Intent(list, WeekBookDetails::class.java).putExtra("id", "gb-03")).setup().get()
        assertTrue(idleUntil { screenTexts(details).contains("平凡的世界") })
        val texts = screenTexts(details)
        assertTrue(texts.containsAll(listOf("路遥", "9787530212004", "108.00", "暂无简介", "活着")))
    }

    @Test
    fun loginRulesAndErrors() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tel = login.findViewById<EditText>(R.id.edit_tel)
        val verify = login.findViewById<EditText>(R.id.edit_verify)
        // The checks come in a fixed order: empty phone, phone format, empty code, agreement. Each
        // toast here is local, so it is read at once.
        click(login, R.id.btn_login)
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast())
        // Seven digits, so the format check fails before any request.
        tel.setText("1380013")
        click(login, R.id.btn_login)
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast())
        tel.setText("13700137000")
        click(login, R.id.btn_login)
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        // The agreement must be ticked.
        phoneLogIn(login, "13700137000", agree = false)
        assertEquals("您需要同意用户协议才能登录", ShadowToast.getTextOfLatestToast())
        // A wrong code: the server's 203.
        val code = TestServer.server.smsCode("13700137000")
        // Picks a code that surely differs from the issued one. For example, an issued "000000"
        // gets "111111", and anything else gets "000000".
        verify.setText(if (code == "000000") "111111" else "000000")
        // The agreement is ticked here because phoneLogIn left it unticked, which leaves the wrong
        // code as the only fault.
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        click(login, R.id.btn_login)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(toastAfter("验证码输入错误"))
        assertEquals("", MyApplication.userId)
        // A malformed phone asked for a code: the server's 203 for sendVerify.
        tel.setText("23800138000")
        click(login, R.id.txt_verify)
        assertTrue(toastAfter("手机号码格式不正确"))
    }

    @Test
    fun identityRulesAndErrors() {
        MyApplication.userId = "u-0002"
        // The local checks below run before any request, so a token that would not work does no
        // harm until the duplicate-ID step.
        MyApplication.appToken = "stale"
        val band = Robolectric.buildActivity(BandIdCard::class.java, Intent().putExtra("name", "NO")).setup().get()
        val name = band.findViewById<EditText>(R.id.edit_name)
        val card = band.findViewById<EditText>(R.id.edit_id_card)
        click(band, R.id.btn_band)
        assertEquals("姓名项不能为空", ShadowToast.getTextOfLatestToast())
        name.setText("李四")
        click(band, R.id.btn_band)
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast())
        // Sixteen digits: refused for its length. The number at the next step has eighteen.
        card.setText("1101051949123100")
        click(band, R.id.btn_band)
        assertEquals("身份证位数不正确", ShadowToast.getTextOfLatestToast())
        // An ID number another account holds: the blocking dialog.
        MyApplication.appToken = loginToken("13700137000")
        card.setText("330106199001011234")
        click(band, R.id.btn_band)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The screen reports the clash with a support-library AlertDialog and stays open instead
        // of finishing.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is android.support.v7.app.AlertDialog })
        assertFalse(band.isFinishing)
    }

    /** Logs the phone in through the login screen; answers the token it got. */
    private fun loginToken(tel: String): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        phoneLogIn(login, tel)
        // Login success finishes the screen (as in M02), so waiting for that also means the token
        // has been set.
        assertTrue(idleUntil { login.isFinishing })
        return MyApplication.appToken
    }
}
