/*
 * Robolectric tests walk the account screens end to end: each test builds real activities, clicks
 * their views, and hands the intent one screen started to the next activity it builds. Requests go
 * to TestServer.server, which @Before reads ahead of every test; the tests also take SMS codes
 * from it and call RetrofitUtil's API directly to set up accounts or to check what the server
 * stored. Login state lives in UserHelper and the login_status preferences, which the helpers
 * write directly so a test can start already signed in. Dialogs and toasts are found through
 * Robolectric's shadow lists, and most checks pass a condition to idleUntil and assert the flag it
 * returns.
 */
package com.rallemex.usharegobook

import android.Manifest.permission
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallemex.usharegobook.activity.AccountAppealActivity
import com.rallemex.usharegobook.activity.IdCardBindActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.ModifyPhoneNumberActivity
import com.rallemex.usharegobook.activity.ModifyPhoneNumberSubmitActivity
import com.rallemex.usharegobook.activity.PhoneLoginActivity
import com.rallemex.usharegobook.activity.ReaderCardBindActivity
import com.rallemex.usharegobook.activity.SetActivity
import com.rallemex.usharegobook.activity.UserEditInformationActivity
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.databinding.ActivityAccountAppealBinding
import com.rallemex.usharegobook.databinding.ActivityIdCardBindBinding
import com.rallemex.usharegobook.databinding.ActivityLoginBinding
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.databinding.ActivityModifyPhoneNumberBinding
import com.rallemex.usharegobook.databinding.ActivityModifyPhoneNumberSubmitBinding
import com.rallemex.usharegobook.databinding.ActivityPhoneLoginBinding
import com.rallemex.usharegobook.databinding.ActivitySetBinding
import com.rallemex.usharegobook.databinding.ActivityUserEditInformationBinding
import com.rallemex.usharegobook.databinding.ActivityUserInfoBinding
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.domain.UserInfoContent
import com.rallemex.usharegobook.fragment.UserCenterFragment
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.LoadingDialog
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.view.RegisterDialog
import kotlinx.coroutines.runBlocking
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Random
import javax.imageio.ImageIO

