package com.rallemex.sharebooks

import android.widget.TextView
import com.rallemex.sharebooks.operation.ui.home.FirstActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start of program S (README): the backend stand-in, then the launcher FirstActivity (first run:
 * the guide pages, whose last one leads on) into MainActivity. Prints what the screen shows and saves
 * it as target/start-S.png. Not part of the test run: mvn -B -q test -pl sharebooks -am
 * -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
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
        first.findViewById<TextView>(R.id.go_to).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        idleUntil(3) { false }
        println("MainActivity: " + screenTexts(main))
        val png = File("target/start-S.png")
        savePng(main, png)
        println("Screenshot: " + png.absolutePath)
    }
}
