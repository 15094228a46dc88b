/*
 * Shows an unpacked EPUB book one chapter per page in a pager, with a side drawer holding bookmark
 * and catalog tabs and slide-in panels for background color, text size and brightness. The
 * presenter's load ends in loadbooksuccess or fail. loadbooksuccess strips marker entries from the
 * chapter list, builds a list with adjacent repeated hrefs removed, and sets up the pager, saved
 * position, drawer and chapter seek bar from it. Tapping the page calls toggleToolBarVisible,
 * which chains toolbar and status bar animations and flips mIsActionBarVisible. Reading progress
 * is saved on every page change and again in onDestroy.
 */
package com.rallemex.sharebooks.util.epubread

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.Chapters
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.OnSeekBarChangeListenerEmpty
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.EPubReaderAdapter
import com.rallemex.sharebooks.operation.presenter.EpubReadActivityPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ScreenUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.rx.RxMessageConstants
import com.rallemex.sharebooks.view.dialog.LoadingDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_epub_read_drawerlayout.*

/**
 * Epub 阅读
 */
class EpubReadActivity : BaseActivity<EpubReadActivityPresenter>(),
        CommonViewInterface.EpubReadActivityView, ReaderCallback {
    companion object {
        const val NAME = "name"//文件名字
        const val POSITION = "position"//书本的位置
        /**
         * Opens the reader for a book by file name. A position of -1 makes initAutoProgram restore
         * saved progress; any other value is an index into the full chapter list.
         */
        fun start(context: Context, fileName: String, position: Int) {
            val intent = Intent(context, EpubReadActivity::class.java)
            intent.putExtra(NAME, fileName)
            intent.putExtra(POSITION, position)
            context.startActivity(intent)
        }
    }

    /**
     * 隐藏亮度设置的view
     */
    private fun hiderightnessView() {
        // Slides the brightness panel down by its own height over 200 ms and only sets it GONE
        // once the animation ends.
        val animator = ObjectAnimator.ofFloat(brightness_rl, "translationY",
                0f, brightness_rl.height.toFloat()
        )
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                brightness_rl.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun toolbarSetElevation(elevation: Float) {
        // Elevation exists only from API 21, so older devices skip the shadow change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            home_menu.elevation = elevation
        }
    }

    // Created on first read of textSize, which setTextSizeSeeBar calls during init, so the seek
    // bar's stop handler later finds it non-null.
    private var mEpubTextSizeHelp: EpubTextSizeHelp? = null
    /**
     * 得到文字大小
     */
    val textSize: Int
        get() {
            if (null == mEpubTextSizeHelp) {
                mEpubTextSizeHelp = EpubTextSizeHelp()
            }
            var width = mEpubTextSizeHelp?.size
            if (null != width && (width < 50 || width > 150)) {
                width = 100
            }
            return width ?: 100
        }
    private var mBookProgressHelp: BookProgressHelp? = null
    // Creates the progress helper on demand, then removes the given entry for the current file
    // name.
    fun removeProgram(bookProgress: BookProgressHelp.BookProgress) {
        if (null == mBookProgressHelp) {
            mBookProgressHelp = BookProgressHelp()
        }
        mBookProgressHelp?.removeData(mFileName, bookProgress)
    }
    private var mEpubBackgroundHelp: EpubBackgroundHelp? = null
    // True while the left drawer is open; the catalog button uses it to avoid reopening the
    // drawer.
    private var isOpenLeftView = false
    /**
     * 隐藏Statusbar
     */
    protected fun hideStatusBar() {
        // Moves the title bar up by the toolbar's height. When the move ends, the bookmark button
        // gets back its "添加书签" text and is enabled again, undoing the disabled state set by a
        // successful bookmark in onClick.
        val animator = ObjectAnimator.ofFloat(rel_bar_title, "translationY",
                0f, -home_menu.height.toFloat()
        )
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                rel_bar_title.visibility = View.GONE
                radio_send.text = "添加书签"
                radio_send.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
        val window = this.window
        val winparams = window.attributes
        // Setting FLAG_FULLSCREEN hides the system status bar, and the coloured status bar view is
        // made transparent to match.
        winparams.flags = winparams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        this.window.attributes = winparams
        if (statusBarView != null) {
            statusBarView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 隐藏toobar
     */
    private fun hidetoobarAnimate(){
        // Slides the bottom toolbar down by its height. Only after it finishes does it clear the
        // elevation, hide the status bar and set the toolbar GONE, so the two bars hide one after
        // the other.
        val animator = ObjectAnimator.ofFloat(
                home_menu, "translationY",
                0f, home_menu.height.toFloat())

        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                toolbarSetElevation(0F)
                hideStatusBar()
                home_menu.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }
    private fun allViewHide() {
        // Runs only while the bars are shown. All four panels get a hide animation whether or not
        // each one is open, and the flag is cleared at once rather than after the animations end.
        if (mIsActionBarVisible) {
            hiderightnessView()
            hidetoobarAnimate()
            hideBgColor()
            hideTextSizeView()
            mIsActionBarVisible = false
        }
    }

    override fun toggleToolBarVisible() {
        if (mIsActionBarVisible) {
            allViewHide()
        } else {
            // Passing 1 gives the toolbar an elevation of 1 once it has slid in.
            toolbarAnimateShow(1)
        }
    }

    private var autoDiag: LoadingDialog? = null

    /**
     * 显示StatusBar
     */
    protected fun showStatusBar() {
        // The bar is made visible before the animation so it can slide down from one bar height
        // above its final place.
        rel_bar_title.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(rel_bar_title, "translationY",
                -rel_bar_title.height.toFloat(), 0f)
        animator.duration = 200
        animator.start()
        val window = this.window
        val winparams = window.attributes
        // Clearing FLAG_FULLSCREEN with and-inv brings the system status bar back. The status bar
        // view then gets R.color.shadow when statusBarColor is 0, or statusBarColor otherwise.
        winparams.flags = winparams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        this.window.attributes = winparams
        if (statusBarView != null) {
            statusBarView?.setBackgroundColor(if (statusBarColor == 0) ContextCompat.getColor(this, R.color.shadow) else statusBarColor)
        }
    }

    /**
     * 显示Toolbar
     *
     * @param verticalOffset verticalOffset
     */
    private fun toolbarAnimateShow(verticalOffset: Int) {
        showStatusBar()
        home_menu.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(home_menu, "translationY",
                home_menu.height.toFloat(), 0f)
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // An offset of 0 leaves the toolbar flat, and any other value gives elevation 1.
                toolbarSetElevation((if (verticalOffset == 0) 0f else 1f).toFloat())
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
        // Set as soon as the show starts, not when the animation ends, so a second tap during the
        // slide already takes the hide branch.
        mIsActionBarVisible = true
    }

    override fun hideToolBarIfVisible() {
        if (mIsActionBarVisible) {
            allViewHide()
        }
    }

    /**
     * 上一页
     */
    fun peviousPage() {
        val position = epubViewPager.currentItem
        // The first chapter is index 0, so going back from it only shows a toast.
        if (position == 0) {
            ToastUtils.showShort("已经是第一章了")
        } else {
            epubViewPager.currentItem = position - 1
        }
    }

    /**
     * 下一页
     */
    fun nextPage() {
        val position = epubViewPager.currentItem
        // On the last chapter the adapter count equals position + 1 and only a toast is shown.
        // With no adapter the pager is still asked to advance.
        if (null != mAdapter && mAdapter?.count == position + 1) {
            ToastUtils.showShort("已经是最后一章了")
        } else {
            epubViewPager?.currentItem = position + 1
        }
    }

    fun getFileName(): String? {
        return mFileName
    }

    private var mAdapter: EPubReaderAdapter? = null

    val backgroundColor: String
        get() = if (TextUtils.isEmpty(mEpubBackgroundHelp?.background)) {
            whiteColor
        } else {
            mEpubBackgroundHelp?.background ?: whiteColor
        }


    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build().inject(this)
    }

    override fun getPageHref(position: Int): String {
        // The position indexes the deduplicated list, so it must be below its size or get throws.
        // When the OPF sits in the book folder's root the href is joined to that folder. Otherwise
        // the path from FileUtils.getPathOPF goes between them, for example folder X, OPF path
        // OEBPS and href ch1.html give X/OEBPS/ch1.html.
        val href = mChapterListNorepeat.get(position).href
        val opfPath = FileUtils.getPathOPF(LoadBookHelp.getEpubFolderPath(mFileName))
        return if (FileUtils.checkOPFInRootDirectory(LoadBookHelp.getEpubFolderPath(mFileName)))
            LoadBookHelp.getEpubFolderPath(mFileName) + "/" + href
        else {
            LoadBookHelp.getEpubFolderPath(mFileName) + "/" + opfPath + "/" + href
        }
    }

    private var statusBarView: View? = null
    // Stays 0 here, so init uses R.color.shadow for the status bar view. A value of -1 would leave
    // no status bar view, and any other value is used as the color.
    private var statusBarColor: Int = 0
    // Shared by the text-size and chapter seek bars: each one's onProgressChanged writes user
    // moves here. Only the text-size bar's stop handler reads it back.
    private var mProgress = 0;

    /**
     * 设置标题去掉重复的
     */
    private fun setSpineReferenceTitle() {
        // Appends without clearing first, so the list holds a single copy of the chapters only
        // when this runs once per load.
        mChapterListNorepeat?.addAll(mChapterList?:ArrayList())
        // Walks backward from the last index to 1 and removes an entry when its href equals the
        // one just before it. Removing from the back keeps lower indices valid. Only adjacent
        // repeats go, and the first of each run is kept: hrefs a, a, b, a become a, b, a.
        for (i in (mChapterListNorepeat?.size?:0)-1 downTo 1) {
            val chapters=mChapterListNorepeat?.get(i)
            val chapters1=mChapterListNorepeat?.get(i-1)
            if(null!=chapters?.href&&null!=chapters1&&chapters.href==chapters1.href) {
                mChapterListNorepeat?.removeAt(i)
            }
        }
    }

    private fun getBookProgressByWebView(webview: ObservableWebView): BookProgressHelp.BookProgress {
        // Content height times scale, floored, is the rendered page height in pixels. Subtracting
        // the view's height gives the furthest scroll. For example, content 2000 at scale 1.5
        // gives 3000, and with a 1200 px view the maximum is 1800, so a scrollY of 900 is halfway.
        val density = webview.contentHeight.toDouble() * webview.scale.toDouble()
        val math = Math.floor(density).toInt()
        val webviewlength = webview.measuredHeight
        val webviewslidlength = webview.scrollY
        // Arguments in order: current pager index, current scrollY, the current time in
        // milliseconds, the maximum scroll, the deduplicated chapter count, and the current
        // chapter's title.
        return BookProgressHelp.BookProgress(
                epubViewPager.currentItem,
                webviewslidlength,
                System.currentTimeMillis(),
                math - webviewlength,
                mChapterListNorepeat?.size?:0,
                mChapterListNorepeat?.get(epubViewPager.currentItem)?.title)
    }

    private fun autoData() {
        // Looks up the web view by id inside the adapter's fragment. If no such view is found, the
        // progress save is skipped but the recent-reading entry is still written.
        val webview = mAdapter?.fragment?.view?.findViewById(R.id.contentWebView) as? ObservableWebView
        if (null == mBookProgressHelp) {
            mBookProgressHelp = BookProgressHelp()
        }
        webview?.let {
            val book = getBookProgressByWebView(it)
            mBookProgressHelp?.setAotuData(mFileName, book)
        }
        if (!TextUtils.isEmpty(mFileName)) {
            mBookProgressHelp?.setRecentReading(mFileName, titles.text.toString())
        }
    }

    private fun initPager() {
        epubViewPager?.setOnPageChangeListener(object : DirectionalViewpager.OnPageChangeListenerEmpty() {
            // Runs on every chapter change, whether it comes from a swipe, the seek bar, the
            // drawer or the page buttons. It moves the chapter seek bar and saves progress each
            // time.
            override fun onPageSelected(position: Int) {
                val chapters=mChapterListNorepeat?.get(position)
                if (null != mViewPagerAdapter) {
                    val fragments = mViewPagerAdapter?.fragments
                    // The "目录" list from getFragments (key "1") receives the selected chapter.
                    fragments?.firstOrNull { it.itemPosition == 1.toString() }?.setListPostion(chapters!!)

                }
                if(null!=book_progress)
                    book_progress.progress = epubViewPager.currentItem
                autoData()
            }
        })
        // The listener is attached first, and the adapter is only built once the full list exists.
        // The pages come from the deduplicated list, so pager indices match mChapterListNorepeat.
        if (null != mChapterList) {
            mAdapter = EPubReaderAdapter(supportFragmentManager, mChapterListNorepeat?:ArrayList())
            epubViewPager?.adapter = mAdapter
        }
    }

    private fun initAutoProgram() {
        // The -1 marker means restore saved progress. The saved chapter and scroll values are
        // applied 200 ms later through a main-thread Handler instead of immediately.
        val position = intent?.getIntExtra(POSITION, -1)
        if (-1 == position) {
            if (null == mBookProgressHelp) {
                mBookProgressHelp = BookProgressHelp()
            }
            val program = mBookProgressHelp?.getAotuData(mFileName)
            if (null != program)
                Handler().postDelayed({ epubadapterSetPosion(program.position, program.prograss) }, 200)
        } else {
            // An explicit position is looked up in the full chapter list, not the deduplicated
            // one.
            epubadapterSetPosion(position?:0)
        }
    }

    /**
     * 设置移动到的位置
     *
     * @param position
     * @param seekbar  传给 fragment.setSlide 的滑动位置
     */
    fun epubadapterSetPosion(position: Int, seekbar: Int) {
        // Closes the drawer first, so picking an entry there also dismisses it. A position at or
        // past the deduplicated count is ignored apart from that.
        this.drawer_layout.closeDrawers()
        if (position < mChapterListNorepeat?.size?:0) {
            epubViewPager?.currentItem = position
            val fragment = mAdapter?.fragment
            fragment?.setSlide(seekbar)
        }
    }

    fun epubadapterSetPosion(position: Int) {
        this.drawer_layout.closeDrawers()
        // The position indexes mChapterList, which may repeat an href. It is mapped to the first
        // deduplicated entry with the same href, and the chapter's fragmentId is passed to
        // setSlide. For example, entries ch1.html, ch1.html, ch2.html with position 1 land on page
        // 0, using the second entry's fragmentId. If no href matches, the pager stays where it is.
        val chapters=mChapterList?.get(position)
        for (i in 0 until (mChapterListNorepeat?.size?:0)) {
            if(chapters?.href==mChapterListNorepeat?.get(i)?.href){
                epubViewPager?.currentItem = i
                val fragment = mAdapter?.fragment
                fragment?.setSlide(chapters?.fragmentId)
                break;
            }
        }
    }

    // Adapter for the drawer's bookmark and catalog tabs; initPager reads its fragments to update
    // the catalog selection.
    private var mViewPagerAdapter: EpubFragmentAdapter? = null
    override fun loadbooksuccess(list: ArrayList<Chapters>) {
        /**清除无用数据 */
        for (i in list.size-1 downTo 0){
            // Entries with level -1, -2 or -3 are markers rather than chapters. The walk runs from
            // the end so removals do not shift entries still to be checked. A level -1 entry's
            // title becomes the book title shown in titles.
            if(list.get(i).level==-1){
                titles.text=list.get(i).title
                list.remove(list.get(i))
            }else if(list.get(i).level==-2){
                list.remove(list.get(i))
            }else if(list.get(i).level==-3){
                list.remove(list.get(i))
            }
        }
        if (mBookProgressHelp == null)
            mBookProgressHelp = BookProgressHelp()
        // The recent-reading entry uses the title just taken from the -1 entry, so this must
        // follow the cleanup loop.
        mBookProgressHelp?.setRecentReading(mFileName, titles.text.toString())
        mChapterList = list
        // Order matters: the deduplicated list must exist before the pager adapter. The saved or
        // requested position must be applied before initBookSeekBar reads the current item. With
        // the 200 ms delayed restore, the seek bar is moved later by the page-change listener
        // instead.
        setSpineReferenceTitle()
        initPager()
        initAutoProgram()
        initListViewPager()
        initBookSeekBar()
    }

    private fun getFragments(): List<FragmentInfo> {
        val fragments = ArrayList<FragmentInfo>()
        // Tab keys "0" and "1" are how other code finds these lists; initPager picks the key "1"
        // catalog list to receive the selected chapter.
        fragments.add(FragmentInfo("书签", EpubListFragment::class.java, 0.toString()))
        fragments.add(FragmentInfo("目录",EpubListFragment::class.java, 1.toString()))
        return fragments
    }

    private fun initBookSeekBar() {
        // One seek step per page, so the range runs from 0 to the deduplicated count minus one.
        book_progress.max = (mChapterListNorepeat?.size?:0) - 1
        book_progress.progress = epubViewPager.currentItem
        book_progress.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerEmpty() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mProgress = progress;
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Jumps to the chosen page at slide 0.
                epubadapterSetPosion(seekBar.progress, 0)
            }
        })
    }

    /**
     * 初始化侧边栏
     */
    private fun initListViewPager() {
        mViewPagerAdapter = EpubFragmentAdapter(supportFragmentManager, getFragments())
        // Asking for item 2 with only two tabs makes ViewPager clamp to the last one, so the
        // drawer opens on the catalog tab.
        view_pager.adapter = mViewPagerAdapter
        view_pager.currentItem=2
        top_tag.setupWithViewPager(view_pager)
        // Opening or closing the drawer records its state and hides the bars and all panels.
        this.drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {
                isOpenLeftView=false
                allViewHide()
            }

            override fun onDrawerOpened(drawerView: View) {
                isOpenLeftView=true
                allViewHide()
            }
        })


    }

    override fun fail(code: Int, e: Throwable) {
        ToastUtils.showShort(e.message ?: Constant.UN_KNOW_ERROR)
        // After a failed load, the toast shows the error message or a fixed unknown-error text.
        // The unpacked folder and the downloaded file for this name are deleted, and the screen
        // closes.
        RxBus.getDefault().post(RxMessageObject(7))
        FileUtils.deleteDirectory(LoadBookHelp.getEpubFolderPath(mFileName))
        FileUtils.deleteFile(LoadBookHelp.getEpubDownPath(mFileName))
        this.finish()
    }

    override fun init() {
        if (statusBarColor == 0) {
            // Adds a status bar view in R.color.shadow while statusBarColor is 0, a view in
            // statusBarColor when it is neither 0 nor -1, and no view when it is -1.
            statusBarView = StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.shadow))
        } else if (statusBarColor != -1) {
            statusBarView = StatusBarCompat.compat(this, statusBarColor)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the content is drawn under a transparent status bar. The title bar is
            // therefore made taller by the status bar height and padded by the same amount, so its
            // 44dp content sits below the system icons.
            window.decorView
                    .systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rel_bar_title.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.h_44dp).toInt() + ScreenUtils.getStatusBarHeight(this))
            rel_bar_title.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        } else {
            rel_bar_title.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.h_44dp).toInt())
            rel_bar_title.setPadding(0, 0, 0, 0)
        }
        rel_bar_title.background = ContextCompat.getDrawable(this, R.color.shadow)
        // mIsActionBarVisible starts true, so this hides the bars and panels for the first reading
        // view.
        hideToolBarIfVisible()
        setBackgroundSeeBar()
        setTextSizeSeeBar()
        initEpubBackColor()
        // initIntentData must come before initBook, because initBook reads mFileName with !!. A
        // start intent without the NAME extra therefore throws there.
        initIntentData()
        initBook()
        setOnclick()
    }


    private fun setOnclick() {
        // Every id onClick switches on is listed here, along with titles, which has no branch of
        // its own.
        RxViewUtils.throttleFirstClick(this, radio_send, catalog,
                titles, brightness, at_night, color_night, white, yellow, green, next_page, pevious_page,
                set_red)
    }
    override fun onClick(v: View?) {
        super.onClick(v)
        if (null == v) return
        when (v.id) {
            R.id.green -> setColor(greenColor)
            R.id.catalog -> {
                // Each drawer list is told to refresh as the drawer opens, so bookmarks added
                // since the last opening appear.
                if(!isOpenLeftView){
                    this.drawer_layout.openDrawer(left)
                    val fragments=mViewPagerAdapter?.fragments
                    fragments?.let {
                        for (x in it){
                            x.Refresh()
                        }
                    }
                }
            }
            R.id.white -> setColor(whiteColor)
            R.id.yellow -> setColor(yellowColor)
            R.id.color_night -> setColor(nightColor)
            R.id.at_night -> {
                // These three buttons hide the toolbar and open one panel, but mIsActionBarVisible
                // stays true. The next page tap therefore goes through allViewHide, which closes
                // the panel too.
                hidetoobarAnimate()
                showBgColor()
            }
            R.id.set_red -> {
                hidetoobarAnimate()
                showTextSizeView()
            }
            R.id.brightness -> {
                hidetoobarAnimate()
                showBrightnessView()
            }

            R.id.next_page -> nextPage()
            R.id.pevious_page -> peviousPage()
            R.id.radio_send -> {//添加书签
                if (null == mBookProgressHelp) {
                    mBookProgressHelp = BookProgressHelp()
                }
                // A bookmark is the same progress snapshot autoData saves, stored through setData.
                // The button shows "成功添加" and stays disabled until hideStatusBar re-enables it.
                val webview = mAdapter?.fragment?.view?.findViewById(R.id.contentWebView) as? ObservableWebView
                webview?.let {
                    getBookProgressByWebView(it)?.let { bookProgress -> mBookProgressHelp?.setData(mFileName, bookProgress) }
                    radio_send.text = "成功添加"
                    radio_send.isEnabled = false
                }
            }
        }
    }
    // Stores the chosen hex color, posts the EPUB_BACKGROUND_COLOR event on RxBus and slides the
    // palette away.
    private fun setColor(color: String) {
        if (null == mEpubBackgroundHelp) {
            mEpubBackgroundHelp = EpubBackgroundHelp()
        }
        mEpubBackgroundHelp?.background = color
        RxBus.getDefault().post(RxMessageObject(RxMessageConstants.EPUB_BACKGROUND_COLOR))
        hideBgColor()
    }

    private fun showBgColor() {
        // Each show method sets the panel visible first, then slides it up from one panel height
        // below its place to 0.
        bg_color.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(bg_color, "translationY",
                bg_color.height.toFloat(), 0f)
        animator.duration = 200
        animator.start()

    }

    private fun showBrightnessView() {
        brightness_rl.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(brightness_rl, "translationY",
                brightness_rl.height.toFloat(), 0f)
        animator.duration = 200
        animator.start()

    }

    private fun showTextSizeView() {
        ll_text_size.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(ll_text_size, "translationY",
                ll_text_size.height.toFloat(), 0f)
        animator.duration = 200
        animator.start()
    }

    private fun initBook() {
        mPresenter.loadBook(mFileName!!)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_epub_read_drawerlayout
    }

    /**
     * 初始数据
     */
    private fun initIntentData() {
        // Keeps only the name before the last dot, for example book.epub becomes book. This
        // stripped name is the one passed to the presenter and the file, progress and bookmark
        // helpers.
        mFileName = intent?.getStringExtra(NAME)
        if (!TextUtils.isEmpty(mFileName)) {
            if (null != mFileName && (mFileName?.contains("."))!!) {
                mFileName = mFileName?.substring(0, mFileName?.lastIndexOf(".")?:(mFileName?.length?:1)-1)
            }
        }
    }

    private val yellowColor = "#FFF2E2"
    private val nightColor = "#222222"
    private val whiteColor = "#ffffff"
    private val greenColor = "#C5DFCA"
    private var mFileName: String? = null
    private var mChapterList: ArrayList<Chapters>? = null
    // Full chapter list after marker removal, which may contain repeated hrefs; null until
    // loadbooksuccess runs.
    val chapterList: ArrayList<Chapters>?
        get() = mChapterList
    // Pager pages, the seek bar range and getPageHref all index this list, not mChapterList.
    private val mChapterListNorepeat=ArrayList<Chapters>()
    val chapterListNorepeat:ArrayList<Chapters>
        get() = mChapterListNorepeat

    /**
     * 初始章节背景色
     */
    private fun initEpubBackColor() {
        if (null == mEpubBackgroundHelp) {
            mEpubBackgroundHelp = EpubBackgroundHelp()
        }
    }

    // Starts true so that the hide in init actually runs.
    private var mIsActionBarVisible = true

    /**
     * 隐藏文字大小设置
     */
    private fun hideTextSizeView() {
        val animator = ObjectAnimator.ofFloat(ll_text_size, "translationY",
                0f, ll_text_size.height.toFloat())

        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                ll_text_size.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * 隐藏背景色
     */
    private fun hideBgColor() {
        val animator = ObjectAnimator.ofFloat(bg_color, "translationY",
                0f, bg_color.height.toFloat())

        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                bg_color.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * 设置TextSize
     */
    private fun setTextSizeSeeBar() {
        val progress = textSize
        // The bar holds the size minus 50, so a stored size of 100 puts it at 50. On release the
        // value is shifted back, so a bar at 30 stores size 80.
        seek_bar_text_size.progress = progress - 50
        seek_bar_text_size.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerEmpty() {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                super.onStartTrackingTouch(seekBar)
                // A touch that does not move the bar keeps its current size.
                mProgress = seekBar.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                super.onStopTrackingTouch(seekBar)
                mEpubTextSizeHelp?.size = mProgress + 50
                // The new size is stored before EPUB_TEXT_SIZE_CHANGE is posted on RxBus.
                RxBus.getDefault().post(RxMessageObject(RxMessageConstants.EPUB_TEXT_SIZE_CHANGE))
                hideTextSizeView()
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                super.onProgressChanged(seekBar, progress, fromUser)
                if (fromUser) {
                    mProgress = progress;
                }
            }
        })
    }

    /**
     * 设置当前屏幕亮度的值: 0~255
     */
    private fun setWindowBrightness(brightness: Int) {
        val window = window
        val lp = window.attributes
        // Window brightness takes a fraction from 0 to 1, so the 0..255 value is divided by 255;
        // for example 200 gives about 0.78.
        lp.screenBrightness = brightness / 255.0f
        window.attributes = lp
    }

    /**
     * 设置亮度
     */
    private fun setBackgroundSeeBar() {
        if (null == mEpubBackgroundHelp) {
            mEpubBackgroundHelp = EpubBackgroundHelp()
        }
        check_box.isChecked = (mEpubBackgroundHelp?.brightnessSystem)?:false
        check_box.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Checking the box applies the system brightness and records system mode. If the
                // setting is missing, the stack trace is printed and the stored mode is left as it
                // was. Unchecking applies the seek bar's value instead.
                if (check_box.isChecked) {
                    try {
                        val brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                        setWindowBrightness(brightness)
                        mEpubBackgroundHelp?.brightnessSystem = true
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    setWindowBrightness(seek_bar.progress)
                    mEpubBackgroundHelp?.brightnessSystem = false
                }
            }
        })
        if (null != mEpubBackgroundHelp && mEpubBackgroundHelp!!.brightnessSystem) {
            try {
                val brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                setWindowBrightness(brightness)
                // Setting the seek bar here does not clear system mode, because the bar's listener
                // is only attached below.
                seek_bar.progress = brightness
                mEpubBackgroundHelp?.brightness = brightness
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

        } else {
            // Without a stored value, shown by -1, the brightness starts at 200 out of 255.
            val value = if (null == mEpubBackgroundHelp || mEpubBackgroundHelp!!.brightness == -1) 200 else mEpubBackgroundHelp!!.brightness
            seek_bar.progress = value
            setWindowBrightness(value)
        }
        seek_bar.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerEmpty() {
            // Any progress change, not only user moves, applies that brightness, stores it,
            // switches off system mode and unchecks the box.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setWindowBrightness(progress)
                mEpubBackgroundHelp?.brightness = progress
                mEpubBackgroundHelp?.brightnessSystem = false
                check_box.isChecked = false
            }

        })
    }


    override fun onDestroy() {
        // The dialog is shown and dismissed around a synchronous save on the main thread. Progress
        // is therefore written before super.onDestroy tears the activity down.
        autoDiag = LoadingDialog(this, "进度保存中")
        autoDiag?.show()
        autoData()// 保存数据
        autoDiag?.dismiss()
        super.onDestroy()
    }

}
