/*
 * Passes the received card string, with the current user's id, to checkReaderCard.
 */
package com.rallemex.usharegobook.fragment

internal class ReaderCardCallback(private val fragment: TerminalBookScanFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.viewModel.checkReaderCard(it, fragment.mUserHelper.userId)
    }
}
