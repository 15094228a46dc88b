/*
 * Checks the account features of the module screens: the daily sign-in for points from the home
 * drawer, the drawer's links to account screens, and the points screen with its rules and history.
 * Each test logs in a test user and then waits for values that load asynchronously before reading
 * them. The expected numbers tie together: a balance of 10 plus 5 for a daily sign-in gives 15.
 */
package com.rallemex.sharebooks

import android.app.Activity
import android.os.Looper
import android.view.View
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.widget.TextView
import com.rallemex.libs.util.SpUtil
import com.rallemex.sharebooks.app.MyApplication
import com.rallemex.sharebooks.module.home.MainActivity
import com.rallemex.sharebooks.module.mine.MineInfo
import com.rallemex.sharebooks.module.mine.ReadLife
import com.rallemex.sharebooks.module.mine.SystemInfo
import com.rallemex.sharebooks.module.mine.jf.JfResult
import com.rallemex.sharebooks.module.mine.jf.JfRule
import com.rallemex.sharebooks.module.mine.jf.MineJf
import com.rallemex.sharebooks.module.mine.manager.IdManager
import com.rallemex.sharebooks.module.mine.set.MySet
import com.rallemex.sharebooks.module.mine.yz.MineShareBooks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ModuleAccountJobsTest {

    @Before
    fun server() {
        // Reading the property forces the TestServer object to initialize before any screen loads
        // data.
        TestServer.server
    }

    @Test
    fun M18_signInForPoints() {
        moduleLogIn("u-0302")
        val main = openModuleDrawer()
        val points = main.findViewById<TextView>(R.id.txt_my_point)
        assertTrue(idleUntil { points.text == "10积分" })
        assertEquals("签到书友", main.findViewById<TextView>(R.id.txt_my_name).text.toString())
        main.findViewById<TextView>(R.id.rb_qd).performClick()
        // A first sign-in adds the 5 points of the daily rule, so 10 becomes 15.
        assertTrue(idleUntil { points.text == "15积分" })
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast())
        // Running the main looper for 200 ms lets ButterKnife's posted runnable re-enable clicks,
        // so the second tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        main.findViewById<TextView>(R.id.rb_qd).performClick()
        assertEquals("您今天已签过到了", ShadowToast.getTextOfLatestToast())

        // The drawer's entries lead to the account screens (M19-M25).
        mapOf(R.id.txt_my_jf to MineJf::class.java, R.id.lin_my_info to MineInfo::class.java, R.id.txt_my_id to IdManager::class.java,
            R.id.txt_my_yz to MineShareBooks::class.java, R.id.txt_my_life to ReadLife::class.java,
            R.id.txt_my_message to SystemInfo::class.java, R.id.txt_my_set to MySet::class.java).forEach { (id, screen) ->
            main.findViewById<View>(id).performClick()
            // Each click queues one intent and nextStartedActivity removes it, so every entry is
            // checked against its own screen.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /** Starts the screen that [from]'s click on [id] opened. */
    private fun <T : Activity> follow(from: Activity, id: Int, screen: Class<T>): T {
        from.findViewById<View>(id).performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The opened screen is built from the captured intent, so the extras the click set reach
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun M19_pointsRulesAndHistory() {
        moduleLogIn("u-0301")
        val jf = Robolectric.buildActivity(MineJf::class.java).setup().get()
        assertTrue(idleUntil { jf.findViewById<TextView>(R.id.txt_mine_jf).text == "10" })
        assertEquals("易栈书友", jf.findViewById<TextView>(R.id.txt_mine_jf_name).text.toString())
        // The 4 points earned and 2 spent match the +4 and -2 history entries checked below.
        assertEquals("4积分", jf.findViewById<TextView>(R.id.txt_mine_get_point).text.toString())
        assertEquals("2积分", jf.findViewById<TextView>(R.id.txt_mine_use_point).text.toString())

        val rule = follow(jf, R.id.txt_point_rule, JfRule::class.java)
        assertTrue(idleUntil { rule.findViewById<TextView>(R.id.txt_get_score).text.startsWith("1)  分享一本书 +2\n2)  每日签到 +5") })
        assertTrue(rule.findViewById<TextView>(R.id.txt_lose_score).text.startsWith("1)  借阅一本书 -2"))

        val log = follow(jf, R.id.rb_right, JfResult::class.java)
        assertTrue(idleUntil { screenTexts(log).contains("借阅一本书") })
        assertTrue(screenTexts(log).containsAll(listOf("分享两本书", "+4", "-2", "2024-04-01 10:00:00")))

        // Signing in earns what the rules say.
        openModuleDrawer().findViewById<TextView>(R.id.rb_qd).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功" })
        // The balance was 10 before the tap, so 15 is the 5-point sign-in reward that the rules
        // list.
        assertEquals("15", points())
    }
}
