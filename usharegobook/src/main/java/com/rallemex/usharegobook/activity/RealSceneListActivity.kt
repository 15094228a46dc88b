/*
 * Shows a fixed list of NewNavigation entries passed in through the intent, and opens a picture
 * popup when an entry's view2 child is tapped. The companion startActivity stores the list under
 * the "data" key, and init reads it back from that key before filling the adapter. No live data is
 * observed and pull-to-refresh is switched off, so the list changes only when the screen is opened
 * again.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.RealSceneAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityListBinding
import com.rallemex.usharegobook.domain.NewNavigation
import com.rallemex.usharegobook.model.RealSceneListModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *
 * @desc 实景查看列表界面
 *
 */
class RealSceneListActivity : BaseActivity<RealSceneListModel>() {

    companion object {
        /**
         * The "data" key must match the one read in init.
         */
        fun startActivity(context: Context, list: ArrayList<NewNavigation>) {
            val intent = Intent(context, RealSceneListActivity::class.java)
            intent.putParcelableArrayListExtra("data", list)
            context.startActivity(intent)
        }
    }

    private val viewBinding: ActivityListBinding by lazy { ActivityListBinding.inflate(layoutInflater) }

    override val mViewBinding: ActivityListBinding get() = viewBinding

    override fun getTitleSting(): String = "实景查看"

    override fun initMutableLiveDataObserve() {

    }

    var data: ArrayList<NewNavigation>? = null

    val mAdapter = RealSceneAdapter()

    override fun init() {
        data = intent.getParcelableArrayListExtra("data")
        // Pull-to-refresh is disabled because the list comes only from the intent and there is
        // nothing to reload.
        mViewBinding.refreshLayout.isEnabled = false
        initRecyclerView(this, mViewBinding.recyclerView, mAdapter)
        // Only view2 is registered, so only taps on it reach onItemChildClick.
        mAdapter.setChildClickViewIds(this, R.id.view2)
        mAdapter.setList(data)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's data, and the image url is passed through checkImgUrl
        // before the popup shows it.
        PicturePopupWindow(this, mAdapter.data[position].img.checkImgUrl())
            .show()
    }


}
