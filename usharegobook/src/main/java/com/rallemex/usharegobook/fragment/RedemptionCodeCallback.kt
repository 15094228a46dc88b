/*
 * Uses a received code according to typeString. "exchange" sends it with the item guid to takeBook
 * or takeBookByBag, chosen by caseType. "borrow" sends it to conBorrowByborrow with the user id.
 */
package com.rallemex.usharegobook.fragment

internal class RedemptionCodeCallback(private val fragment: TerminalBookScanFragment) :
    Function1<String, Unit> {
    override fun invoke(code: String) {
        val typeString = fragment.typeString
        // Any other typeString, or a caseType other than 1 or 2, leaves the code unused.
        if (typeString == "exchange") {
            if (fragment.caseType == 1) {
                fragment.viewModel.takeBook(
                    fragment.item?.guid ?: "",
                    code
                )
            } else if (fragment.caseType == 2) {
                fragment.viewModel.takeBookByBag(
                    fragment.item?.guid ?: "",
                    code
                )
            }
        } else if (typeString == "borrow") {
            fragment.viewModel.conBorrowByborrow(
                fragment.item?.guid ?: "",
                fragment.mUserHelper.userId,
                code
            )
        }
    }

}
