/*
 * Runs the launch screen, which follows one of two paths chosen by a stored flag. On the first
 * launch, the flag is saved and a three-page guide pager is shown, and its go_to button opens
 * MainActivity. On later launches, the presenter is asked for a recommendation, and the result
 * arrives in getRecommend or fail. Both of those end in setDefaultUi, which shows either the
 * recommended image or a built-in picture, then starts a four-second countdown that opens
 * MainActivity. Every exit path forwards the launching intent's extras to MainActivity and
 * finishes this activity; onDestroy cancels the countdown.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.RecommendBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyOnPageChangeListener
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.http.serverUrl
import com.rallemex.sharebooks.operation.presenter.FirstPresenter
import com.rallemex.sharebooks.operation.ui.common.WebViewActivity
import com.rallemex.sharebooks.shareprefence.DataHelper
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter

class FirstActivity : BaseActivity<FirstPresenter>(), CommonViewInterface.FirstActivityView {

    /**
     * Created anew by each setDefaultUi call; it is held here only so onDestroy can cancel it.
     */
    private var mCountDownTimerUtils: CountDownTimer? = null

    override fun getRecommend(t: RecommendBean) {
        // Only a successful response whose content type is "library_h5" gets an image; any other
        // code or type falls back to the built-in picture.
        if (t.code == Constant.SUCCESS && t.content?.type == "library_h5") {
            val img = serverUrl("https://www.readhub.example/Uploads/${t.content?.img}")
            // The image is preloaded before being shown, so the screen switches to it only once it
            // is available. The callback's position 0 marks success; any other value shows the
            // built-in picture instead.
            GlideUtils.preload(this, img, object : CallBack {
                override fun doNext(position: Int) {
                    if (position == 0) {
                        // The second argument is the page path passed to WebViewActivity: the
                        // content id plus a "t" query holding the user id, for example 15 and user
                        // 7 give "15?t=7".
                        setDefaultUi(img, "${t.content?.id}?t=${mUserHelper.userId}")
                    } else {
                        setDefaultUi()
                    }
                }
            })
        } else {
            setDefaultUi()
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build().inject(this)
    }

    /**
     * Only error code 2 leads on to the countdown screen; for other codes this method changes
     * nothing on screen.
     */
    override fun fail(code: Int, e: Throwable) {
        if (code == 2) {
            // The UI work is posted to the main thread because this callback may arrive on another
            // thread.
            runOnUiThread {
                setDefaultUi()
            }
        }
    }

    /**
     * 0,url  1,recommendId
     */
    private fun setDefaultUi(vararg url: String) {
        // Both branches show the countdown overlay, so any recommendation result ends in the
        // timer.
        ViewUtils.setGone(true, findViewById(R.id.image), findViewById(R.id.fl_time_txt), findViewById(R.id.iv_txt))
        // With no arguments, the built-in picture is shown and the image gets no click action.
        // With two arguments, url[0] is loaded and url[1] is opened on click.
        if (url.isEmpty()) {
            findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.guide_guidinfo)
        } else {
            GlideUtils.loadImage(this, url[0], findViewById(R.id.image))
            RxViewUtils.throttleFirstClick(findViewById(R.id.image), object : RxViewUtils.RxViewOnClickListener {
                override fun onClick(v: View) {
                    // MainActivity is started before the web page, so going back from the page
                    // lands in MainActivity rather than this finished screen.
                    startActivity(Intent(this@FirstActivity, MainActivity::class.java).putExtras(intent))
                    WebViewActivity.startActivity(mContext, url[1], "", true)
                    finish()
                }
            })
        }
        // The timer runs 4000 ms with a tick each second. The label shows whole seconds by integer
        // division, so 2950 ms remaining shows 2.
        mCountDownTimerUtils = object : CountDownTimer(4000, 1 * 1000) {
            override fun onFinish() {
                //广告倒计时结束
                startActivity(Intent(this@FirstActivity, MainActivity::class.java).putExtras(intent))
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {
                //广告倒计时
                findViewById<TextView>(R.id.time_txt).text = "跳过${millisUntilFinished / 1000}"
            }
        }.apply { start() }
    }

    /**
     * The timer is cancelled first so that onFinish cannot start MainActivity after this activity
     * is gone.
     */
    override fun onDestroy() {
        mCountDownTimerUtils?.cancel()
        mCountDownTimerUtils = null
        super.onDestroy()
    }

    override fun init() {
        barToAccent(false)
        val dataHelper = DataHelper()
        // A stored YES means the guide has been seen. Any other value, including an unset one,
        // shows the guide and stores YES, so the guide appears only once.
        if (Constant.YES == dataHelper.getData("FIRSTTOAPP")) {
            mPresenter.getRecommend()
        } else {
            dataHelper.setData("FIRSTTOAPP", Constant.YES)
            findViewById<ViewPager>(R.id.view_pager).visibility = View.VISIBLE
            val fragmentInfoList = getFragmentInfos()
            val adapter = ViewPagerAdapter(supportFragmentManager, fragmentInfoList)

            findViewById<ViewPager>(R.id.view_pager).apply {
                // The limit equals the page count (three), so every guide page stays in memory
                // while swiping.
                offscreenPageLimit = adapter.count
            }.adapter = adapter
            findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : EmptyOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The go_to button is visible only on the last page. With three pages,
                    // position 2 gives 2 + 1 == 3.
                    if (position + 1 == fragmentInfoList.size) {
                        findViewById<TextView>(R.id.go_to).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.go_to).visibility = View.GONE
                    }
                }
            })
        }
        RxViewUtils.throttleFirstClick(findViewById<TextView>(R.id.go_to), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@FirstActivity, MainActivity::class.java).putExtras(intent))
                finish()
            }
        })
        // Tapping the countdown area skips the rest of the countdown. Throttling keeps a quick
        // double tap from starting MainActivity twice.
        RxViewUtils.throttleFirstClick(findViewById<FrameLayout>(R.id.fl_time_txt), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@FirstActivity, MainActivity::class.java).putExtras(intent))
                finish()
            }
        })
    }

    /**
     * Three entries with the same fragment class; FirstFragment tells the pages apart by the key
     * argument it receives.
     */
    private fun getFragmentInfos(): MutableList<FragmentInfo> {
        return arrayListOf(FragmentInfo(FirstFragment::class.java),
                FragmentInfo(FirstFragment::class.java),
                FragmentInfo(FirstFragment::class.java)
        )
    }

    override fun setLayoutId() = R.layout.activity_first

}
