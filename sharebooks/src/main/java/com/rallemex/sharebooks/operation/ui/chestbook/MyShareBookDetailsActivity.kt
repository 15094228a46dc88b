/*
 * Shows one shared-book record, chosen by the ID and TYPE intent extras, and lets the user delete
 * it. init reuses the common book-details layout: it hides the unused controls, relabels radio_ok
 * as the delete button and calls refresh. refresh hides the cover block and asks the presenter for
 * data; shareBorrowDetail then fills the images, door label, text fields and two tab pages, or
 * shows the error. Delete goes through a throttled click and a confirmation dialog to
 * shareBorrowDel, which posts 19 on RxBus and closes the screen on success. The scroll helper
 * calls barToAccent(true) at the top and barToAccent(false) at the bottom.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.support.design.widget.AppBarLayout
import android.text.TextUtils
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockBookDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MyShareBookDetailsPresenter
import com.rallemex.sharebooks.operation.ui.collect.BookInfoFragment
import com.rallemex.sharebooks.operation.ui.collect.BookOtherInfoFragment
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.StringUtils.isNullOrEmptyToString
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_book_details.*

class MyShareBookDetailsActivity : BaseActivity<MyShareBookDetailsPresenter>(), CommonViewInterface.MyShareBookDetailsActivityView,
AppBarLayoutScorllUtil{
    override var isClick:Boolean=false
    // Keys of the intent extras read by getData and by the delete request.
    companion object {
        const val ID = "id"
        const val TYPE = "type"
    }

    override fun setBar(bar_layout: AppBarLayout, view: View) {
        // Names the interface's setBar implementation explicitly.
        super<AppBarLayoutScorllUtil>.setBar(bar_layout, view)
    }
    override fun topView() {
        barToAccent(true)
    }

    override fun BottomView() {
        barToAccent(false)
    }

    override fun init() {
        setBar(bar_layout,book_details_top_view)
        setKongClick()
        coll.visibility= View.GONE
        share.visibility= View.GONE
        down.visibility= View.GONE
        pl.visibility= View.GONE
        radio_ok.visibility=View.VISIBLE
        radio_ok.text="删除"
        initStatusBar(img_btn_back)
        refresh()
        // The dialog and the request both run only through RxViewUtils.throttleFirstClick.
        RxViewUtils.throttleFirstClick(radio_ok, RxViewUtils.RxViewOnClickListener {
            CommonDialog(this, "你确定要删除记录吗？", object : CallBack {
                override fun doNext(flag: Int) {
                    // Only flag 0 sends the delete; any other flag closes the dialog without a
                    // request.
                    if (flag == 0) {
                        mPresenter.shareBorrowDel(intent.getStringExtra(ID)?:"",mUserHelper.getUserId(),intent.getStringExtra(TYPE))
                    }
                }
            }).show()
        })
    }

    override fun shareBorrowDel(t: CommonData) {
        if (checkData(t)){
            // Posts 19 before finish so RxBus subscribers receive it; nothing is posted when
            // checkData fails.
            RxBus.getDefault().post(19)
            finish()
        }
    }

    override fun shareBorrowDetail(t: LockBookDetailsBean) {
        if (checkData(t)) {
            // The cover block is shown on any successful response, even when content is null and
            // no fields get filled.
            fl_book_cover.visibility = View.VISIBLE
            val data=t.content
            if (data!=null) {
                GlideUtils.loadImage(this@MyShareBookDetailsActivity,
                        "https://img.bookstack.example/Uploads/${data.thumb_img}", book_cover) // 加载图像
                GlideUtils.loadImageGaussian(this@MyShareBookDetailsActivity,
                        "https://img.bookstack.example/Uploads/${data.thumb_img}",
                        book_gaussian_background) // 高斯模糊
                // For case_type 1, the door id shows only when it is non-empty. For case_type 2, a
                // fixed label shows. Any other value leaves tv_door_id as it was.
                when (data.case_type){
                    //                1.书匣2.小书包
                    1->
                        if (TextUtils.isEmpty(data.door_id)){
                            tv_door_id.visibility=View.GONE
                        }else{
                            tv_door_id.visibility=View.VISIBLE
                            tv_door_id.text=data.door_id
                        }
                    2->{
                        tv_door_id.visibility=View.VISIBLE
                        tv_door_id.text="小书包"
                    }
                }
                book_name.setText(StringUtils.setBookName(data.book_name))
                // The elvis fallbacks cover only null, so an empty author or press is shown as
                // blank.
                book_author.text=data.author?:"佚名"
                book_press.text=data.press?:"未知出版社"
                // Builds seven label/value pairs (ISBN, publish time, type, price, stack name,
                // stack number, share time) as fourteen items joined by "&#". Each value is
                // replaced by its placeholder via isNullOrEmptyToString.
                val bookInfoIntro="ISBN&#${isNullOrEmptyToString(data.ISBN,"暂无")}&#出版时间&#${isNullOrEmptyToString(data.pre_time,"未知时间")}&#类型&#${isNullOrEmptyToString(data.type_name,"未知类型")}&#价格&#${isNullOrEmptyToString(data.price,"未知价格")}&#易栈名称&#${isNullOrEmptyToString(data.case_name,"未知名称")}&#易栈编号&#${isNullOrEmptyToString(data.stack_number,"未知编号")}&#共享时间&#${isNullOrEmptyToString(data.add_time,"未知时间")}"
                // Two tabs: the intro (with a placeholder when null) and the joined detail string
                // above.
                initViewPager(this,view_pager,tab_layout,
                        arrayListOf(FragmentInfo("作品简介", BookInfoFragment::class.java,data.intro?:"暂无简介"),
                                FragmentInfo("详情", BookOtherInfoFragment::class.java,bookInfoIntro)))
            }
        }else{
            // On a rejected response the cover stays hidden, and t.msg is shown, or
            // Constant.UN_KNOW_ERROR when msg is null.
            fl_book_cover.visibility = View.GONE
            showFailText(null,Throwable(t.msg?:Constant.UN_KNOW_ERROR),true)
        }
    }
    override fun refresh() {
        super.refresh()
        // Hidden until shareBorrowDetail confirms new data, so a reload never shows stale content.
        fl_book_cover.visibility = View.GONE
        getData()
    }
    private fun getData() {
        // Both extras default to an empty string when absent.
        mPresenter.getData(intent.getStringExtra(ID)?:"",intent.getStringExtra(TYPE)?:"")
    }
    override fun fail(code: Int, e: Throwable) {
        // Only code 0 hides the cover block; other codes keep whatever is shown and pass false to
        // showFailText.
        if (code == 0) {
            fl_book_cover.visibility = View.GONE
        }
        showFailText(null, e, code == 0)
    }
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build().inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_details
    }
}
