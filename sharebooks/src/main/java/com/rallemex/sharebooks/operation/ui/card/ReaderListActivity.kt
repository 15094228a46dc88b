/*
 * Shows the user's reader cards in a pull-to-refresh list and lets them add, re-check or unbind a
 * card. Each refresh asks the presenter for the list, and the result comes back through
 * bindReaderList, which reorders the cards and binds them to the adapter. Tapping modify on an
 * unchecked card calls checkPwd, and long-pressing or tapping delete asks for confirmation before
 * calling readerIdDel. A successful reply from either call reloads the list. The contentBean field
 * carries the tapped card from the click handlers to the dialog callbacks and to checkPwd's reply.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.app.Activity
import android.content.Intent
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibCardInfoBean
import com.rallemex.sharebooks.bean.ReaderListBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.ReaderListAdapter
import com.rallemex.sharebooks.operation.presenter.ReaderListPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_reader_list.*

class ReaderListActivity : BaseActivity<ReaderListPresenter>(), CommonViewInterface.ReaderListActivityView, BaseQuickAdapter.OnItemChildLongClickListener {

    // The same adapter is wired to the RecyclerView in init and read by both click handlers.
    var mAdapter: ReaderListAdapter = ReaderListAdapter()
    // The card the user last tapped or long-pressed. It must be set before deleteCard or checkPwd
    // runs, because their later callbacks read it.
    var contentBean: ReaderListBean.ContentBean? = null

    // On success the list is reloaded. If the code is NODATA, the user is offered a re-login for
    // the card held in contentBean. Any other code changes nothing here.
    override fun checkPwd(t: CommonData) {
        if (checkData(t)) {
            refresh_layout.autoRefresh()
        } else if (t.code == Constant.NODATA) {
            setBandActivity(contentBean)
        }
    }

    override fun readerIdDel(t: CommonData) {
        if (checkData(t)) {
            refresh_layout.autoRefresh()
        }
    }

    // Finds the card with checked == 1. If several are checked, the last one in the list wins. For
    // example, checked cards at positions 1 and 3 give index 3.
    override fun bindReaderList(t: ReaderListBean) {
        var index = 0
        var bean: ReaderListBean.ContentBean? = null

        t.content?.withIndex()?.forEach { item ->
            val data = item.value
            if (data != null && data.action?.checked == 1) {
                index = item.index
                bean = data
            }
        }

        // A checked card marked is_past triggers the re-login prompt before the list is shown.
        if (bean != null && bean?.action?.is_past == true) {
            setBandActivity(bean)
        }

        // Move the checked card to the top of the list
        if (index != 0) {
            // Index 0 means there is no checked card or it is already first. For example, [A, B,
            // C] with C checked at index 2 becomes [C, A, B].
            if (bean != null) {
                val list = t.content as ArrayList<ReaderListBean.ContentBean>
                list.removeAt(index)
                list.add(0, bean as ReaderListBean.ContentBean)
            }
        }

        // When checkData rejects the reply, the failure view shows the server message, or the
        // generic unknown-error text if there is none.
        if (!super.checkData(refresh_layout, mAdapter, t, t.content)) {
            showFailText(refresh_layout, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    private fun setBandActivity(bean: ReaderListBean.ContentBean?) {
        if (bean == null) {
            return
        }
        // Choice 0 is the confirming answer. It opens the add-card screen for this card.
        CommonDialog(this, "检测到 " + bean.lib_info?.lib_name + " 读者证密码失效，是否需要重新登录？", object : CallBack {
            override fun doNext(number: Int) {
                if (number == 0) {
                    AddLibsIdCardActivity.startActivity(this@ReaderListActivity, bean as LibCardInfoBean)
                }
            }
        }).show()
    }


    override fun init() {

        initStatusBar(all_title_bar)
        radio_ok.visibility = View.VISIBLE
        radio_ok.text = "添加"

        txt_bar_title.text = "读者证列表"

        initRecyclerView(rec_content, mAdapter, refresh_layout, false)
        mAdapter.onItemChildLongClickListener = this

        // Throttling drops rapid repeat taps. Request code 0 matches the check in
        // onActivityResult.
        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View) {
                startActivity(this@ReaderListActivity, AddLibsIdCardActivity::class.java, 0)
            }

        })

    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // The card is stored first because the confirmation dialog's callback reads contentBean.
        contentBean = mAdapter.data[position] as ReaderListBean.ContentBean
        deleteCard()
        // Returning true consumes the long press.
        return true
    }

    private fun deleteCard() {
        CommonDialog(mContext, "解绑后不可恢复，您确定要解绑该读者证吗？", object : CallBack {
            override fun doNext(number: Int) {
                if (number == 0) {
                    // A card without a read_info id sends an empty id.
                    mPresenter.readerIdDel(mUserHelper.userId, contentBean?.read_info?.id ?: "")
                }
            }
        }).show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        contentBean = mAdapter.data[position] as ReaderListBean.ContentBean

        if (view != null && view.id == R.id.brtn_modify) {
            if (contentBean?.action?.checked == 1) {

            } else {
                mPresenter.checkPwd(mUserHelper.userId, contentBean?.lib_info?.lib_id)
            }
        } else if (view != null && view.id == R.id.btn_delete) {
            deleteCard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the add-card screen, launched with request code 0, reloads the
        // list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refresh_layout.autoRefresh()
        }
    }

    override fun refresh() {
        super.refresh()
        mPresenter.bindReaderList(mUserHelper.userId)
    }

    override fun setLayoutId(): Int = R.layout.activity_reader_list


    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
            .commonModule(CommonModule(this)).build().inject(this)
    }


    // code == 0 is passed as the failure view's flag.
    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }


}
