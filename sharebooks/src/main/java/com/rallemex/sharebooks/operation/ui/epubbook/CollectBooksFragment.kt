/*
 * Lists the user's collected ebooks page by page and lets them open a book's details or remove it
 * from the collection. Loading goes through CollectBooksPresenter. The private getData asks for
 * the current page, and the presenter answers through getData(t) or fail. page only moves forward
 * when getListReturn accepts a result. A successful removal posts 16 on RxBus, and rxBusBack
 * answers 16 or 17 by auto-refreshing the list.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EbookInfoBean
import com.rallemex.sharebooks.bean.EbookInfoListBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.CollectBooksAdapter
import com.rallemex.sharebooks.operation.presenter.CollectBooksPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.EbookOperationPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CollectBooksFragment: BaseFragment<CollectBooksPresenter>() ,CommonViewInterface.CollectBooksFragmentView{

    var mAdapter = CollectBooksAdapter()
    /**
     * Holds the book from the latest long press. The popup and dialog callbacks read it later, so
     * a newer long press changes which book they act on.
     */
    var ebookInfoBean : EbookInfoBean? = null
    /**
     * Next page to request. It starts at 1 and refresh sets it back to 1.
     */
    private var page=1
    override fun setLayoutId(): Int {
        return R.layout.fragment_collect_book_list
    }

    /**
     * Dagger injects mPresenter here, and CommonModule receives this fragment as the view the
     * presenter reports back to.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun init() {

        val rvCommon = view!!.findViewById<RecyclerView>(R.id.rec_content)
        val refreshLayout = view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout)
        initRecyclerView(rvCommon, mAdapter,refreshLayout,true,3)
        mAdapter.setOnItemChildLongClickListener(object : BaseQuickAdapter.OnItemChildLongClickListener {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
                ebookInfoBean = mAdapter.data[position] as EbookInfoBean
                    // The popup reports the id of the tapped option through doNext. The when block
                    // handles only look_details and collect, so any other id is ignored.
                    EbookOperationPopWindow(activity as Activity, ebookInfoBean,true,object : CallBack{
                        override fun doNext(any: Int) {
                            when(any){
                                R.id.look_details->{
                                    startActivity(activity as Context, BookEpubDetailsActivity::class.java, arrayOf("epubbookid"), arrayOf(ebookInfoBean?.guid ?: ""))
                                }
                                R.id.collect->{
                                    CommonDialog(activity as Context,"你确定要移除收藏吗？",object : CallBack{
                                        override fun doNext(position: Int) {
                                            // Only a callback value of 0 sends the "cancel"
                                            // request for the selected book; any other value
                                            // closes the dialog without a request.
                                            if(position==0){
                                                mPresenter.ebookCollect(ebookInfoBean?.guid ?: "",mUserHelper.userId,"cancel","")
                                            }
                                        }
                                    }).show()
                                }
                            }
                        }
                    }).show()
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                return true
            }
        })
    }

    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    override fun onItemChildClick(adapter : BaseQuickAdapter<*, *> , view : View, position : Int) {
        super.onItemChildClick(adapter, view, position)
        val bean = mAdapter.data[position] as EbookInfoBean
        // A plain tap also passes isshowcollkey as Constant.YES, which the "look details" path
        // from the long-press popup does not pass.
        startActivity(activity as Context, BookEpubDetailsActivity::class.java, arrayOf("epubbookid","isshowcollkey"), arrayOf(bean.guid ?: "",Constant.YES))
    }

    /**
     * page is not changed here, so load-more requests the page after the last accepted one.
     */
    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    private fun getData(){
        mPresenter.getData(mUserHelper.userId,page)
    }
    override fun getData(t: EbookInfoListBean) {
        // page is incremented only when getListReturn returns true, so a rejected response leaves
        // page unchanged and the next load asks for the same page again.
        if(getListReturn(mAdapter,view!!.findViewById(R.id.refresh_layout),t,t.content,page)){
            page++
        }
    }

    override fun ebookCollect(t: CommonData) {
        if(checkData(t)){
            // After a successful cancel, 16 is posted. rxBusBack in this fragment handles 16 by
            // calling autoRefresh on the refresh layout.
            RxBus.getDefault().post(16)
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(view!!.findViewById(R.id.refresh_layout),e,code==0)
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Types 16 and 17 both trigger the same auto refresh, and this fragment ignores any other
        // type.
        when(data.type){
            16->{
                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
            17->{
                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
        }
    }

}
