/*
 * Shows the user's points, seven-day sign-in streak and daily task list, and lets the user sign
 * in. init calls viewModel.getData(); the mSignContentResult observer fills in the points, stores
 * daySign, sets the button and then asks for the day's tasks. A successful sign() moves daySign
 * forward locally and refreshes the tasks. The first task result creates the adapter, and tapping
 * a task row routes by its rule string. daySign is shared between the observers and upSignBotton,
 * which redraws from it.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.TaskAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityPointsBinding
import com.rallemex.usharegobook.model.IntegralViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class PointsActivity:BaseActivity<IntegralViewModel>(),CommonsStartActivityMethods {
    override val mViewBinding by lazy { ActivityPointsBinding.inflate(layoutInflater) }
    /**
     * Streak length drawn by upSignBotton. It starts from the server value and then changes
     * locally after each successful sign-in.
     */
    var daySign = 0
    /**
     * Stays null until the first dayTaskResult, so later results reuse one adapter and one
     * RecyclerView setup.
     */
    var mAdapter: TaskAdapter?=null
    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun initMutableLiveDataObserve() {
        viewModel.mSignContentResult.observe(this) {
            mViewBinding.currentPoints.text = it.score?.ifNullBack()
            daySign = it.daySign?:0
            // Only an explicit true counts as signed, so a null is_daySign leaves the button
            // enabled.
            upSignBotton(it.is_daySign == true)
            // Tasks are requested only after the sign content arrives, so the task list always
            // follows it.
            viewModel.getDayTask()
        }
        viewModel.signResult.observe(this) {
            // A false result changes nothing, so the streak and the enabled button stay as they
            // were.
            if (it){
                if (daySign == 7){//连续签到满7天后从第1天重新计数
                    daySign = 1
                }else{
                    // For example, 3 becomes 4, and the markers then show four signed days.
                    daySign++
                }
                // Passing true disables the button and shows the signed text.
                upSignBotton(it)
                viewModel.getDayTask()
            }
        }
        viewModel.dayTaskResult.observe(this) {
            // The RecyclerView is bound and child clicks are registered only on the first result.
            if (mAdapter == null){
                mAdapter = TaskAdapter()
                initRecyclerView(this,mViewBinding.recyclerView,mAdapter!!)
                mAdapter.setChildClickViewIds(this,R.id.text_view1)
            }
            // A null or empty list keeps the rule area hidden, or keeps the rows already shown.
            if(!it.isNullOrEmpty()){
                mViewBinding.clRule.visibility = View.VISIBLE
                mAdapter!!.adapterUpData(it)
            }
        }
    }

    /**adapter子item的点击事件*/
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The tapped row's rule picks the action, and a null or unmatched rule does nothing.
        when(mAdapter?.data?.get(position)?.rule){
            "fenxiangnewbook" -> startActivity(NewBookListActivity::class.java)
            "fenxiangbook" -> RxToast.info(this,getString(R.string.please_back_map_share))
            "fenxiangnews" -> startActivity(ReadFeaturedListActivity::class.java)
            "fenxiangactivity" -> startActivity(UserInfoActivity::class.java)
            "qiandao" -> viewModel.sign()
        }
    }

    /**
     * Redraws the streak label, the sign-in button and the seven day markers from daySign and
     * isSign.
     */
    private fun upSignBotton(isSign:Boolean){
        mViewBinding.signDayContinuous.text = getString(R.string.sign_day_continuous, daySign)
        if (isSign){
            mViewBinding.signIn.isEnabled = false
            mViewBinding.signIn.text = getString(R.string.signed_in)
        }else{
            mViewBinding.signIn.isEnabled = true
            mViewBinding.signIn.text = getString(R.string.not_signed_in)
        }
        val viewArray = arrayOf(mViewBinding.view1,mViewBinding.view2,mViewBinding.view3,mViewBinding.view4,mViewBinding.view5,mViewBinding.view6,mViewBinding.view7)
        val successArray = arrayOf(mViewBinding.success1,mViewBinding.success2,mViewBinding.success3,mViewBinding.success4,mViewBinding.success5,mViewBinding.success6,mViewBinding.success7)
        val numberArray = arrayOf(mViewBinding.number1,mViewBinding.number2,mViewBinding.number3,mViewBinding.number4,mViewBinding.number5,mViewBinding.number6,mViewBinding.number7)
        // A daySign outside 0..7 leaves the markers untouched, which keeps indexing inside the
        // seven-element arrays.
        if (daySign in 0..7){
            // Every day is reset first, and then the first daySign days are marked. With daySign
            // 3, indices 0–2 show the success icon and 3–6 show their view and number.
            for (item in 0..6){
                viewArray[item].visibility = View.VISIBLE
                successArray[item].visibility = View.INVISIBLE
                numberArray[item].visibility = View.VISIBLE
            }
            for (item in 0 until daySign){
                viewArray[item].visibility = View.INVISIBLE
                successArray[item].visibility = View.VISIBLE
                numberArray[item].visibility = View.INVISIBLE
            }
        }
    }


    /**
     * The base title is unused, because init writes the title into txtBarTitle itself.
     */
    override fun getTitleSting(): String? = null
    override fun init() {
        mViewBinding.txtBarTitle.text = getString(R.string.points_center)
        mViewBinding.imgBtnBack.setOnClickListener {
            // Each button ignores further taps for 500 ms, so a double tap doesn't finish or
            // navigate twice.
            it.isClickable = false
            it.postDelayed({it.isClickable = true},500)
            finish()
        }
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)

        // Starts the chain, since the result arrives in the mSignContentResult observer.
        viewModel.getData()

        mViewBinding.signIn.setOnClickListener {
            it.isClickable = false
            it.postDelayed({it.isClickable = true},500)
            viewModel.sign()
        }
        mViewBinding.pointsRules.setOnClickListener {
            it.isClickable = false
            it.postDelayed({it.isClickable = true},500)
            startActivity(PointsRoleActivity::class.java)
        }
        mViewBinding.pointsDetails.setOnClickListener {
            it.isClickable = false
            it.postDelayed({it.isClickable = true},500)
            startActivity(PointsDetailsListActivity::class.java)
        }

    }

}
