/*
 * Robolectric tests of the launch screen, FirstActivity. Its countdown either runs out on the main
 * looper or is cut short by a tap, and in both cases MainActivity is started and FirstActivity
 * finishes. Test state lives in the "login_status" shared preferences and is written before the
 * activity is built, so that its startup sees it. A stored login that carries "AgainLogin" = "1"
 * is expected to be cleared during startup.
 */
package com.rallemex.usharegobook

import android.content.Context
import com.rallemex.usharegobook.activity.FirstActivity
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.databinding.ActivityFirstBinding
import com.rallemex.usharegobook.databinding.ActivityMainBinding
import com.rallemex.usharegobook.shareprefence.UserHelper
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun server() {
        // Reading TestServer.server forces that object's initialisation before each test, so it
        // exists before any activity is built.
        TestServer.server
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE)

    private fun startFirst(): FirstActivity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    @Test
    fun U01_startApp() {
        prefs().edit().putBoolean("mppaua", true).commit()   // the agreements were accepted before (U02)
        val first = startFirst()
        val binding = first.mViewBinding as ActivityFirstBinding
        // Right after setup the label is the R.string.out text followed by 3, and idling four
        // seconds below is enough for the countdown to hand over to MainActivity.
        assertEquals(first.getString(R.string.out) + "3", binding.timeTxt.text.toString())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val next = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(first.isFinishing)

        // The intent FirstActivity queued is replayed here, so MainActivity starts exactly as it
        // was asked to.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val binding2 = main.mViewBinding as ActivityMainBinding
        // Launched this way, MainActivity is expected to open on pager item 1.
        assertEquals(1, binding2.viewPager.currentItem)
        println(screenTexts(main))
    }

    @Test
    fun U01_tapOnCountdownOpensMainAtOnce() {
        val first = startFirst()
        (first.mViewBinding as ActivityFirstBinding).flTimeTxt.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
    }

    @Test
    fun U01_loginOfAnotherLoginVersionIsLoggedOutFirst() {
        prefs().edit().putBoolean("isLogin", true).putString("userId", "u-0001").putString("AgainLogin", "1").commit()
        startFirst()
        // Fresh UserHelper instances are read after startup, and both the login flag and the user
        // id are expected to be cleared.
        assertFalse(UserHelper().isLogin())
        assertEquals("", UserHelper().getUserId())
    }
}
