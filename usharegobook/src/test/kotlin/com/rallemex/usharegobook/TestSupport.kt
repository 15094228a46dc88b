package com.rallemex.usharegobook

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.rallemex.usharegobook.activity.MainActivity
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.databinding.FragmentUserCenterBinding
import com.rallemex.usharegobook.fragment.UserCenterFragment
import com.rallemex.usharegobook.network.ApiService
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.network.serverUrl
import okhttp3.Dispatcher
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The backend stand-in, started once per Robolectric sandbox (a test in another graphics mode runs in
 * its own, with its own copy of this object); each use points the app at this sandbox's one by the
 * server setting. The app's calls go out as over a network: each starts only while the main thread
 * waits, never inside the step that made it.
 */
object TestServer {
    private val started: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("sharebooks.server", it.baseUrl())
            val client = RetrofitUtil.okHttpClient.newBuilder().dispatcher(Dispatcher(WhileMainWaits())).build()
            RetrofitUtil.apiService = Retrofit.Builder().baseUrl(serverUrl("https://api.library.example/readadmin/public/"))
                .addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService::class.java)
        }
    }
    val server: StubServer get() = started.also { System.setProperty("sharebooks.server", it.baseUrl()) }
}

/** Runs each call once the sandbox's main thread is no longer running (it sleeps in idleUntil or parks in runBlocking). */
private class WhileMainWaits : ThreadPoolExecutor(0, Int.MAX_VALUE, 60, TimeUnit.SECONDS, SynchronousQueue()) {
    private val main = Looper.getMainLooper().thread
    override fun beforeExecute(thread: Thread, call: Runnable) {
        while (main.state == Thread.State.RUNNABLE) Thread.sleep(1)
    }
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

/** The screen the activity started for a result, once started, checked to be [cls]; other starts queued after it, such as a permission request, are passed over. */
fun startedForResult(activity: Activity, cls: Class<*>): Intent {
    var intent: Intent? = null
    assertTrue("${cls.simpleName} was not started", idleUntil {
        while (intent?.component?.className != cls.name) intent = shadowOf(activity).nextStartedActivityForResult?.intent ?: return@idleUntil false
        true
    })
    return intent!!
}

/** The intent of the last activity started (the ones before it are dropped). */
fun lastStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return app.nextStartedActivity.also { app.clearNextStartedActivities() }
}

fun userTab(main: MainActivity): FragmentUserCenterBinding {
    main.mViewBinding.viewPager.currentItem = 2
    val tab = fragment(main, UserCenterFragment::class.java)
    assertTrue(idleUntil { tab.mUserCenterInfoEntity != null })
    return tab.mViewBinding
}

/** Starts the program's main screen, opens the User tab and taps the entry; the intent it starts. */
fun fromUserTab(entry: (FragmentUserCenterBinding) -> View): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    entry(userTab(main)).performClick()
    return lastStarted()
}

fun <F : Fragment> fragment(activity: FragmentActivity, cls: Class<F>): F {
    assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { cls.isInstance(it) && it.isResumed } })
    return cls.cast(activity.supportFragmentManager.fragments.first { cls.isInstance(it) && it.isResumed })
}

fun <F : Fragment> fragmentList(activity: FragmentActivity, cls: Class<F>): RecyclerView =
    ((fragment(activity, cls) as BaseListFragment<*, *, *>).mViewBinding as FragmentListBinding).recyclerView

fun relayout(activity: Activity) {
    val decor = activity.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    decor.layout(0, 0, 1080, 1920)
}

fun row(activity: Activity, list: RecyclerView, position: Int): View {
    relayout(activity)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun rowTexts(activity: Activity, list: RecyclerView): List<String> {
    relayout(activity)
    return (0 until (list.adapter as BaseQuickAdapter<*, *>).data.size)
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .map { screenTexts(it).joinToString(" ") }
}

fun refreshing(view: View): Boolean {
    var parent = view.parent
    while (parent != null && parent !is SwipeRefreshLayout) parent = parent.parent
    return (parent as SwipeRefreshLayout?)?.isRefreshing == true
}

/** Waits until the list's refresh and its paging have finished. */
fun settle(activity: Activity, list: RecyclerView) {
    assertTrue(idleUntil {
        relayout(activity)
        val adapter = list.adapter as BaseQuickAdapter<*, *>?
        adapter != null && !refreshing(list) &&
            (adapter !is LoadMoreModule || adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End)
    })
}
