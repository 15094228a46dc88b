/*
 * Turns a message's type and ids into the screen to open. The four-argument startActivity needs a
 * non-null context and a non-empty type and id. It then maps PAY, SHARE, BORROW and DISTRIBUTION
 * to detail screens keyed by otherId, using the startActivity overload that takes extra keys and
 * values, and sends every other type to MessageDetailsActivity with id. The three-argument
 * overload starts its activity from the application context, opening FollowListActivity for
 * ATTENTION and MessageDetailsActivity for anything else.
 */
package com.rallemex.sharebooks.util

import android.content.Context
import android.content.Intent

import com.rallemex.sharebooks.base.UiFun
import com.rallemex.sharebooks.common.GetApplication
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.home.FollowListActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordDetailsActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageDetailsActivity

object MessageToActivityUtils : UiFun {
    const val PAY = "PAY"

    /**
     * 收到关注
     */
    const val ATTENTION = "ATTENTION"

    /**
     * 外借申请
     */
    const val BORROW = "BORROW"

    const val SHARE = "SHARE"

    /**
     * 分销申请
     */
    const val DISTRIBUTION = "DISTRIBUTION"

    /**
     * 登录失效
     */
    const val LOGINVALIDATE = "LoginValidate"



    fun startActivity(mContext: Context?, type: String?, id: String?, otherId: String?) {
        if (mContext == null) {
            return
        }
        if (type.isNullOrEmpty() || id.isNullOrEmpty()) {
            return
        }

        when (type) {
            PAY -> {
                startActivity(mContext, MyBuyBookDetailsActivity::class.java, arrayOf("guid"), arrayOf(
                        otherId
                                ?: ""))
            }
            SHARE -> {
                // SHARE and BORROW open the same screen, told apart by the type extra 1 or 2; a
                // null otherId becomes an empty string.
                startActivity(mContext, MyShareBookDetailsActivity::class.java, arrayOf("id", "type"),
                        arrayOf(otherId ?: "", 1.toString()))

            }
            BORROW -> {
                startActivity(mContext, MyShareBookDetailsActivity::class.java, arrayOf("id", "type"),
                        arrayOf(otherId ?: "", 2.toString()))
            }
            DISTRIBUTION -> {
                startActivity(mContext, LibraryRecordDetailsActivity::class.java, arrayOf("applyid"), arrayOf(otherId ?: ""))
            }
            else -> {
                // Unmatched types, including ATTENTION and LOGINVALIDATE, open the message details
                // by id.
                MessageDetailsActivity.startActivity(mContext, id)
            }
        }

    }

    fun startActivity(mContext: Context?, type: String?, id: String?) {
        val intent = Intent()
        // The activity is started from the application context rather than an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (type.isNullOrEmpty() || id.isNullOrEmpty()) return
        when (type) {
            ATTENTION -> {
                intent.setClass(GetApplication.getContext(), FollowListActivity::class.java)
                intent.putExtra("type", "use_to_coll")
            }
            else -> {
                intent.setClass(GetApplication.getContext(), MessageDetailsActivity::class.java)
                intent.putExtra("data", id)
            }
        }
        GetApplication.getContext().startActivity(intent)
    }
}
