package com.rallemex.sharebooks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity
import com.rallemex.sharebooks.util.scanner.ActivityScannerBook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.startSession
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The backend stand-in, started once per Robolectric sandbox (a test in another graphics mode runs in
 * its own, with its own copy of this object); each use points the app at this sandbox's one by the
 * server setting.
 */
object TestServer {
    private val started: StubServer by lazy { StubServer.start(0) }
    val server: StubServer get() = started.also { System.setProperty("sharebooks.server", it.baseUrl()) }
}

/** Runs the main looper until [done] holds, letting background work (network) finish; at most [seconds] (a busy machine needs the default). */
fun idleUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The intent that started [cls], once the app has started it; other starts queued after it, such as a permission request, are passed over. */
fun startedActivity(cls: Class<*>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    assertTrue("${cls.simpleName} was not started", idleUntil {
        while (intent?.component?.className != cls.name) intent = app.nextStartedActivity ?: return@idleUntil false
        true
    })
    return intent!!
}

/** The texts a user sees on the screen: every shown TextView's text, in view-tree order. */
fun screenTexts(view: View): List<String> {
    if (!view.isShown) return emptyList()
    if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
    if (view is ViewGroup) return (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    return emptyList()
}

fun screenTexts(activity: Activity): List<String> = screenTexts(activity.window.decorView)

/** Draws the activity's window into a PNG file. */
fun savePng(activity: Activity, file: File) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A small PNG picture of one [color], in a temporary file. */
fun picture(width: Int, height: Int, color: Int): File {
    val file = File.createTempFile("picture", ".png")
    FileOutputStream(file).use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Puts a QR code holding [code] in front of the camera: the camera stand-in reads its frames from that image. */
fun showCamera(code: String) {
    val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400)
    val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
    for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) 0xff000000.toInt() else -1)
    val file = File.createTempFile("code", ".png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    System.setProperty("sharebooks.camera.frame", file.path)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
}

/** Starts program S's scan screen [type] with [code] in the camera's view; its preview comes up, so decoding starts. */
fun <T : Activity> startScanner(type: Class<T>, intent: Intent, code: String): T {
    showCamera(code)
    val scanner = Robolectric.buildActivity(type, intent).setup().get()
    val surface = scanner.findViewById<SurfaceView>(R.id.capture_preview)
    shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
    return scanner
}

/** Lets the clock run in 100 ms steps until [done] holds (a scanner handles its result 500 ms after the beep). */
fun idleStepsUntil(done: () -> Boolean): Boolean = idleUntil {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    done()
}

/** Starts the book scanner of [intent] with [code] in the camera's view and lets it decode: the mode's hint, then the result. */
fun scanBook(intent: Intent, code: String): ActivityScannerBook {
    ShadowToast.reset()
    val before = ShadowDialog.getShownDialogs().size
    val scanner = startScanner(ActivityScannerBook::class.java, intent, code)
    idleStepsUntil {
        shadowOf(scanner).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null
            || ShadowDialog.getShownDialogs().size > before + 1
    }
    System.clearProperty("sharebooks.camera.frame")
    return scanner
}

/** The book form the scanner opened. */
fun addedBook(scanner: ActivityScannerBook): AddBookActivity {
    assertTrue(idleUntil { shadowOf(scanner).peekNextStartedActivity() != null })
    val next = shadowOf(scanner).nextStartedActivity
    assertEquals(AddBookActivity::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(AddBookActivity::class.java, next).setup().get()
}

/** Picks the book's type in the form's type picker. */
fun chooseType(add: AddBookActivity, type: String) {
    add.findViewById<View>(R.id.type_name).performClick()
    assertTrue(idleUntil { shownPicker() != null })
    val picker = shownPicker()!!.window!!.decorView
    val choice = views(picker, NumberPicker::class.java)[0]
    choice.value = choice.displayedValues.indexOfFirst { it.endsWith(type) }
    views(picker, Button::class.java).last().performClick()
    assertEquals(type, add.findViewById<TextView>(R.id.type_name).text.toString())
}

/** The views of [type] in the tree under [view]. */
fun <T : View> views(view: View, type: Class<T>): List<T> =
    (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

/** Logs the seeded user in as program M keeps a session. */
fun moduleLogIn(user: String, token: String = "t-$user") {
    if (token.isNotEmpty()) TestServer.server.startSession(user, token)
    MyApplication.userId = user
    MyApplication.appToken = token
    SpUtil.getInstance().put("ID", user)
    SpUtil.getInstance().put("appToken", token)
}

/** Program M's MainActivity with its drawer opened (which loads the user summary). */
fun openModuleDrawer(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    main.findViewById<DrawerLayout>(R.id.activity_main).openDrawer(GravityCompat.START, false)
    return main
}

/** Posts a form to program S's paths (or, from "/", program M's) on the stand-in (for state a test takes as given). */
fun postForm(path: String, vararg form: Pair<String, String>) {
    val base = System.getProperty("sharebooks.server") + if (path.startsWith("/")) "" else "/readshareadmin/public/"
    val c = URL(base + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.outputStream.use { out -> out.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray()) }
    c.inputStream.use { it.readBytes() }
}

/** The content view of the window shown last (a popup window). */
fun topWindow(): View {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    return views.last() as View
}

/** Confirms program S's common dialog asking [text] (other dialogs may have opened after it). */
/** On program M's login screen: asks for a code, then logs in with it (the agreement ticked as given). */
fun phoneLogIn(login: com.rallemex.sharebooks.module.login.LoginActivity, tel: String, agree: Boolean = true) {
    login.findViewById<android.widget.EditText>(R.id.edit_tel).setText(tel)
    login.findViewById<View>(R.id.txt_verify).performClick()
    assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送，请注意查收" })
    login.findViewById<android.widget.EditText>(R.id.edit_verify).setText(TestServer.server.smsCode(tel))
    login.findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked = agree
    login.findViewById<View>(R.id.btn_login).performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The user's points, as program M's "我的积分" shows them. */
fun points(): String {
    val jf = Robolectric.buildActivity(com.rallemex.sharebooks.module.mine.jf.MineJf::class.java).setup().get()
    val text = jf.findViewById<TextView>(R.id.txt_mine_jf)
    idleUntil { text.text.isNotEmpty() && text.text.all { it.isDigit() } }
    return text.text.toString()
}

/** Installs the app of [packageName] on the device (a platform's app for sign-in and share). */
fun installApp(packageName: String) =
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })

/** The texts of all the list's rows (laid out tall enough to hold them). */
fun rows(list: RecyclerView): List<String> {
    list.measure(0, 0)
    list.layout(0, 0, 1080, 20000)
    return screenTexts(list)
}

/** The row at [position] of a list, laid out. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(0, 0)
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * The latest showing dialog that [matches], whatever dialogs other screens opened after it (the
 * latest dialog may be another screen's loading dialog).
 */
fun shownDialog(matches: (Dialog) -> Boolean): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && matches(it) }

/** The option picker that shows. */
fun shownPicker(): Dialog? = shownDialog { views(it.window!!.decorView, NumberPicker::class.java).isNotEmpty() }

/** The showing dialog that says [text], the latest if several do. */
fun dialog(text: String): Dialog? = shownDialog { screenTexts(it.window!!.decorView).any { t -> t.contains(text) } }

fun confirm(text: String) {
    val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.txt_common_dialog)?.text?.toString() == text }
    dialog.findViewById<View>(R.id.radio_dialog_yes).performClick()
}
