/*
 * Shows the books found for one location search result (identified by guid), with a header
 * describing the first result's case. init reads the search parameters from the intent, then sets
 * up the list. refresh and load-more both request data through the presenter using the shared page
 * counter. The getData(MapHomeSearchBean) callback fills the list, fills the header on the first
 * page only, and then advances page.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.MapHomeSearchBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MapHomeSearchOfGuidAdapter
import com.rallemex.sharebooks.operation.presenter.MapHomeSearchOfGuidPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_map_home_search_of_guid.*

/**
 * @描述: 位置筛选
 */
class MapHomeSearchOfGuidActivity : BaseActivity<MapHomeSearchOfGuidPresenter>(), CommonViewInterface.MapHomeSearchGuidActivityView {

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun setLayoutId()=R.layout.activity_map_home_search_of_guid

    override fun init() {
        // These lateinit fields must be assigned here, before any request, because getData() reads
        // all four.
        content= intent.getStringExtra(CONTENT)
        lon= intent.getStringExtra(LON)
        lat= intent.getStringExtra(LAT)
        guid= intent.getStringExtra(GUID)
        initStatusBar(all_title_bar)
        txt_bar_title.text="搜索结果"
        initRecyclerView(rec_content,mAdapter,refresh_layout,true)
    }
    // Holds the next page to request. It starts at 1, refresh resets it to 1, and it only advances
    // after a list callback that getListReturn accepts.
    var page=1

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // No increment is needed here, because the previous successful callback already moved page
        // forward.
        getData()
    }

    override fun refresh() {
        super.refresh()
        page=1
        getData()
    }

    private fun getData(){
        // Requests 10 items per page for the current user.
        mPresenter.getData(lon,lat,page,content,  mUserHelper.getUserId(), 10,guid)
    }
    val mAdapter= MapHomeSearchOfGuidAdapter()

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val bean=mAdapter.data[position]
        // Maps use_type to the detail screen's key: 1 becomes exchange, 2 becomes borrow, 3
        // becomes sell, and any other value or a null bean gives an empty string.
        val type=when(bean?.use_type){
            1 ->"exchange"
            2 -> "borrow"
            3 ->"sell"
            else -> ""
        }
        startActivity(this, BookChestOrderDetailsActivity::class.java,
                arrayOf("book_guid","use_type"),
                arrayOf(bean?.book_guid?:"",type))
    }

    override fun getData(t: MapHomeSearchBean) {
        //列表回调
        if(getListReturn(mAdapter,refresh_layout,t,t.content?.get(0)?.book_info,page)){
            if(page==1){
                t.content?.get(0)?.apply {
                    // case_type 2 adds a suffix only in the fallback text. For example, if name is
                    // null and case_type is 2, the header shows 未知名称（小书包）.
                    val isSmallPack=case_info?.case_type==2
                    case_name.text=case_info?.name?: "未知名称${if(isSmallPack) "（小书包）" else ""}"
                    longs.text="${other?.distance}${other?.symbol}"
                    address_txt.text=location?.address?:"未知地址"
                    RxViewUtils.throttleFirstClick(RxViewUtils.RxViewOnClickListener{
                        startActivity(this@MapHomeSearchOfGuidActivity,
                                BookChestHomeActivity::class.java,
                                arrayOf("case_guid","name"),
                                arrayOf(case_info?.guid?:"",case_info?.name?:""))
                        // After opening the case home, this reports RESULT_OK to the caller and
                        // closes the search screen.
                        setResult(Activity.RESULT_OK)
                        finish()
                    },all_adapter_view)
                }
            }
            page++
        }
    }

    lateinit var content:String
    lateinit var lon:String
    lateinit var lat:String
    lateinit var guid:String

    companion object {
        const val LAT="lat"
        const val LON="lon"
        const val CONTENT="content"
        const val GUID="guid"
    }

    override fun fail(code: Int, e: Throwable) {
        // code==0 is passed to showFailText as its flag.
        showFailText(refresh_layout,e,code==0)
    }
}
