/*
 * Shows the search history for a given type and returns either a tapped entry or typed text to the
 * caller as a result. init reads the type extra, asks the presenter for the history and wires up
 * the search box and the clear button. The presenter answers through getData, searchHistoryClear
 * or fail. Both a tapped history tag and a submitted search end in setFinish, which puts the text
 * under "data" with RESULT_OK and closes the screen.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.SearchBean
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.SearchRecordAdapter
import com.rallemex.sharebooks.operation.presenter.OtherUseBookSearchPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.MySearchView
import com.zhy.view.flowlayout.TagFlowLayout

class CollectBookSearchActivity : BaseActivity<OtherUseBookSearchPresenter>()
        , CommonViewInterface.OtherUseBookSearchActivityView {

    companion object {
        /**
         * Intent extra key for the history type: CollectHomeActivity sends "2" under it, and init
         * reads it back.
         */
        var TYPE = "type"
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    /**
     * Code 0 passes true as the last showFailText argument, and every other code passes false.
     */
    override fun fail(code: Int, e: Throwable) {
        if (code == 0) {
            showFailText(null, e, true)
        } else {
            showFailText(null, e, false)
        }
    }

    /**
     * A valid response fills the tag layout with the history list. Otherwise the server message is
     * shown, or a fixed no-history text when msg is null.
     */
    override fun getData(searchBean: SearchBean) {
        if (checkData(searchBean)) {
            val content = searchBean.content
            setTagView(content as ArrayList<String>)
        } else {
            showFailText(null, Throwable(searchBean.msg ?: "暂无搜索历史"), true)
        }
    }

    /**
     * After a successful clear the tag list is not rebuilt; only the no-history text is shown.
     */
    override fun searchHistoryClear(commonData: CommonData) {
        if (checkData(commonData)) {
            showFailText(null, Throwable("暂无搜索历史"), true)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_other_use_book_search

    lateinit var type: String

    override fun init() {
        initStatusBar(findViewById(R.id.my_search_view))
        // The launching intent must carry the TYPE extra, because without it !! throws and init
        // fails.
        type = intent.getStringExtra(TYPE)!!
        // History is requested only for a logged-in user; otherwise a not-logged-in message is
        // shown and nothing is loaded.
        if (mUserHelper.isLogin) {
            mPresenter.getData(mUserHelper.userId, type)
        } else {
            showFailText(null, Throwable("未登录"), true)
        }

        findViewById<MySearchView>(R.id.my_search_view).setOnSearchClick(object : CallBackOfMessage {
            override fun doNext(type: Int, bean: Any?) {
                // Non-string or empty search input is ignored, so the screen stays open.
                if (bean is String && !TextUtils.isEmpty(bean)) {
                    setFinish(bean)
                }
            }

        })
        // throttleFirstClick keeps a burst of taps from sending several clear requests.
        RxViewUtils.throttleFirstClick(findViewById(R.id.btnCancel), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(v: View) {
                mPresenter.searchHistoryClear(mUserHelper.userId, type)
            }

        })
    }

    private fun setTagView(list: ArrayList<String>) {
        findViewById<TagFlowLayout>(R.id.flow_layout).adapter = SearchRecordAdapter(this, list)
        findViewById<TagFlowLayout>(R.id.flow_layout)
                .setOnSelectListener { selectPosSet ->
                    val iterator = selectPosSet.iterator()
                    var pos = 0
                    // The first selected position is used. An empty selection set leaves pos at 0,
                    // so the first history entry is returned.
                    if (iterator.hasNext()) pos = iterator.next()
                    setFinish(list[pos])

                }
    }

    /**
     * Hands the text back under the "data" key, which the caller reads in onActivityResult.
     */
    private fun setFinish(txt: String) {
        val intent = Intent()
        intent.putExtra("data", txt)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
