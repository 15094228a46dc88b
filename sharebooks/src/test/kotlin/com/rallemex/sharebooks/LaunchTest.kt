/*
 * Checks the launch flow of the app's two launch screens, FirstActivity and GuidePages: a guide
 * pager on the first start, then a timed splash on a later start. Each test builds the same
 * activity twice and expects different screens. The second start therefore depends on state the
 * first one left behind, and the two halves must run in this order. Started screens are read from
 * the shadow activity's queue of started intents.
 */
package com.rallemex.sharebooks

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import android.widget.Button
import com.rallemex.sharebooks.module.home.GuidePages
import com.rallemex.sharebooks.module.login.LoginActivity
import com.rallemex.sharebooks.operation.ui.home.FirstActivity
import com.rallemex.sharebooks.operation.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun server() {
        // Reading the property forces the TestServer object to initialize before any activity is
        // built.
        TestServer.server
    }

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out when
     * it is returned.
     */
    private fun startFirst(): FirstActivity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    @Test
    fun S01_startApp() {
        // First run: three guide pages; "进入" on the last one opens the map tab.
        val first = startFirst()
        val pager = first.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.count)
        val goTo = first.findViewById<TextView>(R.id.go_to)
        // Index 2 is the last of the three pages, where the enter label is expected to be visible.
        pager.currentItem = 2
        assertEquals(View.VISIBLE, goTo.visibility)
        goTo.performClick()
        // nextStartedActivity takes the intent off the queue, so each started screen is checked
        // once.
        val next = shadowOf(first).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity is built from the captured intent, so it sees exactly what the guide's
        // click passed to it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(1, main.findViewById<ViewPager>(R.id.view_pager).currentItem)

        // A later run: the splash with its countdown from getRecommend, then MainActivity.
        val again = startFirst()
        // The label must read 跳过 followed by one digit, such as 跳过3, which shows the countdown has
        // begun.
        assertTrue(idleUntil { again.findViewById<TextView>(R.id.time_txt).text.matches(Regex("跳过\\d")) })
        // Four seconds of simulated time run every task posted with a delay in that span, so the
        // countdown ends and MainActivity is started.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun M01_startApp() {
        // First run: three guide pages; the button on the last one leads a logged-out user to log in.
        val guide = Robolectric.buildActivity(GuidePages::class.java).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.view_page_guide)
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        val goHome = guide.findViewById<Button>(R.id.btn_go_home)
        assertEquals(View.VISIBLE, goHome.visibility)
        goHome.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)

        // A later run: the splash with its 3-second skip countdown, then the same way on.
        val splash = Robolectric.buildActivity(GuidePages::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.view_page_guide).visibility)
        // Three seconds of simulated time cover the skip countdown, after which the login screen
        // is started and the splash finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    @Config(qualifiers = "w320dp-h900dp")
    fun M01_startAppOnATallScreen() {
        // A screen taller than the guide pictures scaled to its width: the guide pages and the splash still show.
        val guide = Robolectric.buildActivity(GuidePages::class.java).setup().get()
        // Each second of idling lets work posted during creation or the page change run before the
        // next step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        guide.findViewById<ViewPager>(R.id.view_page_guide).currentItem = 2
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        guide.findViewById<Button>(R.id.btn_go_home).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        val splash = Robolectric.buildActivity(GuidePages::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
