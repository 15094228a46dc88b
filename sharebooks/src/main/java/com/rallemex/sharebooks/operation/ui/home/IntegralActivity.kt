/*
 * Shows the user's points total, this week's daily sign-in slots and a paged list of points
 * records. On init, refresh asks the presenter for the header data, and getTopData passes it to
 * setTopView. Pulling down or loading more calls getBottomData, and scoreRecordList hands the
 * reply to getListReturn, which moves page forward only on success. Tapping the sign button sends
 * userSign, whose success posts a bus message and reloads both the header and the list.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ScoreRecordListBean
import com.rallemex.sharebooks.bean.SginInfoBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.IntegralAdapter
import com.rallemex.sharebooks.operation.presenter.IntegralPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_integral.*

class IntegralActivity : BaseActivity<IntegralPresenter>(), CommonViewInterface.IntegralActivityView {
  // Next page to request: refreshbottom resets it to 1, and it grows only after getListReturn
  // returns true, so a failed load retries the same page.
  var page = 1
  var mAdapter = IntegralAdapter()

  // On a successful sign-in, posts RxMessageObject(15) on the bus, reloads the header through
  // refresh, then calls autoRefresh on the list's refresh layout.
  override fun userSign(t: CommonData) {
    if (checkData(t)) {
      RxBus.getDefault().post(RxMessageObject(15))
      refresh()
      refresh_layout.autoRefresh()
    }

  }

  override fun init() {
    initStatusBar(img_btn_back)
    setKongClick()
    refresh()

    barToAccent(true)

    initRecyclerView(rec_content, mAdapter, refresh_layout, true)
    RxViewUtils.throttleFirstClick(submit, object : RxViewUtils.RxViewOnClickListener {
      override fun onClick(view: View) {
        mPresenter.userSign(mUserHelper.getUserId())
      }
    })

    RxViewUtils.throttleFirstClick(score_role, object : RxViewUtils.RxViewOnClickListener {
      override fun onClick(view: View) {
        startActivity(this@IntegralActivity, IntegralRoleActivity::class.java)
      }
    })

  }

  // The pull gesture calls refreshbottom, which reloads only the record list and not the header.
  override fun mSetSwipeRefreshLayoutColorTheme(mSwipeRefreshLayout: SwipeRefreshLayout?) {
    mSwipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.color_yellow)
    mSwipeRefreshLayout?.setOnRefreshListener { refreshbottom() }
  }

  fun refreshbottom() {
    page = 1
    getBottomData()
  }

  // Asks for the current page, which was already moved forward after the last successful load.
  override fun onLoadMoreRequested() {
    super.onLoadMoreRequested()
    getBottomData()
  }

  override fun refresh() {
    super.refresh()
    mPresenter.getTop(mUserHelper.getUserId())
  }

  override fun setActivityComponent(appComponent: AppComponent) {
    DaggerCommonComponent.builder()
        .appComponent(appComponent)
        .commonModule(CommonModule(this))
        .build()
        .inject(this)
  }

  override fun setLayoutId(): Int {
    return R.layout.activity_integral
  }

  override fun getTopData(t: SginInfoBean) {
    if (checkData(t)) {
      t.content?.let { setTopView(it) }
    } else {
      showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
    }
  }

  override fun scoreRecordList(t: ScoreRecordListBean) {
    // For example, page 1 loads and page becomes 2, so the next load-more asks for page 2.
    if (getListReturn(mAdapter, refresh_layout, t, t.content, page)) {
      page++
    }
  }

  private fun getBottomData() {

    mPresenter.scoreRecordList(mUserHelper.getUserId(), page)
  }

  private fun setTopView(content: SginInfoBean.ContentBean) {
    GlideUtils.loadImageCircleCrop(mContext, content.head_img, use_img)
    total.text = content.score
    // The button is disabled once today is signed, so userSign cannot be sent twice from here.
    submit.isEnabled = !content.is_daySign!!
    if (content.is_daySign!!) {
      submit.text = "已签到"
      sgin_number.text = "已连续签到${content.daySign}天"
    } else {
      submit.text = "立即签到"
    }

    // One slot per day of the week; a signed day shows a marker instead of its number
    val ids = arrayOf(
        R.id.item_one,
        R.id.item_two,
        R.id.item_three,
        R.id.item_four,
        R.id.item_five,
        R.id.item_six,
        R.id.item_seven)
    // i runs from 1 to 7 and picks signList[i - 1]; a null signList leaves every slot showing its
    // number in the grey style with no score.
    var i = 0
    ids.forEach {
      i++
      val itemView = findViewById<RelativeLayout>(it)
      val item = content.signList?.get(i - 1)

      val sign_number = itemView.findViewById<TextView>(R.id.sign_number)
      // The string "selected" marks a signed day.
      sign_number.text = if (item?.selected == "selected") "签" else "$i"
      if (item?.selected == "selected") {
        sign_number.setBackgroundResource(R.drawable.shape_oval_color_yellow)
      } else {
        sign_number.setBackgroundResource(R.drawable.shape_oval_color_a1)
      }
      itemView.findViewById<TextView>(R.id.sign_text).text = item?.score
    }
  }

  // Code 0 shows the failure for the whole page; any other code shows it against the refresh
  // layout.
  override fun fail(code: Int, e: Throwable) {
    if (code == 0) {
      showFailText(null, e, true)
    } else {
      showFailText(refresh_layout, e, false)
    }
  }

  // Page 1 replaces the adapter data and later pages append to it. NODATA only closes load-more,
  // and any other failure shows msg, or a fallback text when msg is empty. The method returns true
  // only for SUCCESS with a non-null list.
  override fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, mRefreshLayout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
    closeRefreshLayout(mRefreshLayout)
    if (Constant.SUCCESS == commonData.code && list != null) {
      // An empty successful page closes load-more but still returns true, so page still advances.
      closeLoadMore(mAdapter, list.isEmpty())
      if (page == 1) {
        mAdapter.data.clear()
      }
      mAdapter.data.addAll(list)
      mAdapter.notifyDataSetChanged()
      return true
    } else {
      if (Constant.NODATA == commonData.code) {
        closeLoadMore(mAdapter, true)
        return false
      } else {
        if (!TextUtils.isEmpty(commonData.msg)) {
          closeLoadMore(mAdapter, false)
          ToastUtils.showShort(commonData.msg)
          return false
        } else {
          closeLoadMore(mAdapter, false)
          ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
          return false
        }
      }
    }
  }
}
