/*
 * Shows a paged list of the people the logged-in user follows, with a nested horizontal list of
 * book covers inside the items. getData asks the presenter for the current page only when a user
 * is logged in, and results arrive in myAtten. On the first page, a non-empty update list is
 * turned into a banner in top_view that a CountDownTimer hides after seven seconds. At most one
 * timer is kept, and onDestroy cancels it. Clicks are routed by adapter type to a user's info
 * page, a full-size head image or book details. Bus messages of type 2, 3 or 9 trigger an auto
 * refresh.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.FollowListBean
import com.rallemex.sharebooks.bean.LibraryByFollowListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibRaryBookCoverHorizontalAdapter
import com.rallemex.sharebooks.operation.adapter.LibRaryByFollowAdapter
import com.rallemex.sharebooks.operation.presenter.CollectRaryByFollowPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 图书聚藏关注
 */
class CollectRaryByFollowFragment :BaseFragment<CollectRaryByFollowPresenter>(),CommonViewInterface.CollectByFollowFragmentView{

    var page = 1
    var mAdapter = LibRaryByFollowAdapter(this)
    var countDownTimer: CountDownTimer? = null
    /**
     * The banner is rebuilt only for page 1, so later pages append rows without touching it.
     */
    override fun myAtten(libraryByFollowListBean: LibraryByFollowListBean) {

        if (getListReturn(mAdapter, requireView().findViewById(R.id.refresh_layout), libraryByFollowListBean,libraryByFollowListBean.content?.data,page))
        {
            if (page==1)
            {
                val update=libraryByFollowListBean.content?.update
                if(update!=null&&update.isNotEmpty())
                {
                    var userName=""
                    for(i in update)
                    {
                        // Each name gets a trailing separator. For example, update ["A","B"] gives
                        // "A、B、", then the substring drops the last character and the count is
                        // added, giving "A、B等2人更新了书单".
                        userName=userName+i+"、"
                    }
                    userName=userName.substring(0,userName.length-1)+"等"+update.size +"人更新了书单"
                    requireView().findViewById<TextView>(R.id.top_view).text=userName
                    requireView().findViewById<TextView>(R.id.top_view).visibility=View.VISIBLE
                    // Any earlier timer is cancelled first, so its onFinish cannot hide a newly
                    // shown banner too soon.
                    if(countDownTimer!=null)
                        countDownTimer?.cancel()
                    countDownTimer=null
                    // Runs for 7000 ms with 1000 ms ticks. onTick does nothing, and only onFinish
                    // matters.
                    countDownTimer=object :CountDownTimer(7000,1000){
                        override fun onFinish() {
                            // Uses the nullable view, because the timer can finish after the
                            // fragment's view is gone, where requireView would throw.
                            view?.findViewById<TextView>(R.id.top_view)?.visibility=View.GONE
                        }

                        override fun onTick(millisUntilFinished: Long) {
                        }
                    }
                    countDownTimer?.start()

                }else{
                    requireView().findViewById<TextView>(R.id.top_view).visibility=View.GONE
                }

            }
            // Incremented for every accepted page, including page 1 after the banner handling.
            page++
        }
    }

    override fun onDestroy() {
        // Stop the timer so that its onFinish does not run after the fragment is
        // destroyed.
        if(countDownTimer!=null)
            countDownTimer?.cancel()
        countDownTimer=null
        super.onDestroy()
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)

        when(data.type)
        {
            2 ->{
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
            3 ->{
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
            9 ->{
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // One handler receives clicks from both the outer follow adapter and the nested cover
        // adapter, so the adapter's runtime type decides how the position is read.
        when(adapter){
            is LibRaryByFollowAdapter ->{
                val bean=adapter.data[position] as FollowListBean
                when(view.id){
                    // Both book_single and book_item open the followed user's info page, with a
                    // null guid passed as an empty string.
                    R.id.book_single, R.id.book_item ->{
                        startActivity(activity, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(bean.other_user_guid ?: ""))
                    }
                    R.id.library_user_circle ->{
                        // A null head_img opens the picture viewer with an empty string rather
                        // than being skipped.
                        BigPictureActivity.startActivity(activity,0, arrayListOf(bean.head_img?:""))

                    }
                }


            }
            is LibRaryBookCoverHorizontalAdapter ->{
                val bean=adapter.data[position] as BookInfoBean
                startActivity(activity, CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(bean.book_guid?:""))

            }
        }


    }
    override fun init() {
        initRecyclerView(requireView().findViewById(R.id.rec_content), mAdapter,requireView().findViewById(R.id.refresh_layout), true)

    }


    override fun setKongClick() {
        // The click is wired only if lin_kong exists in the current view. It re-checks login and
        // real-name status through mUserHelper before showing the view and refreshing.
        val linKong = view?.findViewById<LinearLayout>(R.id.lin_kong)
        if (linKong != null) {
            linKong.setOnClickListener {
                if(mUserHelper.isLoginAndRealName(activity)){
                    linKong.visibility=View.VISIBLE
                    refresh()
                }
            }
        }
    }

    /**
     * Unlike refresh, this keeps the current page, so it requests the page after the last one
     * accepted.
     */
    override fun onLoadMoreRequested() {
        getData()



    }

    override fun refresh() {
        page=1
        getData()
    }

    private fun getData(){
        // When no user is logged in, no request is sent, and fail shows the not-logged-in message
        // on the refresh layout.
        if (mUserHelper.isLogin())
        mPresenter.getList(mUserHelper.getUserId(),page)
        else
        {fail(0, Throwable("未登录"))
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }


    override fun fail(code: Int, e: Throwable) {
        showFailText(requireView().findViewById(R.id.refresh_layout), e, true)
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_library_by_follow
    }

}
