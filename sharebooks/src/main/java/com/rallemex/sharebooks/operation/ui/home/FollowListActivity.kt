/*
 * Shows a paged, pull-to-refresh list of followers or of followed users, picked by the TYPE extra
 * read in init. refresh resets the page to 1, load-more reuses the current page, and getList
 * advances it only when getListReturn reports success. Follow actions go to the presenter. A
 * successful attention result posts RxBus message 9, and rxBusBack turns any message 9 into an
 * automatic refresh, so the list reloads after follow changes.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.FollowListBean
import com.rallemex.sharebooks.bean.ListFollowBean
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.FollowListAdapter
import com.rallemex.sharebooks.operation.presenter.FollowListPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.popwindow.AttentionPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.autolayout.AutoRelativeLayout

class FollowListActivity : BaseActivity<FollowListPresenter>(), CommonViewInterface.FollowListActivityView {

    companion object {
        /**
         * Intent extra key whose value must be COLL_TO_USE or USE_TO_COLL. Any other value leaves
         * the title unchanged and makes getData request nothing.
         */
        const val TYPE = "type"
        //关注我的
        const val COLL_TO_USE = "coll_to_use"
        //我关注的
        const val USE_TO_COLL = "use_to_coll"
    }

    override fun init() {
        type = intent.getStringExtra(TYPE)
        initStatusBar(findViewById<AutoRelativeLayout>(R.id.all_title_bar))
        initRecyclerView(findViewById<RecyclerView>(R.id.rec_content), mAdapter, findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout), true)
        when (type) {
            COLL_TO_USE -> findViewById<TextView>(R.id.txt_bar_title).text = "关注我的"
            USE_TO_COLL -> findViewById<TextView>(R.id.txt_bar_title).text = "我关注的"
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Every row is expected to hold a FollowListBean, since this cast runs before the clicked
        // view id is checked.
        val followListBean = mAdapter.data[position] as FollowListBean
        when (view?.id) {
            R.id.iv_head -> BigPictureActivity.startActivity(this, 0, arrayListOf(followListBean.head_img
                    ?: ""))
            //关注
            R.id.mTxtAtten -> AttentionPopWindow(this@FollowListActivity, object : CallBack {
                override fun doNext(position: Int) {
                    when (position) {
                        1 -> mPresenter.cancelAtten(mUserHelper.userId, followListBean.other_user_guid
                                ?: "")
                        2 -> mPresenter.removeAtten(mUserHelper.userId, followListBean.other_user_guid
                                ?: "")
                        3 -> mPresenter.attention(mUserHelper.userId, followListBean.other_user_guid
                                ?: "")
                    }
                }
            }, followListBean.is_attention).show()
            //关注我的列表中关注对方
            R.id.tv_follow -> if (followListBean.is_attention == 3 && COLL_TO_USE == type) {
                mPresenter.attention(mUserHelper.userId, followListBean.other_user_guid
                        ?: "")
            }
            //看看他
            R.id.cl_list -> {
                // The row is marked as viewed and redrawn before the profile opens, so the change
                // is visible on return.
                followListBean.is_look = true
                mAdapter.notifyItemChanged(position)
                startActivity(this@FollowListActivity, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(followListBean.other_user_guid
                        ?: ""))
            }
        }
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Message 9 is posted by attention below on success; a refresh also reloads this list
        // after follow changes posted from other screens.
        if (9 == data.type) {
            findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

    override fun attention(attention: CommonData) {
        if (checkData(attention)) {
            RxBus.getDefault().post(RxMessageObject(9))
        }
    }

    override fun refresh() {
        super.refresh()
        // The page is reset before loading so that a refresh always requests the first page again.
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    override fun getList(listFollowBean: ListFollowBean) {
        // The page is advanced only when getListReturn returns true, so a failed or empty load
        // retries the same page on the next load-more.
        if (getListReturn(mAdapter, findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout), listFollowBean, listFollowBean.content, page)) {
            page++
        }
    }

    private fun getData() {
        when (type) {
            COLL_TO_USE -> mPresenter.getAttentionMy(mUserHelper.userId, page)
            USE_TO_COLL -> mPresenter.getMyAttention(mUserHelper.userId, page)
        }

    }

    /**
     * Set from the intent in init and read by getData.
     */
    lateinit var type: String
    var mAdapter = FollowListAdapter()

    /**
     * The next page to request, starting at 1.
     */
    var page = 1

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build().inject(this)
    }

    override fun fail(code: Int, e: Throwable) {
        // The last argument tells showFailText whether the failure code was 0.
        showFailText(findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout), e, code == 0)
    }

    override fun setLayoutId() = R.layout.activity_follow_list
}
