/*
 * Shows a single message, whose id arrives in the "data" extra, and lets the user delete it.
 * startActivity puts the id into the intent. init reads the id, sets up the title bar and delete
 * button, and then calls refresh, which asks the presenter for the content. getData fills the
 * views from that content. A delete passes through a confirmation dialog to presenter.msgDel, and
 * when msgDel receives an accepted reply it posts an event on RxBus and closes the screen.
 */
package com.rallemex.sharebooks.operation.ui.msg

import android.content.Context
import android.content.Intent
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MessageContentBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MessageDetailsPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.activity_message_details.*

/**
 *描述:消息详情
 **/
class MessageDetailsActivity: BaseActivity<MessageDetailsPresenter>(),
        CommonViewInterface.MessageDetailsActivityView {
    override fun msgDel(t: CommonData) {
        if (checkData(t)) {
            // Posts code 25 with the deleted id before finishing, so listeners on the bus can
            // react to this message being gone.
            RxBus.getDefault().post(RxMessageObject(25, id))
            finish()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_message_details
    }
    // 消息id
    lateinit var id: String
    override fun init() {
        // id has to be set before refresh is called below, because refresh passes it to the
        // presenter.
        id = intent.getStringExtra("data")
        initStatusBar(all_title_bar)
        txt_bar_title.text = "消息详情"
        setKongClick()
        refresh()
        radio_ok.visibility = View.VISIBLE
        radio_ok.text = "删除"
        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View?) {
                val dialog = CommonDialog(mContext, "删除消息不可恢复，确定要删除吗？",
                        object : CallBack {
                    override fun doNext(code: Int) {
                        // Only code 0 from the dialog deletes the message; any other code leaves
                        // it in place.
                        if (code == 0) {
                            mPresenter.msgDel(id)
                        }
                    }
                })
                dialog.show()
            }
        })
    }

    override fun refresh() {
        super.refresh()
        mPresenter.getData(id)
    }

    override fun getData(t: MessageContentBean) {
        // The views are filled only when checkData accepts the result and content is non-null;
        // otherwise they keep their earlier text.
        if (checkData(t)) {
            t.content?.let {
                GlideUtils.loadImageCircleCrop(mContext, it.img, image, 0)
                time_txt.text = it.add_time
                title_content.text = it.title
                value_txt.text = it.intro
            }
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // Unlike the list screen, no refresh layout is passed, and code 0 is reported through the
        // last flag.
        showFailText(null, e, code == 0)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    companion object {
        /**
         * The id is stored under "data", the same key init reads, so the two must stay the same.
         */
        fun startActivity(mContext: Context, id: String) {
            val intent = Intent(mContext, MessageDetailsActivity::class.java)
            intent.putExtra("data", id)
            mContext.startActivity(intent)
        }
    }
}
