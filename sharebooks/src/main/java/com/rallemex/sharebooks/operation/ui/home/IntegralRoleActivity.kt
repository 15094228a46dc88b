/*
 * Loads the points rules once on init and flattens them into one list of Entry rows for the
 * adapter. Each group, increase rules first and then decrease rules, gets a header row of type "0"
 * followed by one row of type "1" per rule. A failed response, a null content or a result with no
 * rows shows the fail text instead of the list.
 */
package com.rallemex.sharebooks.operation.ui.home

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.Entry
import com.rallemex.sharebooks.bean.ScoreRoleBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.IntergralRoleAdapter
import com.rallemex.sharebooks.operation.presenter.IntegralRolePresenter
import kotlinx.android.synthetic.main.activity_integral_role.*

class IntegralRoleActivity : BaseActivity<IntegralRolePresenter>(), CommonViewInterface.IntegralRoleActivityView {
  // For example, asc = [a, b] and desc = [c] give five rows: a header, a, b, a header, c.
  override fun scoreRole(t: ScoreRoleBean) {
    if (checkData(t)) {
      val scoreRoleList = mutableListOf<Entry>()
      t.content?.let {
        t.content?.asc?.let {
          scoreRoleList.add(Entry("0", "增加积分规则"))
          it.forEach {
            scoreRoleList.add(Entry("1", it))
          }
        }
        t.content?.desc?.let {
          scoreRoleList.add(Entry("0", "积分减少规则"))
          it.forEach {
            scoreRoleList.add(Entry("1", it))
          }
        }
        // The list is empty only when both asc and desc are null, because an empty group still
        // adds its header.
        if (scoreRoleList.isEmpty()) {
          showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
        } else {
          adapter.data.clear()
          adapter.data.addAll(scoreRoleList)
          adapter.notifyDataSetChanged()
        }
      }
      // A null content skips the let block above, so this check is the only place that case is
      // reported.
      if (t.content == null) {
        showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
      }
    } else {
      showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
    }
  }

  override fun fail(code: Int, e: Throwable) {
    // Passes code == 0 as the flag, matching the code-0 case in IntegralActivity.
    showFailText(null, e, code == 0)
  }

  var adapter = IntergralRoleAdapter()
  override fun init() {
    initStatusBar(all_title_bar)
    txt_bar_title.text = "积分规则"
    refresh()
    setKongClick()

    initRecyclerView(rec_content, adapter)
  }


  override fun refresh() {
    super.refresh()
    mPresenter.scoreRole()
  }

  override fun setActivityComponent(appComponent: AppComponent) {
    DaggerCommonComponent.builder()
        .appComponent(appComponent)
        .commonModule(CommonModule(this))
        .build()
        .inject(this)
  }

  override fun setLayoutId(): Int {
    return R.layout.activity_integral_role
  }
}
