package com.rallemex.sharebooks

import android.Manifest
import android.support.v7.widget.Toolbar
import android.widget.Button
import com.rallemex.sharebooks.module.home.GuidePages
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start of program M (README): the backend stand-in, then the launcher GuidePages (first run:
 * three guide pages), the log-in screen it leads a new user to, whose back arrow opens the home screen
 * (module MainActivity). The user allows the location prompt; the place comes from the setting
 * sharebooks.location, where it is given. Prints what the screens show and saves the home screen as
 * target/start-M.png. Not part of the test run: mvn -B -q test -pl sharebooks -am -Dtest=StartModule
 * -Dsurefire.failIfNoSpecifiedTests=false [-Dsharebooks.location=lat,lon,province,city,district]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartModule {
    @Test
    fun start() {
        println("Backend stand-in: " + TestServer.server.baseUrl())
        val guide = Robolectric.buildActivity(GuidePages::class.java).setup().get()
        guide.findViewById<Button>(R.id.btn_go_home).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        println("LoginActivity: " + screenTexts(login))
        val toolbar = login.findViewById<Toolbar>(R.id.tool_bar)
        toolbar.getChildAt(0).performClick()
        shadowOf(guide.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        idleUntil(3) { false }
        // The next moments' frames lay out the lists that came in.
        shadowOf(main.mainLooper).idleFor(java.time.Duration.ofMillis(300))
        println("MainActivity: " + screenTexts(main))
        val png = File("target/start-M.png")
        savePng(main, png)
        println("Screenshot: " + png.absolutePath)
    }
}
