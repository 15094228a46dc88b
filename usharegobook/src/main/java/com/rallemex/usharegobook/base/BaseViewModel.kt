/*
 * Gives every screen ViewModel shared LiveData for the loading dialog, status layout, toast
 * messages and refresh state, plus string-resource lookup through the application context.
 */
package com.rallemex.usharegobook.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.domain.EntryShow
import com.rallemex.usharegobook.domain.EntryToast

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    // 加载动画
    val commonLoadDialogLiveData = MutableLiveData(false)

    // 帧布局状态
    val constraintStatusLayoutLiveData = MutableLiveData<EntryShow>()

    // 关键弹窗信息
    val toastTxtLiveData = MutableLiveData<EntryToast>()

    // 下拉刷新状态
    val dataSwipeRefreshLayout = MutableLiveData<Boolean>()

    /**
     * Resolves the id through the application, so no Activity context is needed.
     */
    fun Int.getString(): String {
        return getApplication<Application>().getString(this)
    }

    /**
     * The JVM name avoids a signature clash with the Int extension above, which also compiles to
     * getString(int).
     */
    @JvmName("getStringOf")
    fun getString(id: Int): String = id.getString()

}
