package com.rallemex.sharebooks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/** The backend stand-in, started once per test JVM; the app is pointed at it by the server setting. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("sharebooks.server", it.baseUrl()) }
    }
}

/** Runs the main looper until [done] holds, letting background work (network) finish; at most [seconds]. */
fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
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
