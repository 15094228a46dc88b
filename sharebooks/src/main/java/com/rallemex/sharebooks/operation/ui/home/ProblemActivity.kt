/*
 * Shows a list of question items in a recycler view and lets the user expand or mark any of them.
 * init wires the title bar, list and click listener, then calls refresh, which asks
 * ProblemPresenter for data. The presenter answers through getData on success or fail on error,
 * and both paths can show failure text. Tapping a child view of a row flips that row's isChecked
 * flag and redraws only that row.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.ProblemBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.ProBlemAdapter
import com.rallemex.sharebooks.operation.presenter.ProblemPresenter
import com.chad.library.adapter.base.BaseQuickAdapter

class ProblemActivity : BaseActivity<ProblemPresenter>(), CommonViewInterface.ProblemActivityView {
    var adapter = ProBlemAdapter()

    override fun getData(t: ProblemBean) {
        // When checkData rejects the response or its content, the server's msg is shown as the
        // failure, falling back to Constant.UN_KNOW_ERROR when msg is null.
        if (checkData(null, adapter, t, t.content).not()) {
            showFailText(
                    null,
                    Throwable(t.msg ?: Constant.UN_KNOW_ERROR),
                    true
            )
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(
                null,
                e,
                true
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The field this.adapter is used here, because the parameter named adapter shadows it;
        // position must be inside adapter.data.
        val bean = this.adapter.data[position]
        bean.isChecked = bean.isChecked.not()
        this.adapter.notifyItemChanged(position)
    }

    override fun init() {
        initStatusBar(findViewById(R.id.all_title_bar))
        initRecyclerView(findViewById(R.id.rec_content), adapter)
        adapter.setOnItemChildClickListener(this)
        setKongClick()
        findViewById<TextView>(R.id.txt_bar_title).text = "常见问题"
        // Loads data only after the recycler and adapter are set up, so getData always has a bound
        // list to fill.
        refresh()
    }

    override fun refresh() {
        super.refresh()
        mPresenter.getData()
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_problem
    }
}