/** Account and settings: log in, real name, log out/delete, settings, phone change, appeal, profile (U06–U12). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Before
    fun server() {
        // Only read, not used: each test touches the server object before any screen or helper
        // sends a request.
        TestServer.server
    }

    /**
     * Getters rather than stored values, so each use returns the current application and API
     * object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitUtil.apiService
    /**
     * Set only by userTab; a test that reads main must call userTab first, or the lateinit access
     * throws.
     */
    private lateinit var main: MainActivity

    /** Registers the phone at the stand-in (SMS code and login, as the login screen does). */
    private fun register(phone: String): UserInfoContent = runBlocking {
        // The code request goes first so that smsCode on the next line has a code for this phone;
        // the reply itself is ignored.
        api.getVerifyCode(phone, "", "REGISTER")
        // The !! on smsCode and on content turn a missing code or an empty reply into a
        // NullPointerException, failing the test before any screen opens.
        api.loginOrRegister(phone, TestServer.server.smsCode(phone)!!, "android", "1").content!!
    }

    /** A new account for the phone, logged in on this device. */
    private fun logIn(phone: String): String {
        val info = register(phone).user_info!!
        // Writes the login straight into UserHelper with the guid and nickname the server
        // returned, so screens built afterwards start signed in without the login screens; the
        // remaining arguments are passed empty or false.
        UserHelper().login(info.user_guid!!, phone, false, "", info.nickname!!, "", "", "")
        return info.user_guid!!
    }

    /** The app started (agreements accepted earlier) and switched to the User tab. */
    private fun userTab(): FragmentUserCenterBinding {
        // commit() writes synchronously, so the flag is stored before MainActivity is built on the
        // next line.
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("mppaua", true).commit()
        // setup() drives the activity through create, start and resume and makes it visible.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.mViewBinding as ActivityMainBinding).viewPager.currentItem = 2
        // Running the main looper lets the pager create and attach the fragment for page 2 before
        // it is looked up below.
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws if no UserCenterFragment is attached yet, which is why the looper is
        // idled first.
        return main.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().first()
            .mViewBinding as FragmentUserCenterBinding
    }

    /** Opens the screen the activity started last, checking which one it is. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity consumes the record; if nothing was started the intent is null and
        // the next line fails with a NullPointerException.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // The same intent is passed on, so any extras the previous screen added reach the new
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** No request went out: each one the screens send shows the loading dialog while it runs. */
    private fun sentNothing() = ShadowDialog.getShownDialogs().none { it is LoadingDialog }

    /** The intent the activity last started for a result with that component or action. */
    private fun startedForResult(from: Activity, match: (Intent) -> Boolean): Intent? =
        generateSequence { shadowOf(from).nextStartedActivityForResult }.map { it.intent }.firstOrNull(match)

    /**
     * The returned flag is true once a toast with exactly this text has been shown in the test;
     * callers assert it.
     */
    private fun toast(text: String) = idleUntil { ShadowToast.showedToast(text) }

    /**
     * The wait's own result is ignored, so the method returns null when no showing dialog of the
     * type appears and callers decide with !!.
     */
    private fun <T : Dialog> dialog(type: Class<T>): T? {
        idleUntil { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        // When several are showing, lastOrNull takes the latest entry in the shown-dialogs list;
        // type::cast gives the caller's type without an unchecked cast.
        return ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }?.let(type::cast)
    }

    /**
     * Changes only the last digit, by one with wrap-around, so the code keeps its length but never
     * matches: "482917" becomes "48291" + (7 + 1) % 10 = "482918", and a final 9 becomes 0.
     */
    private fun wrong(code: String) = code.dropLast(1) + ((code.last() - '0' + 1) % 10)

    @Test
    fun U06_logInByPhone() {
        val tab = userTab()
        assertEquals("未登录", tab.userName.text.toString())
        tab.userName.performClick()
        val login = next(main, LoginActivity::class.java)
        val lb = login.mViewBinding as ActivityLoginBinding
        // Without the agreement ticked nothing opens (the checkbox shakes).
        lb.submit.performClick()
        assertNull(shadowOf(login).nextStartedActivity)
        // Setting isChecked directly ticks the agreement without a click; the next submit then
        // opens the phone screen.
        lb.checkbox.isChecked = true
        lb.submit.performClick()
        // The phone screen is started for a result; the same intent is handed back through
        // receiveResult below so the request matches.
        val forResult = startedForResult(login) { it.component?.className == PhoneLoginActivity::class.java.name }!!
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java, forResult).setup().get()
        val pb = phone.mViewBinding as ActivityPhoneLoginBinding
        pb.phoneValue.setText("13800138000")
        pb.getMessage.performClick()
        // The button's text turning into a countdown shows the code request went through, and the
        // disabled button blocks a second request.
        assertTrue(idleUntil { pb.getMessage.text.endsWith("秒") })
        assertFalse(pb.getMessage.isEnabled)
        // Reads the code the server issued for this phone, so the test needs no fixed value.
        pb.messageValue.setText(TestServer.server.smsCode("13800138000"))
        pb.submit.performClick()
        assertTrue(idleUntil { phone.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
        // The two activities were built separately, so Robolectric does not route the phone
        // screen's result; receiveResult delivers it as the system would, and the login screen
        // finishes on it.
        shadowOf(login).receiveResult(forResult, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)
        assertEquals("u-0001", UserHelper().getUserId())
        // The tab shows the server's nickname only after it reloads, so the check goes through
        // idleUntil.
        assertTrue(idleUntil { tab.userName.text.toString() == "小书虫" })
    }

    @Test
    fun loginRules() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val pb = phone.mViewBinding as ActivityPhoneLoginBinding
        // A malformed phone, then a 5-digit code: the field shakes and nothing is sent.
        pb.phoneValue.setText("12345")
        // A malformed phone is refused before any request: the button stays enabled and no
        // countdown starts.
        pb.getMessage.performClick()
        assertTrue(pb.getMessage.isEnabled)
        pb.phoneValue.setText("13911110001")
        pb.messageValue.setText("12345")
        pb.submit.performClick()
        // Both attempts so far (bad phone, 5-digit code) must be refused locally, so no
        // LoadingDialog may have appeared.
        assertTrue(sentNothing())
        // A wrong code: the server's message, and no login.
        pb.getMessage.performClick()
        assertTrue(idleUntil { pb.getMessage.text.endsWith("秒") })
        // Taken only after the countdown shows, when the server has issued the code.
        val code = TestServer.server.smsCode("13911110001")!!
        // wrong() keeps the length valid, so unlike the 5-digit code this attempt reaches the
        // server and is refused there.
        pb.messageValue.setText(wrong(code))
        pb.submit.performClick()
        assertTrue(toast("验证码错误"))
        assertFalse(UserHelper().isLogin())
        // A new phone registers; the dialog leads on to real-name verification.
        pb.messageValue.setText(code)
        pb.submit.performClick()
        // A phone new to the server gets the RegisterDialog; its submit button leads on to
        // real-name verification.
        dialog(RegisterDialog::class.java)!!.findViewById<View>(R.id.submit).performClick()
        val next = shadowOf(phone).nextStartedActivity
        assertEquals(IdCardBindActivity::class.java.name, next.component!!.className)
        // This extra is what realNameRules relies on to send the ID screen on to reader-card
        // binding.
        assertTrue(next.getBooleanExtra("firstLogin", false))
        assertTrue(phone.isFinishing)
        // The user is already logged in before the ID step, so registering alone signs them in.
        assertTrue(UserHelper().isLogin())
    }

    @Test
    fun U07_verifyRealName() {
        // In each of these tests the expected nickname ends with the phone's last four digits,
        // here 0002, and a new account starts unverified.
        logIn("13911110002")
        val tab = userTab()
        assertTrue(idleUntil { tab.certifiedState.text.toString() == "未认证" && tab.userName.text.toString() == "书友0002" })
        tab.certifiedState.performClick()
        val bind = next(main, IdCardBindActivity::class.java)
        val b = bind.mViewBinding as ActivityIdCardBindBinding
        b.editText.setText("张三")
        b.editText1.setText("11010519491231002X")
        b.submit.performClick()
        val ok = dialog(OkDialog::class.java)!!
        assertEquals("恭喜您实名认证成功!", ok.findViewById<TextView>(R.id.txt_dialog_ok).text.toString())
        assertTrue(UserHelper().isRealName())
        // The stored number keeps the first six and last four characters and masks the eight
        // between: 110105 + 8 asterisks + 002X = 18 characters, the length of the entered number.
        assertEquals("110105********002X", UserHelper().getUserIdCard())
        // The bind screen finishes on the dialog's button, and the tab shows the verified state
        // once it reloads.
        ok.findViewById<View>(R.id.radio_dialog_ok).performClick()
        assertTrue(bind.isFinishing)
        assertTrue(idleUntil { tab.certifiedState.text.toString() == "已认证" })
    }

    @Test
    fun realNameRules() {
        val other = register("13911110004").user_info!!.user_guid!!
        // A second account binds the …037 number through the API first, so the UI attempt below
        // hits the server's duplicate rule; 200 is the success code the test expects.
        assertEquals(200, runBlocking { api.userBandCard(other, "王五", "110101198001010037") }.code)
        logIn("13911110003")
        val bind = Robolectric.buildActivity(IdCardBindActivity::class.java).setup().get()
        val b = bind.mViewBinding as ActivityIdCardBindBinding
        // getTextOfLatestToast is read without idling, so the empty-name and bad-number messages
        // appear during the click itself.
        b.submit.performClick()
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        b.editText.setText("李四")
        // Differs from the held number only in its last character, the check character, so it
        // fails the format check before the duplicate case is tried.
        b.editText1.setText("110101198001010038")
        b.submit.performClick()
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast())
        // An ID number another account holds: the server says no, and the user stays unverified.
        b.editText1.setText("110101198001010037")
        b.submit.performClick()
        assertTrue(toast("该身份证号已被其他账号认证"))
        assertFalse(UserHelper().isRealName())
        // A refused verification shows only the toast and no OkDialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it is OkDialog })
        // Right after registering, a verified user goes on to bind a reader card.
        val first = Robolectric.buildActivity(IdCardBindActivity::class.java,
            Intent(app, IdCardBindActivity::class.java).putExtra("firstLogin", true)).setup().get()
        val fb = first.mViewBinding as ActivityIdCardBindBinding
        fb.editText.setText("李四")
        // A valid number no account here holds, so binding succeeds.
        fb.editText1.setText("33010619900101123X")
        fb.submit.performClick()
        // Once verified, the firstLogin extra makes this screen start reader-card binding, checked
        // by next().
        assertTrue(idleUntil { UserHelper().isRealName() })
        next(first, ReaderCardBindActivity::class.java)
    }

    @Test
    fun U08_logOutOrDeleteAccount() {
        logIn("13911110005")
        val tab = userTab()
        assertTrue(idleUntil { tab.userName.text.toString() == "书友0005" })
        tab.set.performClick()
        val set = next(main, SetActivity::class.java)
        val sb = set.mViewBinding as ActivitySetBinding
        assertEquals(View.VISIBLE, sb.loginOut.visibility)
        // Logging out hides both account buttons and clears UserHelper within the click, as the
        // asserts right after it show without idling.
        sb.loginOut.performClick()
        assertEquals(View.GONE, sb.loginOut.visibility)
        assertEquals(View.GONE, sb.deleteAccount.visibility)
        assertFalse(UserHelper().isLogin())
        // The User tab learns of the logout only later, so it is checked through idleUntil.
        assertTrue(idleUntil { tab.userName.text.toString() == "未登录" })

        // A second account, since the first is logged out; a new SetActivity is built so it reads
        // the new login state.
        val guid = logIn("13911110006")
        val again = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val ab = again.mViewBinding as ActivitySetBinding
        ab.deleteAccount.performClick()
        val ask = dialog(CommonDialog::class.java)!!
        assertEquals("别时容易见时难，确定离开吗？", ask.findViewById<TextView>(R.id.txt_common_dialog).text.toString())
        // The leave button is the dialog's "no" view, so clicking it confirms the deletion.
        val leave = ask.findViewById<TextView>(R.id.radio_dialog_no)
        assertEquals("残忍离开", leave.text.toString())
        leave.performClick()
        assertTrue(idleUntil { !UserHelper().isLogin() })
        assertEquals(View.GONE, ab.deleteAccount.visibility)
        // Asked directly, the server answers 201 for the deleted guid instead of 200.
        assertEquals(201, runBlocking { api.getUserInfo(guid) }.code)
    }

    @Test
    fun U09_changeLocalSettings() {
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val sb = set.mViewBinding as ActivitySetBinding
        // All three switches start checked on a fresh install.
        assertTrue(sb.switchFlowPath.isChecked && sb.switchPermission.isChecked && sb.switchCompat.isChecked)
        sb.switchFlowPath.performClick()
        sb.switchPermission.performClick()
        // The flow and permission switches store their values within the click, as these unidled
        // asserts show.
        assertFalse(UserHelper().isFlowPath())
        assertFalse(UserHelper().isCheckSelfPermission())
        // The push setting is stored once the server has answered.
        sb.switchCompat.performClick()
        // The push switch stores its value only after the server answers, so it is checked through
        // idleUntil.
        assertTrue(idleUntil { !UserHelper().isPushEpub() })
        assertFalse(sb.switchCompat.isChecked)

        // A new activity reads the stored values, so all three switches show off.
        val reopened = Robolectric.buildActivity(SetActivity::class.java).setup().get().mViewBinding as ActivitySetBinding
        assertFalse(reopened.switchFlowPath.isChecked || reopened.switchPermission.isChecked || reopened.switchCompat.isChecked)
    }

    @Test
    fun U10_changeBoundPhone() {
        // The guid is kept to compare with the account found after the phone change.
        val guid = logIn("13911110007")
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        (set.mViewBinding as ActivitySetBinding).modifyTheBoundMobilePhoneNumber.performClick()
        val current = next(set, ModifyPhoneNumberActivity::class.java)
        val cb = current.mViewBinding as ActivityModifyPhoneNumberBinding
        // The current-number screen shows the phone logIn registered.
        assertEquals("当前绑定手机号：13911110007", cb.phoneValue.text.toString())
        cb.changePhoneNumber.performClick()
        // The current-number screen finishes as it starts the submit screen.
        assertTrue(current.isFinishing)
        val submit = next(current, ModifyPhoneNumberSubmitActivity::class.java)
        val sb = submit.mViewBinding as ActivityModifyPhoneNumberSubmitBinding
        sb.phoneValue.setText("13900139011")
        sb.getMessage.performClick()
        assertTrue(idleUntil { sb.getMessage.text.endsWith("秒") })
        val code = TestServer.server.smsCode("13900139011")!!
        // Wrong code first: the server refuses it and the user stays logged in.
        sb.messageValue.setText(wrong(code))
        sb.submit.performClick()
        assertTrue(toast("验证码错误"))
        assertTrue(UserHelper().isLogin())
        sb.messageValue.setText(code)
        sb.submit.performClick()
        assertTrue(idleUntil { submit.isFinishing })
        assertTrue(toast("修改成功，请重新登录"))
        // A successful change logs the user out, so the next sign-in must use the new phone.
        assertFalse(UserHelper().isLogin())
        // The account now signs in with the new phone.
        val again = register("13900139011")
        assertEquals("LOGIN", again.type)
        assertEquals(guid, again.user_info!!.user_guid)
    }

    @Test
    fun U11_fileAccountAppeal() {
        // No logIn here: the appeal screen is reached and used while logged out.
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        (set.mViewBinding as ActivitySetBinding).accountAppeal.performClick()
        val appeal = next(set, AccountAppealActivity::class.java)
        val ab = appeal.mViewBinding as ActivityAccountAppealBinding
        // A malformed contact phone, then a text under 10 characters: the field shakes and nothing is sent.
        ab.editText1.setText("12345")
        ab.editText.setText("账号被盗，无法登录，请帮忙找回")
        // First attempt: bad contact phone with a long enough text; second: good phone with a text
        // under 10 characters. Both must be refused locally.
        ab.submit.performClick()
        ab.editText1.setText("13800138000")
        ab.editText.setText("账号被盗")
        ab.submit.performClick()
        assertTrue(sentNothing())
        ab.editText.setText("账号被盗，无法登录，请帮忙找回")
        ab.submit.performClick()
        // A valid pair is sent; the screen finishes and a confirmation toast follows.
        assertTrue(idleUntil { appeal.isFinishing })
        assertTrue(toast("申诉已提交，我们会尽快联系您"))
    }

    /** A noisy JPEG of well over 100 KB, so the compression does not pass it through. */
    private fun photo(): ByteArray {
        // Random(1) is seeded, so every run draws the same noise and writes the same JPEG; noise
        // compresses poorly, which keeps an 800×800 image well over 100 KB.
        val image = BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB)
        val random = Random(1)
        for (x in 0 until 800) for (y in 0 until 800) image.setRGB(x, y, random.nextInt())
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /**
     * Depth-first; any stops at the first true. performClick returns true only when a click
     * listener ran, so a matching TextView without a listener is passed over and the search goes
     * on.
     */
    private fun clickText(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick()
        root is ViewGroup -> (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun U12_editProfile() {
        val guid = logIn("13911110008")
        val tab = userTab()
        tab.userHead.performClick()
        val info = next(main, UserInfoActivity::class.java)
        (info.mViewBinding as ActivityUserInfoBinding).editInformation.performClick()
        val edit = next(info, UserEditInformationActivity::class.java)
        val eb = edit.mViewBinding as ActivityUserEditInformationBinding
        // The edit screen loads the current name from the server, so it is checked through
        // idleUntil.
        assertTrue(idleUntil { eb.userName.text.toString() == "书友0008" })

        // Avatar: the system picker answers with a photo.
        val photo = photo()
        // Checks photo()'s size premise before the picture is used.
        assertTrue(photo.size > 100 * 1024)
        // Both permissions are granted before the tap, so the screen's permission checks pass and
        // the tap can reach the picker.
        shadowOf(app).grantPermissions(permission.CAMERA, permission.READ_EXTERNAL_STORAGE)
        eb.userHead.performClick()
        // Idling lets the tap's work run on the main looper before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is started through a chooser intent; startedForResult consumes earlier
        // records until it finds it.
        val picker = startedForResult(edit) { it.action == Intent.ACTION_CHOOSER }!!
        val uri = Uri.parse("content://media/external/images/media/8")
        // The content resolver returns the JPEG bytes for this URI, so the screen can read the
        // photo without a media store.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(photo))
        // Handing the URI back as the chooser's result starts the avatar handling.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))

        eb.userName.setText("读书人")
        eb.userAddress.performClick()
        // The address picker appears after the click, so the wait holds until the latest dialog is
        // showing and its texts include the confirm label.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("确定") })
        // Confirms the default selection; clickText returns false if no listener took the click,
        // failing the test.
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        // Province and city are joined with a space on screen; the server keeps them as two
        // fields, checked at the end.
        assertEquals("浙江省 杭州市", eb.userAddress.text.toString())
        eb.submit.performClick()
        assertTrue(idleUntil { edit.isFinishing })
        // The nickname is stored locally once the save has finished.
        assertEquals("读书人", UserHelper().getNickname())

        // Reopened, the profile and the User tab show the new name; the avatar is the uploaded picture.
        val reopened = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Built fresh so it reads the saved profile from the server.
        assertTrue(idleUntil { (reopened.mViewBinding as ActivityUserInfoBinding).userName.text.toString() == "读书人" })
        // userTab builds a new MainActivity and replaces main.
        val tab2 = userTab()
        assertTrue(idleUntil { tab2.userName.text.toString() == "读书人" })
        val user = runBlocking { api.getUserInfo(guid) }.content!!
        // The server is expected to store the uploaded avatar under a path starting with up/.
        assertTrue(user.head_img!!.startsWith("up/"))
        assertEquals("浙江省" to "杭州市", user.province to user.city)
    }
}
