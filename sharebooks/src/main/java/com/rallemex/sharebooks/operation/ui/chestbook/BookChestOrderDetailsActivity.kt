/*
 * Shows one book from a book chest and lets the current user reserve it or cancel their
 * reservation. init reads the book guid and use type from the intent, trims the toolbar, then
 * calls refresh, which hides the cover frame and asks the presenter for data. The presenter
 * answers through getData(BookLockInfoBean), which fills the cover, texts, door label and a
 * two-tab pager and stores is_make and make_id. A tap on the reserve button calls
 * presenter.makebook, whose answer comes back through makebook(MakeBookBean), flips is_make,
 * redraws the button and posts an RxBus message.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.support.design.widget.AppBarLayout
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookLockInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MakeBookBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.BookChestOrderDetailsPresenter
import com.rallemex.sharebooks.operation.ui.collect.BookInfoFragment
import com.rallemex.sharebooks.operation.ui.collect.BookOtherInfoFragment
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.BookNameTextView
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Description 书箱订单
 */
class BookChestOrderDetailsActivity : BaseActivity<BookChestOrderDetailsPresenter>(),
    AppBarLayoutScorllUtil,
    CommonViewInterface.BookChestOrderDetailsActivityView {
    /**
     * Required by AppBarLayoutScorllUtil; this class never changes it.
     */
    override var isClick: Boolean = false
    var bookGuid: String = ""
    /**
     * Reservation state from the server: 1 means the current user holds it, 2 means someone else
     * does, null or any other value means free. A successful cancel sets it to 3, which is shown
     * as free.
     */
    var is_make: Int? = null
    /**
     * Reservation guid sent when cancelling; empty when there is none.
     */
    var make_id: String = ""
    /**
     * Chest type from case_info. 2 shows a fixed label instead of the door id; it stays 1 unless
     * the server says otherwise.
     */
    var caseType: Int = 1
    /**
     * "sell" hides the reserve button and shows the discount price; "borrow" adds barcode and call
     * number to the details.
     */
    var use_type_states: String =""

    companion object {
        const val BOOKGUID = "book_guid"
        const val USE_TYPE_STATE = "use_type"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_details
    }

    override fun setBar(bar_layout: AppBarLayout, view: View) {
        super.setBar(bar_layout, view)
    }

    override fun topView() {
        barToAccent(true)
    }

    override fun BottomView() {
        barToAccent(false)
    }

    override fun init() {
        // Used by every data request and by the reserve call.
        bookGuid = intent.getStringExtra(BOOKGUID)//传递过来的书籍Guid
        val bar_layout = findViewById<AppBarLayout>(R.id.bar_layout)
        val toplayout = findViewById<AutoRelativeLayout>(R.id.book_details_top_view)
        setBar(bar_layout, toplayout)
        setKongClick()

        findViewById<TextView>(R.id.share).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.down).visibility = View.INVISIBLE
        // Placeholder label; setCollBottom overwrites it once data arrives.
        findViewById<TextView>(R.id.coll).text = "预约"
        findViewById<TextView>(R.id.pl).visibility = View.GONE
        initStatusBar(findViewById(R.id.img_btn_back))//状态栏统一
        //传递进来的借阅的状态
        use_type_states =intent.getStringExtra(USE_TYPE_STATE)
        //如果是出售的书籍 那么预约购买按钮隐藏
        if(use_type_states == "sell"){
            findViewById<TextView>(R.id.coll).visibility = View.INVISIBLE
        }
        refresh()

        // Taps on the reserve button are routed through RxViewUtils with this activity, and
        // onClick handles them under R.id.coll.
        RxViewUtils.throttleFirstClick(this,findViewById<TextView>(R.id.coll))
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Message types 2 and 3 reload the page; other types only get the base handling.
        when (data.type) {
            2->{
                refresh()
            }
            3->{
                refresh()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.coll -> {
                // Example: is_make 1 sends "unmake" with only make_id; 2 just toasts; null or 3
                // sends "make" with user id and book guid.
                if (is_make == 1) {
                    mPresenter.makebook("", "", make_id, "unmake")
                } else if (is_make == 2) {
                    ToastUtils.showShort("该书籍已被人预约，请换一本书籍尝试")
                } else {
                    mPresenter.makebook(mUserHelper.userId, bookGuid, "", "make")
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // The cover frame stays hidden until a successful response shows it again, so a failed
        // reload does not leave stale content.
        findViewById<AutoFrameLayout>(R.id.fl_book_cover).visibility = View.GONE
        getData()
    }
    override fun makebook(commonData: MakeBookBean) {
        if (checkData(commonData)) {
            // Toggle: 1 becomes 3 after a cancel, anything else becomes 1 after a reserve. A value
            // of 2 never gets here from a click.
            is_make = if (is_make == 1) {
                3
            } else {
                1
            }
            // Empty when the response has no guid, which is expected after a cancel.
            make_id = commonData.content?.make_guid ?: ""
            setCollBottom()
            // Type 13 tells other screens that the reservation changed; this screen itself only
            // reacts to 2 and 3.
            RxBus.getDefault().post(RxMessageObject(13))
            if (!android.text.TextUtils.isEmpty(commonData.msg)) {
                OkDialog(this, commonData.msg, 0, null).show()
            }
        } else {
            // On failure operationByCode handles the response code; if it calls back with a
            // string, that string is sent to presenter.checkPwd with the user id.
            commonData.operationByCode(this, object : CallBackT<String> {
                override fun doNext(requestCode: Int, resultValue: String) {
                    mPresenter.checkPwd(mUserHelper.userId, resultValue)
                }
            })
        }
    }

    override fun checkPwd(t: CommonData) {
        // Only a successful check shows its message; a failed one is ignored here.
        if(checkData(t)){
            ToastUtils.showShort(t.msg)
        }
    }

    override fun getData(bookLockBean: BookLockInfoBean) {
        if(checkData(bookLockBean)){
            findViewById<AutoFrameLayout>(R.id.fl_book_cover).visibility = View.VISIBLE
            // caseType keeps its previous value when case_info is missing.
            bookLockBean.content?.case_info?.let {
                caseType = it.case_type ?: 1
            }
            var show = ""
            bookLockBean.content?.book_info?.let {
                var bookInfo = "https://www.books.example/Uploads/"+it.thumb_img
                GlideUtils.loadImage(this, bookInfo, findViewById(R.id.book_cover))
                bookInfo = "https://www.books.example/Uploads/"+it.thumb_img
                GlideUtils.loadImageGaussian(this, bookInfo, findViewById(R.id.book_gaussian_background))
                findViewById<BookNameTextView>(R.id.book_name).text = StringUtils.setBookName(it.book_name)
                findViewById<TextView>(R.id.book_author).text = it.author
                findViewById<TextView>(R.id.book_press).text = it.press ?:""
                // 详情各项以 "&#" 分隔
                val str2 = (
                        "ISBN&#"+ StringUtils.isNullOrEmptyToString(it.ISBN,"暂无")+
                        "&#出版时间&#"+ StringUtils.isNullOrEmptyToString(it.pre_time, "未知时间")+
                        "&#类型&#"+ StringUtils.isNullOrEmptyToString(it.type_name, "未知类型")
                )
                // Example: a borrow book with no ISBN gives "ISBN&#暂无&#…&#条形码&#…&#索书号&#…". For
                // sell, dis_price and price are joined by "%#" without any fallback for missing
                // values.
                show = when(use_type_states){
                "borrow" ->{
                    str2 +
                    "&#价格&#"+
                    StringUtils.isNullOrEmptyToString(it.price,"未知价格")+
                    "&#条形码&#"+
                    StringUtils.isNullOrEmptyToString(it.ban_code,"未知条形码")+
                    "&#索书号&#"+
                    StringUtils.isNullOrEmptyToString(it.book_num,"未知索书号")
                }
                    "sell" ->{
                        str2 +
                        "&#价格&#"+
                        it.dis_price+"%#"+
                        it.price
                    }else->{
                    str2 +
                            "&#价格&#"+
                            StringUtils.isNullOrEmptyToString(it.price,"未知价格")
                        }
                }
                // Case type 2 always shows the fixed label. Type 1 hides the view when door_id is
                // empty. Other types leave the view unchanged.
                when (caseType) {
                    2 -> {
                        findViewById<TextView>(R.id.tv_door_id).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_door_id).text = "小书包"
                    }
                    1 -> {
                        if (TextUtils.isEmpty(it.door_id)) {
                            findViewById<TextView>(R.id.tv_door_id).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_door_id).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_door_id).text =
                                it.door_id
                        }
                    }
                }
            }

            // is_make and make_id change only when the other block is present; otherwise the
            // previous values stay.
            bookLockBean.content?.other?.let {
                is_make = it.is_make
                make_id = it.make_guid ?: ""
            }
            // This must run after is_make is updated so the button matches the server state.
            setCollBottom()
            // The first tab gets the intro, or "暂无简介" when it is null or empty; the second tab
            // gets the "&#"-separated detail string built above.
            initViewPager(this, findViewById(R.id.view_pager), findViewById(R.id.tab_layout), arrayListOf(
                    FragmentInfo("作品简介", BookInfoFragment::class.java, if (bookLockBean.content?.book_info?.intro.isNullOrEmpty()) {"暂无简介"} else bookLockBean.content?.book_info?.intro ?: ""),
                    FragmentInfo("详情", BookOtherInfoFragment::class.java, show)))
        } else {
            findViewById<AutoFrameLayout>(R.id.fl_book_cover).visibility = View.GONE
            showFailText(null, Throwable(bookLockBean.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    /**
     * Maps is_make to the button: 1 shows the filled icon and "已预约", 2 shows "被预约", anything else
     * shows "预约". Both of the latter use the empty icon.
     */
    private fun setCollBottom() {
        if (is_make == 1) {
            findViewById<TextView>(R.id.coll).let {
                ViewUtils.setTextViewDawable(this, it, R.mipmap.icon_coll_yes_1, 1)
            }
            findViewById<TextView>(R.id.coll).text = "已预约"
        } else if(is_make == 2) {
            findViewById<TextView>(R.id.coll).text = "被预约"
            findViewById<TextView>(R.id.coll).let {
                ViewUtils.setTextViewDawable(this, it, R.mipmap.icon_coll_no_1, 1)
            }
        } else {
            findViewById<TextView>(R.id.coll).text = "预约"
            findViewById<TextView>(R.id.coll).let {
                ViewUtils.setTextViewDawable(this, it, R.mipmap.icon_coll_no_1, 1)
            }
        }
    }

    private fun getData() {
        // The third argument is always "direct" from this screen.
        mPresenter.getData(bookGuid, mUserHelper.userId,"direct")
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the component from the app component and a CommonModule bound to this view, then
        // injects this activity's fields, including the presenter.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun fail(code: Int, e: Throwable) {
        // Only code 0 hides the cover and passes true to showFailText; other codes keep the
        // current content and pass false.
        if (code == 0) {
            findViewById<AutoFrameLayout>(R.id.fl_book_cover).visibility = View.GONE
        }
        showFailText(null, e, if (code == 0) true else false)
    }
}
