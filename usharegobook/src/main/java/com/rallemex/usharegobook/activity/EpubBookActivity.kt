/*
 * Shows an ebook's detail screen. init reads a token or id from the intent and calls refresh,
 * which loads the book through the view model by token when one is given, otherwise by id. Each
 * epubResult stores the content, takes id from the book's guid, fills in the cover, name, author
 * and collect icon, then calls initFragment; getFragments supplies the info and catalog pages. The
 * collect button sends "cancel" or "collect" based on the stored flag, and collectResult writes
 * the new flag back and redraws the icon. A bus event of type 1 reloads the book.
 */
package com.rallemex.usharegobook.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.databinding.ActivityEpubBookBinding
import com.rallemex.usharegobook.domain.EpubBookInfoContent
import com.rallemex.usharegobook.fragment.EpubBookInfoFragment
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.EpubBookViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  epub书籍详情
 */
class EpubBookActivity : BaseViewPagerActivity<EpubBookViewModel>() {

    /**
     * Null until the first epubResult, so the collect and share clicks do nothing before then.
     */
    var mEpubBookInfoContent: EpubBookInfoContent? = null

    /**
     * When non-blank, refresh loads the book by token instead of by id.
     */
    var token: String?=null

    /**
     * Read from the intent in init only when no token was given, then replaced by the book's guid
     * (or "" if missing) on each epubResult; the collect requests send it.
     */
    lateinit var id: String

    override val mViewBinding: ActivityEpubBookBinding by lazy {
        ActivityEpubBookBinding.inflate(layoutInflater)
    }


    override fun initMutableLiveDataObserve() {
        viewModel.epubResult.observe(this) {
            mEpubBookInfoContent = it

            // From here on, refreshes and collect requests use the guid the server returned.
            id = it.ebook_info?.guid ?: ""

            it.ebook_info?.apply {

                //封面图片
                GlideUtils.loadImage(this@EpubBookActivity, img.checkImgUrl(), mViewBinding.bookCover)

                //点击封面
                mViewBinding.bookCover.setOnClickListener { view ->
                    //防止重复点击
                    view.isClickable = false
                    // Re-enables the cover after 500 ms, so a quick double tap opens one popup.
                    view.postDelayed({ view.isClickable = true }, 500L)
                    PicturePopupWindow(this@EpubBookActivity, img).show()
                }

                //书名
                mViewBinding.bookName.text = name.ifNullBack()

                //作者
                mViewBinding.bookAuthor.text = author.ifNullBack()

                // Redraws the collect icon from the content just stored.
                setCollectView()
            }

            // Runs on every result, including reloads triggered by the bus.
            initFragment()
        }

        //收藏
        viewModel.collectResult.observe(this) {
            // Keeps the cached flag current, so the next click sends the opposite action.
            mEpubBookInfoContent?.ebook_info?.collect = it
            setCollectView()
        }
    }

    /**
     * Order matters: info page first, catalog second, matching the tab frames and labels below.
     */
    override fun getFragments(): ArrayList<FragmentInfo> {
        return arrayListOf(
            FragmentInfo(EpubBookInfoFragment::class.java),
            FragmentInfo(EpubBookCatalogFragment::class.java)
        )
    }

    /**
     * The pressed icon shows only when collect is exactly true; false or null shows the plain one.
     */
    private fun setCollectView() {
        ViewUtils.setTextViewDawable(
            this,
            mViewBinding.collect, if (mEpubBookInfoContent?.ebook_info?.collect == true)
                R.mipmap.icon_collect_press
            else R.mipmap.icon_collect
        )
    }

    /**
     * For example, token "" calls getEpubBook(id), while token "abc" calls
     * getEpubBookByToken("abc").
     */
    override fun refresh() {
        if (token.isNullOrBlank()) {
            viewModel.getEpubBook(id)
        } else viewModel.getEpubBookByToken(token?:"")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        // Bus objects of any other type are ignored.
        if (arg.type == 1) {
            refresh()
        }
    }

    override fun init() {

        // A missing extra becomes "", which refresh treats as no token.
        token = intent.getStringExtra("token")?:""

        if (token.isNullOrBlank()){
            id = intent.getStringExtra("id") ?: ""
        }

        lifecycle.addObserver(EventBusLifecycle(this))

        refresh()

        //收藏
        mViewBinding.collect.setOnClickListener { view ->
            //防止重复点击
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)

            // When not logged in, a click only locks the button for 500 ms.
            if (mUserHelper.isLogin(this)) {

                // If collect is null, neither branch runs and no request is sent.
                if (mEpubBookInfoContent?.ebook_info?.collect == true) {     //已收藏

                    viewModel.ebookCollect(id, "cancel")
                } else if (mEpubBookInfoContent?.ebook_info?.collect == false) {    //未收藏

                    viewModel.ebookCollect(id, "collect")
                }
            }
        }

        //圆角图片
        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)

        //GO分享
        mViewBinding.submit.setOnClickListener { view ->
            //防止重复点击
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)

            val info = mEpubBookInfoContent?.ebook_info ?: return@setOnClickListener
            // Missing path or name is inserted as an empty string.
            WebViewActivity.startActivity(
                this,
                "https://www.ebookhost.example/readshare_ebook_detail/" +
                        "?url=https://www.ebookhost.example/Uploads/${info.path ?: ""}" +
                        "&name=${info.name ?: ""}"
            )
        }


    }

    override fun getTitleSting(): String {
        return getString(R.string.book_detail)
    }

    override fun getCurrentItem(): Int {
        // The pager opens on the info page.
        return 0
    }

    override fun getViewPager(): ViewPager {
        return mViewBinding.viewPager
    }

    override fun getPageScrolledClick(): List<FrameLayout> {
        return listOf(mViewBinding.flZero, mViewBinding.flOne)
    }

    override fun getPageScrolledTextView(): List<TextView> {
        return arrayOf(mViewBinding.tvZero, mViewBinding.tvOne).toList()
    }

    override fun getSildeView(): ViewPagerSlidingBarView {
        return mViewBinding.slideView
    }

    override fun getSildeViewWidthView(): TextView {
        return mViewBinding.tvOne
    }
}
