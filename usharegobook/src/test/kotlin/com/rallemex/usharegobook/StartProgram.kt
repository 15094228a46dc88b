package com.rallemex.usharegobook

import com.rallemex.usharegobook.activity.FirstActivity
import com.rallemex.usharegobook.activity.MainActivity
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start of program U (README): the backend stand-in, then the launcher FirstActivity through its
 * countdown into MainActivity, as a user starts the app. Prints what the screen shows and saves it as
 * target/start-U.png. Not part of the test run: mvn -B -q test -pl usharegobook -am -Dtest=StartProgram
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {
    @Test
    fun start() {
        println("Backend stand-in: " + TestServer.server.baseUrl())
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        println("FirstActivity: " + screenTexts(first))
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        val agreement = ShadowDialog.getLatestDialog()
        if (agreement != null && agreement.isShowing) {
            // First run: the privacy policy and user agreement (U02); the user agrees.
            println("Dialog: " + screenTexts(agreement.window!!.decorView))
            agreement.findViewById<View>(R.id.radio_dialog_yes).performClick()
        }
        idleUntil(3) { false }
        println("MainActivity: " + screenTexts(main))
        val png = File("target/start-U.png")
        savePng(main, png)
        println("Screenshot: " + png.absolutePath)
    }
}
