/*
 * Handles a yes/no result for the scan screen. On true, it picks one of four view-model calls from
 * caseType (1 or 2) and the fragment's inBook flag. With inBook set, the scanned book's fields are
 * passed along with caseGuid; otherwise the current item's guid is passed with an empty code. A
 * false result, or any other caseType, calls nothing.
 */
package com.rallemex.usharegobook.fragment

internal class BookActionCallback(private val fragment: TerminalBookScanFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            if (fragment.caseType == 1) {
                if (fragment.inBook) {
                    // A null field, or a null mScanBookEntity, becomes an empty string. is_scan
                    // becomes "YES" only when it is exactly true, so both null and false send
                    // "NO".
                    fragment.viewModel.bookInfoShare(
                        fragment.caseGuid,
                        fragment.mScanBookEntity?.book_name ?: "",
                        fragment.mScanBookEntity?.author ?: "",
                        fragment.mScanBookEntity?.ISBN ?: "",
                        fragment.mScanBookEntity?.price ?: "",
                        fragment.mScanBookEntity?.press ?: "",
                        fragment.mScanBookEntity?.pre_time ?: "",
                        fragment.mScanBookEntity?.intro ?: "",
                        fragment.mScanBookEntity?.type_id ?: "",
                        fragment.mScanBookEntity?.img ?: "",
                        if (fragment.mScanBookEntity?.is_scan == true) "YES" else "NO"
                    )
                } else {
                    // The second argument stays empty here; RedemptionCodeCallback makes this same
                    // call with a user-entered code instead.
                    fragment.viewModel.takeBook(fragment.item?.guid ?: "", "")
                }
            } else if (fragment.caseType == 2) {
                if (fragment.inBook) {
                    fragment.viewModel.bookInfoShareByBag(
                        fragment.caseGuid,
                        fragment.mScanBookEntity?.book_name ?: "",
                        fragment.mScanBookEntity?.author ?: "",
                        fragment.mScanBookEntity?.ISBN ?: "",
                        fragment.mScanBookEntity?.price ?: "",
                        fragment.mScanBookEntity?.press ?: "",
                        fragment.mScanBookEntity?.pre_time ?: "",
                        fragment.mScanBookEntity?.intro ?: "",
                        fragment.mScanBookEntity?.type_id ?: "",
                        fragment.mScanBookEntity?.img ?: "",
                        if (fragment.mScanBookEntity?.is_scan == true) "YES" else "NO"
                    )
                } else {
                    fragment.viewModel.takeBookByBag(
                        fragment.item?.guid ?: "",
                        ""
                    )
                }
            }
        }
    }
}
