/*
 * Shows a paged list of the user's bookings for one state string taken from the fragment
 * arguments, and opens a detail screen or a full-size cover when an item is tapped. refresh and
 * load-more both call getData, which asks the presenter for the current page. The makeList
 * callback hands the result to getListReturn and moves page forward only when that helper returns
 * true, so page always holds the next page to request. The adapter gets the same state, and its
 * timers are cancelled when the fragment is destroyed.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.MakeBookInfoBean
import com.rallemex.sharebooks.bean.MakeOrderListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MyOrderListAdapter
import com.rallemex.sharebooks.operation.presenter.MyOrderListPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_my_order_list.*

/**
 * 我的预定
 */
class MyOrderListFragment  : BaseFragment<MyOrderListPresenter>() ,CommonViewInterface.MyOrderFragmentActivityView{
    var page: Int =1 //请求页数
    lateinit var state : String //类型
    lateinit var mAdapter: MyOrderListAdapter
    override fun init() {
        // Falls back to an empty string when there are no arguments or the key is missing.
        state=arguments?.getString(ViewPagerAdapter.KYE)?:""
        mAdapter=MyOrderListAdapter(state)
        initRecyclerView(rec_content,mAdapter,refresh_layout,true)
        mAdapter.setOnLoadMoreListener(this,rec_content)
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_my_order_list
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Assumes every adapter item is a MakeBookInfoBean; position indexes mData directly.
        val bean=(mAdapter.data[position] as MakeBookInfoBean)
        when(view.id){
            R.id.qu_shu_tv ->{//详情
                // Only state "1" opens the order details; in any other state a tap on qu_shu_tv
                // does nothing.
                when(state){
                    "1"->{
                        startActivity(activity, BookChestOrderDetailsActivity::class.java,
                                arrayOf("book_guid","use_type"),
                                arrayOf(bean.book_guid?:"",bean.use_type?:""))
                    }
                }
            }
            R.id.iv_cover ->//查看大图
                BigPictureActivity.startActivity(mContext,0, arrayListOf("https://img.bookstack.example/Uploads/${bean.img}"))
        }
    }
    override fun refresh() {
        super.refresh()
        // Reset before getData so a pull-to-refresh always requests page 1.
        page=1
        getData()
    }
    override fun onLoadMoreRequested() {
        // No increment here, because makeList already advanced page after the last successful
        // load: once page 1 loads, page is 2, so load-more asks for page 2.
        getData()
    }
    private fun getData() {
        mPresenter.makeList(mUserHelper.getUserId(),state,page)
    }
    override fun makeList(t: MakeOrderListBean) {
        // A failed or rejected response leaves page unchanged, so the same page is requested again
        // on the next load-more.
        if (getListReturn(mAdapter, refresh_layout as SwipeRefreshLayout,t,t.content,page)){
            page++
        }
    }

    override fun onDestroy() {
        // Timers are cancelled before super.onDestroy.
        mAdapter.cancelAllTimers()
        super.onDestroy()
    }
    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build().inject(this)
    }
}
