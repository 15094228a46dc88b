/*
 * Shows the user's messages as a paged, pull-to-refresh list in a screen that belongs to
 * MessageActivity. refresh and load-more both call the presenter for the current page, and
 * getListData advances that page after each accepted reply. A long press asks for confirmation,
 * records the row's id in deleteId and sends a delete request. The msgDel reply and the type 25
 * bus event both remove the row with the matching id. Tapping a row marks it seen locally and
 * opens the screen that fits its type.
 */
package com.rallemex.sharebooks.operation.ui.msg

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MessageBean
import com.rallemex.sharebooks.bean.MessageListBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MessageAdapter
import com.rallemex.sharebooks.operation.presenter.MessageFragmentPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.MessageToActivityUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_message.view.*

class MessageFragment : BaseFragment<MessageFragmentPresenter>(), CommonViewInterface.MessageFragmentView, BaseQuickAdapter.OnItemChildLongClickListener {
    private var mAdapter = MessageAdapter()

    // The next page to request; it is reset to 1 on refresh and advanced only when getListReturn
    // accepts a reply.
    private var page = 1
    // Id of the row with a pending delete request, read by msgDel to find which row to drop; a
    // null bean id is stored as an empty string.
    var deleteId = ""
    override fun setLayoutId() = R.layout.fragment_message

    // Passes the refresh layout, the error and whether the code is zero on to the shared failure
    // display.
    override fun fail(code: Int, e: Throwable) {
        showFailText(view!!.refresh_layout, e, code == 0)
    }

    // Returns true so the long press counts as handled; position is read again when the dialog
    // answers.
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        CommonDialog(mContext, "您确定要删除该记录吗?", object : CallBack {
            override fun doNext(type: Int) {
                // Only dialog answer 0 sends the delete; any other answer does nothing.
                if (type == 0) {
                    val bean = mAdapter.data[position] as MessageBean
                    deleteId = bean.id ?: ""
                    mPresenter.msgDel(bean.id ?: "")
                }
            }
        }).show()
        return true
    }

    private fun getData() {
        mPresenter.getList(mUserHelper.userId, page)
    }


    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    // When the reply passes checkData, the host MessageActivity gets the unread flag, with null
    // read as false; the cast assumes this fragment sits in that activity.
    override fun getListData(messageListBean: MessageListBean) {
        if (checkData(messageListBean)) {
            (activity as MessageActivity).setGoneView(messageListBean.content?.unread ?: false)
        }
        // Example: after refresh, page is 1; an accepted reply makes it 2, so the next load-more
        // asks for page 2.
        if (getListReturn(mAdapter, view!!.refresh_layout, messageListBean, messageListBean.content?.data, page))
            page++
    }

    override fun msgDel(t: CommonData) {
        if (checkData(t)) {
            // The loop keeps the last index whose id equals deleteId; -1 means no row matched, so
            // nothing is removed.
            var ii = -1
            mAdapter.data.forEachIndexed { i, messageBean ->
                if (messageBean.id == deleteId) {
                    ii = i
                }
            }
            if (ii != -1) {
                mAdapter.data.removeAt(ii)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun init() {
        initRecyclerView(view!!.rec_content, mAdapter, view!!.refresh_layout, true)
        // Without this listener, long presses would never reach onItemChildLongClick.
        mAdapter.onItemChildLongClickListener = this
    }

    // is_look is set only in the local bean, and only this row is redrawn before the next screen
    // opens.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val bean = mAdapter.data[position] as MessageBean
        bean.is_look = Constant.YES
        mAdapter.notifyItemChanged(position)
        MessageToActivityUtils.startActivity(activity, bean.type, bean.id, bean.other_guid)
    }


    // Builds the Dagger component with a CommonModule for this fragment and injects into it, so
    // this must run before getData uses mPresenter.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Type 25: refresh the whole list, or drop the message whose id is carried in "any"
        if (data.type == 25) {
            // A null any triggers the layout's refresh instead of removing a row.
            if (data.any == null) {
                view!!.refresh_layout.autoRefresh()
            } else {
                var ii = -1
                mAdapter.data.forEachIndexed { i, messageBean ->
                    if (messageBean.id == data.any) {
                        ii = i
                    }
                }
                if (ii != -1) {
                    mAdapter.data.removeAt(ii)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
