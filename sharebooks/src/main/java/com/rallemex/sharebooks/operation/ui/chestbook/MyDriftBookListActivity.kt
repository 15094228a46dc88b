/*
 * Shows two tabs of MyDriftBookListFragment, given the arguments "1" and "2", and lets the user
 * pass a scanned book code on to someone else. A tap on submit opens the scanner with request code
 * 0. A valid result from the scanner shows a confirmation dialog, and confirming it sends the code
 * and user id to the presenter. When the presenter reports success through bookExtends, every
 * attached list fragment is refreshed and a toast is shown. Failures are routed to showFailText.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MyDriftBookPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.scanner.ActivityScannerCode
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_my_drift_book_list.*

/**
 * 描述:我的漂流书列表
 */
class MyDriftBookListActivity : BaseActivity<MyDriftBookPresenter>(), CommonViewInterface.MyDriftBookListActivityView {
    override fun bookExtends(t: CommonData) {
        // Nothing is refreshed or shown unless checkData accepts the response.
        if (checkData(t)) {
            //通知两个列表刷新
            supportFragmentManager.fragments.forEach {
                if (it is MyDriftBookListFragment) {
                    // The refresh layout is found by id inside each fragment's view, and
                    // autoRefresh is triggered so both tabs reload.
                    it.view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }

            ToastUtils.showShort("转借成功")
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // Null is passed as the layout because this activity has no list of its own.
        showFailText(null, e, code == 0)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "漂流"
        // Both tabs use the same fragment class, told apart only by the argument strings "1" and
        // "2".
        initViewPager(this, view_pager, tab_layout, arrayListOf(
            FragmentInfo("当前借阅", MyDriftBookListFragment::class.java, 1.toString()),
            FragmentInfo("历史借阅", MyDriftBookListFragment::class.java, 2.toString())
        ))
        RxViewUtils.throttleFirstClick(submit,object :RxViewUtils.RxViewOnClickListener{
            override fun onClick(view: View) {
                // Request code 0 here matches the check in onActivityResult.
                startActivity(this@MyDriftBookListActivity, ActivityScannerCode::class.java, 0)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only for request code 0, RESULT_OK and a non-null intent.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            val stringExtra = data.getStringExtra("data")
            // A null or empty "data" extra skips the dialog entirely.
            if (!TextUtils.isEmpty(stringExtra)) {
                CommonDialog(mContext, "你确定要转借该书籍码？", object : CallBack {
                    override fun doNext(action: Int) {
                        // Only action 0 sends the request, and any other action closes without
                        // effect.
                        if (action == 0) {
                            mPresenter.bookExtends(stringExtra, mUserHelper.userId)
                        }
                    }
                }).show()
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_drift_book_list
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this))
            .build().inject(this)
    }

}
