/*
 * Decides what follows a library tap from a response code. Code 206 offers to switch reader card
 * and passes lib_info's id to the callback. Codes 204 and 205 offer binding, which opens the bind
 * screen and routes its result to bindAction. In each case it shows a dialog and returns true,
 * meaning intercepted.
 */
package com.rallemex.usharegobook.domain

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.rallemex.usharegobook.activity.ReaderCardBindActivity
import com.rallemex.usharegobook.view.CommonDialog

open class LibraryStateCardContent(var lib_info: LibInfo? = null, var read_info: ReadInfo? = null) {


    /**
     * 用于图书馆点击后状态判断集中管理
     * @return true为被拦截之意
     */
    fun judgingTheStatusOfDocuments(
        context: Activity,
        commonData: CommonData?,
        bindAction: ActivityResultLauncher<Intent>? = null,
        switchReaderCard: (String) -> Unit
    ): Boolean {
        // A null commonData or a null code matches no branch, so the method returns false.
        when (commonData?.code) {
            206 -> {
                val dialog = CommonDialog(
                    context,
                    commonData?.msg ?: "",
                    "立即切换",
                    "取消"
                ) {
                    if (it)
                        // Runs only on confirm; a missing lib_info or lib_id passes an empty
                        // string.
                        switchReaderCard(lib_info?.lib_id ?: "")
                }
                dialog.show()
                return true
            }
            204, 205 -> {
                val dialog = CommonDialog(
                    context,
                    commonData?.msg ?: "",
                    "立即绑定",
                    "取消"
                ) {
                    if (it)
                        // Runs only on confirm; a null lib_info or read_info passes null for those
                        // arguments.
                        ReaderCardBindActivity.startActivity(
                            context,
                            lib_info?.lib_ids as ArrayList<String>?,
                            lib_info?.lib_names as ArrayList<String>?,
                            lib_info?.remarks as ArrayList<String>?,
                            read_info?.type,
                            read_info?.account,
                            bindAction
                        )
                }
                dialog.show()
                return true
            }
        }
        return false
    }
}
