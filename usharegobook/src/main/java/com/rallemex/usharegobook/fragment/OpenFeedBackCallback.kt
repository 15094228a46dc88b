/*
 * No-argument callback that starts FeedBackOperateTerminalActivity from the fragment's activity,
 * passing caseGuid under the key "id".
 */
package com.rallemex.usharegobook.fragment

import android.app.Activity
import com.rallemex.usharegobook.activity.FeedBackOperateTerminalActivity
import kotlin.Pair

internal class OpenFeedBackCallback(private val fragment: TerminalBookScanFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(
            fragment.activity as Activity?,
            FeedBackOperateTerminalActivity::class.java,
            Pair("id", fragment.caseGuid)
        )
    }

}
