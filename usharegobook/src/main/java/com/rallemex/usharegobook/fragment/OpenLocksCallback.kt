/*
 * On a true result, sets isError and calls openLocksWithSocket with the case's cab_code, board_id
 * and case_num; a false result does nothing.
 */
package com.rallemex.usharegobook.fragment

internal class OpenLocksCallback(private val fragment: TerminalBookScanFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.isError = true
            fragment.viewModel.openLocksWithSocket(
                fragment.mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                fragment.mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                fragment.mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                if (fragment.inBook) {
                    fragment.mTerminalOpenBeforeContent?.case_info?.door_id ?: ""
                } else {
                    fragment.item?.door_id ?: ""
                }
            )
        }
    }
}
