/*
 * Lists terminal books for a small-bag exchange or drift and hands the one the user confirms back
 * to the launching screen. Callers start it through the companion's startActivity with a result
 * launcher, passing the scan value, case id and type as extras. init copies those extras into
 * fields before the base list setup runs, so the title and list arguments can use them. Tapping an
 * item child opens a SmallBagDialog, and confirming it returns the book with RESULT_OK and closes
 * the screen.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.SmallBagBusinessAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.model.SmallBagBusinessViewModel
import com.rallemex.usharegobook.view.SmallBagDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

/**
 * 更换和漂流小包，选择一本书籍后通过 result 返回
 */
class SmallBagBusinessActivity :
    BaseListActivity<SmallBagBusinessViewModel, SmallBagBusinessAdapter, TerminalBookEntity>(),
    CommonsStartActivityMethods {

    companion object {
        /**
         * Launches through the caller's ActivityResultLauncher, so the chosen book arrives in that
         * launcher's result callback.
         */
        fun startActivity(
            context: Context, scan: String, caseGuid: String,
            typeString: String, launcher: ActivityResultLauncher<Intent>,
        ) {
            Intent(context, SmallBagBusinessActivity::class.java)
                .run {
                    putExtra("scan", scan)
                    putExtra("caseGuid", caseGuid)
                    putExtra("typeString", typeString)
                    launcher.launch(this)
                }
        }
    }

    lateinit var caseGuid: String

    lateinit var scan: String

    lateinit var typeString: String

    /**
     * Only "exchange" and "drift" produce a title; any other typeString, including the empty
     * default from a missing extra, gives an empty title.
     */
    override fun getTitleSting(): String = when (typeString) {
        "exchange" -> "请选择一本书籍" + getString(R.string.take_book)
        "drift" -> "请选择一本书籍" + getString(R.string.drifting_out)
        else -> ""
    }

    /**
     * Fields are assigned before super.init() so that any override the base init reaches reads set
     * values instead of throwing on an uninitialized lateinit; a missing extra becomes an empty
     * string.
     */
    override fun init() {
        scan = intent.getStringExtra("scan") ?: ""
        caseGuid = intent.getStringExtra("caseGuid") ?: ""
        typeString = intent.getStringExtra("typeString") ?: ""
        super.init()
    }

    /**
     * The order here is typeString, caseGuid, scan, not the order the extras were put, so whoever
     * reads the array depends on these positions.
     */
    override fun getArgs(): Array<String> {
        return arrayOf(
            typeString, caseGuid, scan
        )
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        super.onItemChildClick(adapter, view, position)
        // A position with no item does nothing; otherwise the dialog's callback sends the entity
        // back under "data" and finishes.
        mAdapter?.getItem(position)?.let {
            SmallBagDialog(this, it, typeString) {
                Intent().run {
                    // The cast selects the Serializable overload of putExtra for the entity.
                    putExtra("data", it as Serializable)
                    setResult(Activity.RESULT_OK, this)
                }
                finish()
            }.show()
        }
    }
}
