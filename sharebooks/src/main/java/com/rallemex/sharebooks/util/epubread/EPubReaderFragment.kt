/*
 * Shows one page of an EPUB book in a WebView, loading the local file whose path the host
 * EpubReadActivity gives for this fragment's position. initView looks up the activity, then sets
 * up the fade animations, the scroll seekbar and the WebView. Once a page finishes loading,
 * injected JavaScript fits images to the screen and routes image taps back through the JSInterface
 * bridge. The seekbar both mirrors and drives vertical scrolling, and fades in and out on a timed
 * runnable. Text zoom and background colour are read from the activity and applied again when bus
 * messages arrive.
 */
package com.rallemex.sharebooks.util.epubread

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxMessageConstants

import kotlinx.android.synthetic.main.fragment_epub_reader.*

import kotlin.math.floor

class EPubReaderFragment : AbstractBaseFragment() {

    /**
     * Page index taken from the arguments set by newInstance; it is used to ask the activity for
     * this page's file path.
     */
    private var mPosition: Int = 0

    private var herf: String? = null

    /**
     * Kept in step by setUserVisibleHint so that onPageStarted shows the loading dialog only for
     * the page the user can see.
     */
    private var mIsVisibleToUser: Boolean = false//当前Fragment是否展示出来

    private var epubActivity: EpubReadActivity? = null

    /**
     * Cached so setTextSize can change the zoom later; while it is still null, setTextSize does
     * nothing.
     */
    internal var settings: WebSettings? = null

    private var mFadeInAnimation: Animation? = null
    private var mFadeOutAnimation: Animation? = null

    /**
     * Handler() binds to the looper of the thread that builds the fragment; it is used only to
     * time the seekbar hide.
     */
    private val mHandler = Handler()

    /**
     * Posted by startCallback and cancelled by removeCallback, so it hides the seekbar only after
     * a quiet period.
     */
    private val mHideSeekbarRunnable = Runnable { fadeoutSeekbarIfVisible() }

    override fun setLayoutId(): Int {
        return R.layout.fragment_epub_reader
    }

    override fun initView() {
        // The activity must be cast first, because initWebView reads the page href, the text size
        // and the colour from it.
        epubActivity = activity as EpubReadActivity?
        mPosition = arguments!!.getInt(BUNDLE_POSITION)

        initAnimations()
        initSeekbar()
        initWebView()
    }

    protected fun initData() {

    }

    fun setTextSize() {
        if (view == null || epubActivity == null) {
            return
        }
        if (settings != null) {
            // textZoom is a percentage, so an activity text size of 120 draws text at 120% of
            // normal.
            settings!!.textZoom = epubActivity!!.textSize
        }
    }

