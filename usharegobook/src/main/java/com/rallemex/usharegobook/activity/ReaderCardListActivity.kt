/*
 * Shows the user's reader cards as a refreshable list and lets them switch the main card or delete
 * one, each after a confirmation dialog. Taps on a row's all_view or delete reach
 * onItemChildClick, which calls the view model. Its checkCardResult and readDelResult live data
 * come back through initMutableLiveDataObserve, which either rewrites the checked flags in place
 * or reloads the whole list. A successful return from the bind screen also reloads the list
 * through mStartActivity, and setPageData keeps the count label in step with each load.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.ReaderCardListAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityReaderCardListBinding
import com.rallemex.usharegobook.domain.ReaderCardEntity
import com.rallemex.usharegobook.model.ReaderCardListViewModel
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *
 * @desc 我的读者证列表界面
 *
 */
class ReaderCardListActivity : BaseListActivity<ReaderCardListViewModel, ReaderCardListAdapter, ReaderCardEntity>(),
    CommonsStartActivityMethods {

    private val viewBinding: ActivityReaderCardListBinding by lazy {
        ActivityReaderCardListBinding.inflate(layoutInflater)
    }

    override val mViewBinding: ActivityReaderCardListBinding get() = viewBinding

    override fun getRecyclerView(): RecyclerView = mViewBinding.recyclerView

    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.all_view, R.id.delete)

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout = mViewBinding.refreshLayout

    /**
     * The count label shows the size of the list passed in for this load, with 0 when it is null.
     * For example, a list of 3 cards is formatted into all_number_brackets as 3.
     */
    override fun setPageData(onePage: Boolean, list: List<*>?) {
        super.setPageData(onePage, list)
        mViewBinding.allNumber.text = getString(R.string.all_number_brackets, list?.size ?: 0)
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // The pair carries a success flag and the adapter position. Every row with checked == 1 is
        // first reset to 2, so after a success only the chosen row is marked as main.
        viewModel.checkCardResult.observe(this) {
            // 先将所有已设置为主读者证的改为普通读者证
            mAdapter?.data?.forEachIndexed { index, readerCardEntity ->
                if (readerCardEntity?.action?.checked == 1) {
                    readerCardEntity.action?.checked = 2
                    mAdapter?.notifyItemChanged(index)
                }
            }
            if (it.first) {
                mAdapter?.data?.get(it.second)?.action?.checked = 1
                mAdapter?.notifyItemChanged(it.second)
            }
        }
        // 观察监听删除读者证的返回
        viewModel.readDelResult.observe(this) {
            // A successful delete reloads the whole list rather than removing the row locally.
            if (it) {
                getSwipeRefreshLayout().autoRefresh()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The entity found here is captured by the dialog callbacks below, so the confirmed action
        // uses the row that was tapped.
        mAdapter?.data?.get(position)?.let { readerCardEntity ->
            when (view.id) {
                com.rallemex.usharegobook.R.id.all_view -> {
                    // Tapping the card already marked as main (checked == 1) does nothing, and any
                    // other card asks for confirmation first.
                    if (readerCardEntity.action?.checked != 1) {
                        // 切换到此读者证
                        CommonDialog(
                            this,
                            "确定切换到此读者证吗？"
                        ) {
                            if (it) {
                                // An empty id is sent when lib_info or lib_id is null. The
                                // position is passed so that checkCardResult can mark that row.
                                viewModel.checkCard(readerCardEntity.lib_info?.lib_id ?: "", position)
                            }
                        }.show()
                    }
                }
                com.rallemex.usharegobook.R.id.delete -> {
                    // 删除读者证
                    CommonDialog(this, "确定要删除此读者证吗？") {
                        if (it) {
                            // The id comes from read_info, with an empty string when it is absent.
                            viewModel.readerIdDel(readerCardEntity.read_info?.id ?: "")
                        }
                    }.show()
                }
            }
        }
    }

    override fun getTitleSting(): String = getString(R.string.reader_card_list)

    override fun init() {
        super.init()
        val goApplyCard = mViewBinding.goApplyCard
        // The button is disabled and then re-enabled 500 ms later, so a quick double tap cannot
        // open two screens.
        goApplyCard.setOnClickListener {
            // 防止重复点击，500 毫秒后恢复可点击
            goApplyCard.isClickable = false
            goApplyCard.postDelayed({ goApplyCard.isClickable = true }, 500L)
            // 申办读者证
            startActivity(this, ApplyCardAgreementActivity::class.java)
        }
        // 添加读者证
        val addReaderCard = mViewBinding.addReaderCard
        addReaderCard.setOnClickListener {
            addReaderCard.isClickable = false
            addReaderCard.postDelayed({ addReaderCard.isClickable = true }, 500L)
            // The bind screen is started through mStartActivity so that its result comes back to
            // this screen.
            mStartActivity.launch(factoryIntent(this, ReaderCardBindActivity::class.java))
        }
    }

    // 添加读者证成功返回后刷新列表
    val mStartActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK reloads the list, and a cancelled bind leaves it unchanged. The launcher
        // is registered as a property initializer, so the registration happens while the activity
        // is being created.
        if (it.resultCode == Activity.RESULT_OK) {
            getSwipeRefreshLayout().autoRefresh()
        }
    }
}
