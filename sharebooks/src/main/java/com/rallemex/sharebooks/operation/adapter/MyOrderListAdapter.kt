/*
 * Binds pick-up orders into rows whose time area depends on state: state "1" runs a per-row
 * countdown to the expiry time, while "2", "3" and "4" show a formatted date with a fixed status.
 * Each countdown is stored on the MyViewHolder, so a recycled holder cancels its old timer before
 * starting one for the new item. Every started timer is also kept in countDownMap, so
 * cancelAllTimers can stop them all at once.
 */
package com.rallemex.sharebooks.operation.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.MakeBookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyOrderListAdapter(var state:String) : BaseQuickAdapter<MakeBookInfoBean,
        MyOrderListAdapter.MyViewHolder>(R.layout.adapter_my_order_lisst) {


    /**
     * Keyed by the hash code of the row's time TextView; a holder reused for another row has the
     * same view, so its new timer replaces the old entry.
     */
    private val countDownMap = SparseArray<CountDownTimer>()

    override fun convert(helper: MyViewHolder, item: MakeBookInfoBean?) {


        item?.let {
            GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/"+item.img, helper.getView<ImageView>(R.id.iv_cover))
            helper.setText(R.id.tv_book_name, StringUtils.setBookName(it.book_name))
                    .setText(R.id.tv_case_name, it.case_name)
                    .addOnClickListener(R.id.qu_shu_tv)
                    .addOnClickListener(R.id.iv_cover)
                    .setGone(R.id.icon_top_left,state=="1")
                    .setText(R.id.tv_case_address, it.address)

            when(state){
                "1"->{
                    // expir_time holds seconds and must be non-null here, since !! throws
                    // otherwise; e.g. "1700000100" with now at 1700000000000 ms gives timeCount
                    // 100000, a 100-second countdown ticking once a second.
                    val endTime = it.expir_time!!.toLong()*1000L
                    var startTime = System.currentTimeMillis()
                    val timeCount: Long = endTime - startTime
                    // Stops the timer left over from this holder's previous item; otherwise it
                    // would keep writing its own remaining time into the reused view.
                    helper.timer?.cancel()
                    // A timer starts only when more than one second remains; anything less,
                    // including an expiry already past, shows zero at once.
                    if (timeCount > 1000) {
                        helper.timer = object : CountDownTimer(timeCount, 1000) {
                            override fun onFinish() {
                                helper.setText(R.id.time,"0秒")
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                val s = TimeUtils.countDownTimerToString(millisUntilFinished)
                                helper.setText(R.id.time,s)
                            }
                        }
                        helper.timer?.start()
                        countDownMap.put(helper.getView<TextView>(R.id.time).hashCode(), helper.timer)
                    }else{
                        helper.setText(R.id.time,"0秒")
                    }
                }
                "2"->{
                    helper.setText(R.id.time_tv,"取走时间：\n"+ if (it.take_time.isNullOrEmpty()) "未知时间" else TimeUtils.strToDateShortShort(it.take_time))
                            .setText(R.id.time,"已取走")
                }
                "3"->{
                    helper.setText(R.id.time_tv,"取消时间：\n"+if (it.take_time.isNullOrEmpty()) "未知时间" else TimeUtils.strToDateShortShort(it.take_time))
                            .setText(R.id.time,"已取消")
                }
                "4"->{
                    helper.setText(R.id.time_tv,"过期时间：\n"+if (it.expir_time.isNullOrEmpty()) "未知时间" else TimeUtils.strToDateShortShort(it.expir_time))
                            .setText(R.id.time,"已过期")
                }
                else -> {}
            }

        }
    }

    /**
     * Cancels the timers but does not remove them, so the map still holds every entry after this
     * call.
     */
    fun cancelAllTimers() {
        for (i in 0 until countDownMap.size()) {
            val key = countDownMap.keyAt(i)
            countDownMap.get(key)?.cancel()
        }
    }

     /**
      * Holder that owns its row's current timer, so convert can find and cancel it when the row is
      * bound again.
      */
     class MyViewHolder(view: View) : BaseViewHolder(view) {
        var timer: CountDownTimer? = null
    }

}