    fun setBackgroundColor() {
        if (view == null || epubActivity == null) {
            return
        }
        // Color.parseColor throws IllegalArgumentException if the activity's colour string is not
        // a valid form such as "#RRGGBB".
        view!!.setBackgroundColor(Color.parseColor(epubActivity!!.backgroundColor))
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        // A colour of 0 is fully transparent, so the fragment root's background colour shows
        // through the page.
        contentWebView.setBackgroundColor(0)
        setBackgroundColor()


        contentWebView.setFragment(this)

        settings = contentWebView.settings
        settings!!.javaScriptEnabled = true




        setTextSize()

        contentWebView.isVerticalScrollBarEnabled = false

        // Local file pages may load, but pages loaded from file URLs may not read other files or
        // other origins.
        settings!!.allowFileAccess = true
        settings!!.allowFileAccessFromFileURLs = false
        settings!!.allowUniversalAccessFromFileURLs = false

        contentWebView.isHorizontalScrollBarEnabled = false


        // Exposes this fragment's @JavascriptInterface methods as window.JSInterface; the injected
        // scripts call it by that exact name.
        contentWebView.addJavascriptInterface(this, "JSInterface")
        contentWebView.setScrollListener { mScrollY ->
            // 当前 WebView 显示的高度
            val webViewContentHeight = floor(contentWebView.contentHeight.toDouble() * contentWebView.scale).toInt()
            val height = contentWebView.measuredHeight
            //气泡的最大移动距离
            val maxSeekbar = webViewContentHeight - height
            scrollSeekbar.max = maxSeekbar
            scrollSeekbar.progress = mScrollY
        }
        settings!!.defaultTextEncodingName = "utf-8"
        herf = epubActivity!!.getPageHref(mPosition)
        contentWebView.loadUrl("file://" + herf!!);
        contentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The image scripts must wait for onPageFinished, because the img elements only
                // exist once the document has loaded.
                setTextBac()
                imgReset()
                addImageClickListner()
                hideLoadingDialog()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // activity is checked because this callback may arrive after the fragment has been
                // detached.
                if (mIsVisibleToUser && activity != null) {
                    showLoadingDialog()
                }
            }
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
    }


    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        val type = data.type
        // Any other message type is ignored.
        if (type == RxMessageConstants.EPUB_TEXT_SIZE_CHANGE) {
            setTextSize()
        } else if (type == RxMessageConstants.EPUB_BACKGROUND_COLOR) {
            setBackgroundColor()
        }
    }

    /**
     * 初始化滑动条
     */
    private fun initSeekbar() {
        scrollSeekbar.setFragment(this)
        if (scrollSeekbar.progressDrawable != null) {
            scrollSeekbar.progressDrawable.setColorFilter(ContextCompat.getColor(mContext!!, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

        scrollSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Maps progress back to a pixel offset; while max still equals the scroll
                    // range (for example 1800), progress 900 gives scrollY 900. The 200 ms delay
                    // lets the seekbar settle first.
                    contentWebView.postDelayed({ contentWebView.scrollY = ((contentWebView.contentHeight * contentWebView.scale - contentWebView.measuredHeight) * progress / seekBar.max).toInt() }, 200)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Waits 200 ms so the content height and scale have been measured, then sets the initial
        // range; this is skipped if the page has already scrolled.
        contentWebView.postDelayed({
            if (contentWebView != null) {
                if (contentWebView.scrollY == 0) {
                    // 当前 WebView 显示的高度
                    val webViewContentHeight = floor(contentWebView.contentHeight * contentWebView.scale).toInt()
                    val height = contentWebView.measuredHeight
                    //气泡的最大移动距离
                    val maxSeekbar = webViewContentHeight - height
                    scrollSeekbar.max = maxSeekbar
                    //位置始终为0
                    scrollSeekbar.progress = 0
                }
            }
        }, 200)


    }

    /**
     * 初始化动画
     */
    private fun initAnimations() {
        mFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadein)
        mFadeInAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                scrollSeekbar.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        mFadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadeout)
        mFadeOutAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                scrollSeekbar.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

    }

    fun nextPage() {
        epubActivity!!.nextPage()
    }

    fun peviousPage() {
        epubActivity!!.peviousPage()
    }

    fun startCallback() {
        // The seekbar fades out 3 seconds after this call unless removeCallback runs first.
        mHandler.postDelayed(mHideSeekbarRunnable, 3000)
    }

    fun removeCallback() {
        mHandler.removeCallbacks(mHideSeekbarRunnable)
    }

    fun fadeInSeekbarIfInvisible() {
        if (scrollSeekbar != null && scrollSeekbar.visibility != View.VISIBLE) {
            // Visibility is changed by the animation listeners: fade-in sets VISIBLE at its start,
            // and fade-out sets INVISIBLE at its end.
            scrollSeekbar.startAnimation(mFadeInAnimation)
        }
    }

    fun fadeoutSeekbarIfVisible() {
        if (scrollSeekbar != null && scrollSeekbar.visibility == View.VISIBLE) {
            scrollSeekbar.startAnimation(mFadeOutAnimation)
        }
    }

    /**
     * 跳转目录
     */
    fun setSlide(cfi: String?) {
        // An empty or null cfi means the top of the page, so the view just scrolls to 0.
        if (TextUtils.isEmpty(cfi)) {
            if (contentWebView != null) {
                contentWebView.postDelayed({
                    if (contentWebView != null) {
                        contentWebView.scrollY = 0
                    }
                }, 200)
            }
            return
        }
        // Navigates within the same file to the anchor herf#cfi by setting window.location from
        // JavaScript.
        val imgUrl = "javascript:(function(){" +
                "window.location.href ='" + herf + "#" + cfi + "'" +
                "})()"
        if (contentWebView != null) {
            contentWebView.postDelayed({
                if (contentWebView != null) {
                    contentWebView.loadUrl(imgUrl)
                }
            }, 200)
        }
    }

    /**
     * 跳转SeekBar
     */
    fun setSlide(progress: Int) {
        // Scrolls to a pixel offset after 200 ms, then recomputes the seekbar max from the current
        // content height before setting progress, so the bar matches the new position.
        if (contentWebView != null) {
            contentWebView.postDelayed({
                if (contentWebView != null) {
                    contentWebView.scrollY = progress
                    if (scrollSeekbar != null) {
                        // 当前 WebView 显示的高度
                        val webViewContentHeight = floor(contentWebView.contentHeight * contentWebView.scale).toInt()
                        val height = contentWebView.measuredHeight
                        //气泡的最大移动距离
                        val maxSeekbar = webViewContentHeight - height
                        scrollSeekbar.max = maxSeekbar
                        scrollSeekbar.progress = progress
                    }
                }
            }, 200)
        }
    }


    private fun setTextBac() {

    }


    /**
     * 图片对屏幕自适应的JavaScript
     */
    private fun imgReset() {
        if (contentWebView != null) {
            // Caps each image at the page width and sets height to auto, so its aspect ratio is
            // kept.
            val imgReset = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()"
            contentWebView.loadUrl(imgReset)
        }

    }

    /**
     * 添加图片点击的JavaScript
     */
    private fun addImageClickListner() {
        if (contentWebView != null) {
            // Each image tap calls openImage on the bridge with the image's src URL.
            val jsfun = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.JSInterface.openImage(this.src);  " +//点击后让JavaScrip调用openimage方法
                    "    }  " +
                    "}" +
                    "})()"
            contentWebView.loadUrl(jsfun)
        }
    }

    @JavascriptInterface
    fun openImage(img: String) {
    }

    /**
     * Called from page JavaScript, on a WebView thread rather than the UI thread, with the
     * selected text and the title passed to getSelectedData.
     */
    @JavascriptInterface
    fun callback(value: String, title: String) {
        // Only the copy title is handled; a non-empty selection goes to the clipboard as plain
        // text, followed by a toast built from the title.
        if ("复制" == title) {
            if (!TextUtils.isEmpty(value)) {
                val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, value)
                clipboard.primaryClip = clip
                ToastUtils.showShort("${title}成功")
            }
        }
    }

    fun getSelectedData(title: String) {
        // The title is placed directly into the script string; the selection is read through
        // whichever selection API the page provides and sent back through JSInterface.callback.
        val js = "(function getSelectedText() {var txt;var title = \"$title\";if (window.getSelection) {txt = window.getSelection().toString();} else if (window.document.getSelection) {txt = window.document.getSelection().toString();} else if (window.document.selection) {txt = window.document.selection.createRange().text;}window.JSInterface.callback(txt,title);})()"
        // evaluateJavascript exists only from API 19; older versions run the script through a
        // javascript: URL instead.
        if (Build.VERSION.SDK_INT >= 19) {
            contentWebView.evaluateJavascript("javascript:${js}", null)
        } else {
            contentWebView.loadUrl("javascript:" + js)
        }
    }

    companion object {
        private var BUNDLE_POSITION = "position"

        /**
         * The position is stored in the arguments, because initView reads it back with !! and
         * fails without it.
         */
        fun newInstance(position: Int): Fragment {
            val fragment = EPubReaderFragment()
            val args = Bundle()
            args.putInt(BUNDLE_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
