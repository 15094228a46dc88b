/*
 * Shows the details of one library application, whose id is read from the intent, and lets the
 * user cancel it while it is still pending. init sets the title, wires a throttled click on the
 * cancel button and calls refresh, which asks the presenter for the detail. The presenter answers
 * through myApplyDetail or fail. An accepted detail fills four areas: the status and timeline rows
 * chosen by node, the redeem code split into characters for a horizontal list, the book block and
 * the delivery point block. cancelApply returns RESULT_OK and closes the screen only when the
 * cancel response passes checkData.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibraryRecordDetailsBean
import com.rallemex.sharebooks.bean.LibraryRecordEntity
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.CodeAdapter
import com.rallemex.sharebooks.operation.presenter.LibraryRecordDetailsPresenter
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.view.dialog.OkDialog

/**
 * The presenter is injected in setActivityComponent with this activity as its view, and results
 * come back through the LibraryRecordDetailsView callbacks below.
 */
class LibraryRecordDetailsActivity : BaseActivity<LibraryRecordDetailsPresenter>(), CommonViewInterface.LibraryRecordDetailsView {
    /**
     * Presenter callback after a cancel request. If checkData rejects the response, the activity
     * stays open and no result is set.
     */
    override fun cancelApply(t: CommonData) {
        if (checkData(t)) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Holds the redeem code with one character per item. It is filled only by initCodeView.
     */
    var mAdapter = CodeAdapter()
    /**
     * Presenter callback for the detail request. A response rejected by checkData is shown as a
     * failure built from its msg. An accepted response with null content leaves the screen as it
     * is.
     */
    override fun myApplyDetail(t: LibraryRecordDetailsBean) {
        if (checkData(t)) {
            t.content?.let {
                initView(it)
            }
        } else {
            showFailText(null, Throwable(t.msg), true)
        }
    }

    /**
     * The flag passed for the submit (cancel) button is true only when node is 1, the pending
     * status. The four init helpers each write their own views, so their order does not matter.
     */
    fun initView(it: LibraryRecordEntity) {
        //申请中 || 配送中 || 已配送 || 已拒絕 || 已撤銷 || 配送失败
        //1. 申请时间  申请时间
        //2.所有 所属图书馆 配送点 配送点编号 配送点地址
        //3.所有 图书馆图片 图书名称 作者 条码号 isbn
        //4.其他 兑换码
        //5.配送中  确认时间
        //6.已配送 确认时间 开始配送时间
        //7.已拒绝 拒绝时间 拒绝理由
        //8.配送失败 确认时间 配送失败时间 失败理由
        //9.已撤销 撤销时间
        //申请撤销按钮仅在申请中时显示
        ViewUtils.setGone(it.node == 1, findViewById(R.id.submit))
        initClTimeView(it)
        initCodeView(it)
        initBook(it)
        initPoint(it)
    }

    private fun initPoint(it: LibraryRecordEntity) {
        //申请时间   配送点名称     配送点编号    配送点地址
        findViewById<TextView>(R.id.value_add_time).text = it.add_time
        findViewById<TextView>(R.id.value_point_name).text = it.name
        findViewById<TextView>(R.id.value_point_number).text = it.stack_number
        findViewById<TextView>(R.id.value_point_address).text = it.address
    }

    private fun initBook(it: LibraryRecordEntity) {
        //所属图书馆    图书名称       作者        条码号    isbn
        findViewById<TextView>(R.id.library_name).text = it.lib_name
        it.let {
            // The cover URL is img appended to a fixed upload base, and GlideUtils loads it into
            // book_cover.
            GlideUtils.loadImage(mContext, "https://www.app.example/Uploads/" + it.img, findViewById(R.id.book_cover))
        }
        findViewById<TextView>(R.id.book_name).text = it.book_name
        findViewById<TextView>(R.id.book_author).text = it.author
        // A string template prints a null barcode or ISBN as the text "null" after the label.
        findViewById<TextView>(R.id.book_bancode).text = "条码号：${it.barcode}"
        findViewById<TextView>(R.id.book_isbn).text = "ISBN：${it.ISBN}"
    }

    private fun initCodeView(it: LibraryRecordEntity) {
        //兑换码
        ViewUtils.setGone(!it.redeem_code.isNullOrEmpty(), findViewById(R.id.cl_code))
        if (it.redeem_code.isNullOrEmpty()) return
        initRecyclerViewHorizontal(findViewById(R.id.rec_content), mAdapter)
        // Each character becomes one item. For example, "A7K2" gives four items: 'A', '7', 'K' and
        // '2'.
        val ds = ArrayList<Char>()
        it.redeem_code?.forEach {
            ds.add(it)
        }
        mAdapter.data.addAll(ds)
        // The whole list is redrawn after the new characters are appended.
        mAdapter.notifyDataSetChanged()
    }

    private fun initClTimeView(it: LibraryRecordEntity) {
        //当前状态
        findViewById<TextView>(R.id.node_name).text = when (it.node) {
            1 -> "申请中"
            2 -> "配送中"
            3 -> "已配送"
            4 -> "已撤销"
            5 -> "已拒绝"
            6 -> "配送失败"
            else -> ""
        }
        //申请时间
        ViewUtils.setGone(true, findViewById(R.id.txt_one), findViewById(R.id.value_one))
        findViewById<TextView>(R.id.txt_one).text = "申请时间"
        findViewById<TextView>(R.id.value_one).text = it.add_time
        // Node 1 and unknown nodes add nothing beyond row one. Node 6 uses the most rows: confirm
        // time, failure time and failure reason.
        when (it.node) {
            2 -> {//配送中
                //确认时间
                ViewUtils.setGone(true, findViewById(R.id.txt_two), findViewById(R.id.value_two))
                findViewById<TextView>(R.id.txt_two).text = "确认时间"
                findViewById<TextView>(R.id.value_two).text = it.distributioning_time//确认时间
            }
            3 -> {//已配送
                //确认时间       开始配送时间
                ViewUtils.setGone(true,
                        findViewById(R.id.txt_two), findViewById(R.id.value_two),
                        findViewById(R.id.txt_thress), findViewById(R.id.value_thress))
                findViewById<TextView>(R.id.txt_two).text = "确认时间"
                findViewById<TextView>(R.id.value_two).text = it.distributioning_time//确认时间
                findViewById<TextView>(R.id.txt_thress).text = "开始配送时间"
                findViewById<TextView>(R.id.value_thress).text = it.distributioned_time
            }
            4 -> {//已撤销
                //撤销时间
                ViewUtils.setGone(true, findViewById(R.id.txt_two), findViewById(R.id.value_two))
                findViewById<TextView>(R.id.txt_two).text = "撤销时间"
                findViewById<TextView>(R.id.value_two).text = it.change_time//撤销时间
            }
            5 -> {//已拒绝
                //拒绝时间            拒绝理由
                ViewUtils.setGone(true, findViewById(R.id.txt_two), findViewById(R.id.value_two),
                        findViewById(R.id.txt_thress), findViewById(R.id.value_thress))
                findViewById<TextView>(R.id.txt_two).text = "拒绝时间"
                findViewById<TextView>(R.id.value_two).text = it.distributioning_time//拒绝 时间
                findViewById<TextView>(R.id.txt_thress).text = "拒绝理由"
                findViewById<TextView>(R.id.value_thress).text = it.remark//拒绝理由
                // Tapping the shown reason opens an OkDialog with the full remark after a label.
                findViewById<TextView>(R.id.value_thress).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        OkDialog(mContext, "拒绝理由：${it.remark}", 0, null).run { show() }
                    }
                })
            }
            6 -> {//配送失败
                //确认时间       配送失败时间            失败理由
                ViewUtils.setGone(true, findViewById(R.id.txt_two), findViewById(R.id.value_two),
                        findViewById(R.id.txt_thress), findViewById(R.id.value_thress),
                        findViewById(R.id.txt_four), findViewById(R.id.value_four))
                findViewById<TextView>(R.id.txt_two).text = "确认时间"
                findViewById<TextView>(R.id.value_two).text = it.distributioning_time//确认时间
                findViewById<TextView>(R.id.txt_thress).text = "配送失败时间"
                findViewById<TextView>(R.id.value_thress).text = it.distributioned_time//失败时间
                findViewById<TextView>(R.id.txt_four).text = "失败理由"
                findViewById<TextView>(R.id.value_four).text = it.remark//失败理由
                // As in the rejected case, tapping the failure reason shows the whole remark in a
                // dialog.
                findViewById<TextView>(R.id.value_four).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        OkDialog(mContext, "失败理由：${it.remark}", 0, null).run { show() }
                    }
                })
            }
        }
    }

    /**
     * Presenter failure callback. It passes true as the last argument of showFailText only when
     * code is 0.
     */
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }

    /**
     * Sets the bar title and the empty-view click, loads the detail through refresh, then wires
     * the cancel button.
     */
    override fun init() {
        barToAccent(false)
        val findViewById = findViewById<TextView>(R.id.txt_bar_title)
        findViewById.text = "申请记录"
        setKongClick()
        // The cancel click goes through RxViewUtils.throttleFirstClick, so a burst of taps sends
        // one request. That request carries the current user id and the same APPLYID extra that
        // refresh uses.
        refresh()
        //触发“申请撤销”
        RxViewUtils.throttleFirstClick(findViewById<TextView>(R.id.submit), RxViewUtils.RxViewOnClickListener { v: View? ->
            //取消申请
            mPresenter.cancelApply(mUserHelper.userId, intent.getStringExtra(APPLYID))
        })
    }

    /**
     * Asks the presenter again for the application named by the APPLYID extra. The answer arrives
     * in myApplyDetail or fail.
     */
    override fun refresh() {
        super.refresh()
        mPresenter.myApplyDetail(intent.getStringExtra(APPLYID))
    }

    /**
     * Builds the Dagger component with CommonModule(this) and injects this activity, which
     * supplies mPresenter.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    companion object {
        /**
         * Intent extra key for the application id. Both loading and cancelling read it, and
         * getStringExtra gives null if the caller left it out.
         */
        const val APPLYID = "applyid"
    }

    /**
     * Layout that holds every view id looked up in this activity.
     */
    override fun setLayoutId(): Int = R.layout.activity_library_record_details
}
