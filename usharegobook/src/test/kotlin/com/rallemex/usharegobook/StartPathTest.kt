/*
 * Runs MainActivity's start sequence under Robolectric against TestServer: the privacy and user
 * agreement dialog, the app update dialog and its download, the home recommendation pop-up and the
 * reminder of a paid book not yet taken. withVersion and withRecommend change what the server
 * publishes for one block and restore the default in finally. Later tests therefore see the
 * installed version and the web pop-up again. Dialogs are found through ShadowDialog's shown list
 * and pop-ups through WindowManagerGlobal's window roots, with idleUntil waiting because they
 * appear only after the server answers. agreed and the login writes go into the same
 * "login_status" preferences that hold the agreement flag.
 */
package com.rallemex.usharegobook

import android.Manifest.permission
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.rallemex.usharegobook.activity.ApplyCardAgreementActivity
import com.rallemex.usharegobook.activity.LoginActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.activity.WebViewActivity
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.down.DownLoadService
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.view.AgreementDialog
import com.rallemex.usharegobook.view.CheckPermissionDialog
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.OkDialog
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

/** Program U's start path in MainActivity: agreements, update, pop-up recommendation, unpaid pick-up (U02–U05). */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Before
    fun server() {
        // Evaluated only for its effect, so TestServer.server exists before MainActivity's first
        // request.
        TestServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The same file that holds the agreement flag mppaua and the login keys.
     */
    private fun prefs() = app.getSharedPreferences("login_status", Context.MODE_PRIVATE)

    /**
     * setup() takes MainActivity through create, start and resume, which begins the start
     * sequence.
     */
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Marks the agreements accepted so no AgreementDialog blocks the start; U02 shows that
     * accepting writes this flag.
     */
    private fun agreed() = prefs().edit().putBoolean("mppaua", true).commit()

    /** The image of [main]'s recommendation pop-up while it shows, or null; pop-ups of earlier tests' screens, answered late, are passed over. */
    private fun popupImage(main: Activity): View? = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.map(windows::getRootView).filter { it !== main.window.decorView }
            .mapNotNull { it.findViewById<View>(R.id.image) }.firstOrNull { it.context === main && it.isShown }
    }

    /** The dialog of that type showing (waiting for it), or null. */
    private fun <T : Dialog> dialog(type: Class<T>): T? {
        // The wait's result is ignored: on timeout the lookup below finds nothing and null comes
        // back. lastOrNull takes the most recently shown match.
        idleUntil { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
        return ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }?.let(type::cast)
    }

    /** The server publishes another app version for the block, then the seed one again. */
    private fun withVersion(num: String, type: String, block: () -> Unit) {
        // The default is version 69, optional (type NO), with one prompt line and one download
        // link.
        val seed = """{"version_num":"69","version_name":"5.1.2","type":"NO","prompt_info":["修复若干问题"],
            "info":[{"name":"app.apk","link":"https://www.bookshare.example/app.apk"}]}"""
        // Only the number, the name (now 5.1.3) and the type change; the dialog title and the
        // download title show that name.
        TestServer.server.put("app_version", seed.replace("\"69\"", "\"$num\"").replace("5.1.2", "5.1.3")
            .replace("\"NO\"", "\"$type\""))
        try {
            block()
        } finally {
            // Restored in finally, so a failing block does not leave the newer version for later
            // tests.
            TestServer.server.put("app_version", seed)
        }
    }

    private fun withRecommend(type: String, block: () -> Unit) {
        // type picks what a tap opens; for type web, id is the address opened.
        TestServer.server.put("recommend", """{"img":"/up/pop.png","type":"$type","id":"https://x/event"}""")
        try {
            block()
        } finally {
            // The web type is restored even when the block fails.
            TestServer.server.put("recommend", """{"img":"/up/pop.png","type":"web","id":"https://x/event"}""")
        }
    }

    @Test
    fun U02_acceptAgreementsOnFirstRun() {
        val declined = startMain()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first is AgreementDialog && first.isShowing)
        val text = first.findViewById<TextView>(R.id.tv_content)
        assertTrue(text.text.contains("《隐私政策》和《用户协议》"))
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("/port/text/privacyProtocol"))
        // Declining finishes MainActivity and leaves the agreement flag unset.
        first.findViewById<View>(R.id.radio_dialog_no).performClick()
        assertTrue(declined.isFinishing)
        assertFalse(UserHelper().isPrivacyPolicyAndUserAgreement())

        val main = startMain()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.radio_dialog_yes).performClick()
        assertFalse(again.isShowing)
        assertTrue(prefs().getBoolean("mppaua", false))
        // After accepting, the start goes on and the main pager gets its three pages.
        assertEquals(3, (main.mViewBinding as ActivityMainBinding).viewPager.adapter!!.count)

        startMain()
        // The third start shows no new agreement dialog: the two counted are the declined one and
        // the accepted one.
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is AgreementDialog })
    }

    @Test
    fun U03_updateTheApp() = withVersion("70", "NO") {
        agreed()
        val main = startMain()
        val dialog = dialog(CommonDialog::class.java)!!
        assertEquals("版本更新 V5.1.3\n1、修复若干问题",
            dialog.findViewById<TextView>(R.id.txt_common_dialog).text.toString().trimEnd())
        dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
        // The app's own permission prompt, then the system's, where the user grants storage.
        dialog(CheckPermissionDialog::class.java)!!.findViewById<View>(R.id.radio_dialog_yes).performClick()
        // Robolectric records the permission request without answering it, so the grant is made
        // and the result delivered by hand.
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(permission.WRITE_EXTERNAL_STORAGE))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val service = shadowOf(app).nextStartedService
        assertEquals(DownLoadService::class.java.name, service.component!!.className)
        assertEquals("https://www.bookshare.example/app.apk", service.getStringExtra("url"))

        // The service hands the APK to the system download manager, which shows the notification.
        Robolectric.buildService(DownLoadService::class.java, service).create().startCommand(0, 1)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val queued = shadowOf(downloads.getRequest(
            PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1)))
        assertEquals("https://www.bookshare.example/app.apk", queued.uri.toString())
        assertEquals("阅享易栈V5.1.3", queued.title)
    }

    @Test
    fun updateRules() {
        agreed()
        // A mandatory update cannot be cancelled, and declining it closes the app.
        withVersion("70", "YES") {
            val main = startMain()
            val dialog = dialog(CommonDialog::class.java)!!
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.findViewById<View>(R.id.radio_dialog_no).performClick()
            assertTrue(main.isFinishing)
        }
        // An optional one declined goes on with the start.
        withVersion("70", "NO") {
            val main = startMain()
            val dialog = dialog(CommonDialog::class.java)!!
            assertTrue(shadowOf(dialog).isCancelable)
            dialog.findViewById<View>(R.id.radio_dialog_no).performClick()
            assertFalse(main.isFinishing)
        }
    }

    @Test
    fun U04_homePopupRecommendation() {
        agreed()
        val main = startMain()
        // The pop-up appears only after the recommend answer, so its image is polled for.
        assertTrue(idleUntil { popupImage(main) != null })
        popupImage(main)!!.performClick()
        // Tapping the image closes the pop-up and opens its target.
        assertNull(popupImage(main))
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // For type web, the recommend id is passed as the page's url.
        assertEquals("https://x/event", page.getStringExtra("url"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // The web page shows the share label.
        assertTrue(screenTexts(web).contains(web.getString(R.string.txt_share)))
    }

    @Test
    fun popupTypes() {
        agreed()
        withRecommend("certificate") {
            // The card application is behind the login gate.
            val guest = startMain()
            assertTrue(idleUntil { popupImage(guest) != null })
            popupImage(guest)!!.performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
            prefs().edit().putBoolean("isLogin", true).putString("userId", "u-0002").commit()
            val user = startMain()
            assertTrue(idleUntil { popupImage(user) != null })
            popupImage(user)!!.performClick()
            assertEquals(ApplyCardAgreementActivity::class.java.name, shadowOf(user).nextStartedActivity.component!!.className)
        }
        withRecommend("library_h5") {
            val main = startMain()
            // The condition never holds, so this idles for idleUntil's whole limit before checking
            // that no pop-up appeared for this type.
            idleUntil(2) { false }
            assertNull(popupImage(main))
        }
    }

    @Test
    fun U05_remindedOfPaidBookNotTakenOut() {
        agreed()
        prefs().edit().putBoolean("isLogin", true).putString("userId", "u-0003").commit()
        startMain()
        val reminder = dialog(OkDialog::class.java)!!
        // The seed version equals the installed one (69): no update dialog came first.
        assertTrue(ShadowDialog.getShownDialogs().none { it is CommonDialog })
        // The reminder names the book and the station where it can be picked up.
        assertEquals("您有已支付未取走的书籍《三体》，请到西湖文化广场站取书",
            reminder.findViewById<TextView>(R.id.txt_dialog_ok).text.toString())
    }
}
