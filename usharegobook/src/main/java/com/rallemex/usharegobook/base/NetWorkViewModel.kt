/*
 * Base ViewModel that runs network work in viewModelScope and reports its progress and failures
 * through the LiveData fields inherited from BaseViewModel. Subclasses call netWorkRequestSilent,
 * netWorkRequestWithView or netWorkRequestWithPull, which differ only in the flags they pass to
 * netWorkRequest. Errors pass through errorDo, which turns them into a CommonData code and text,
 * and then through error, which shows that text or hands the throwable to a callback. checkData
 * uses the same error path when a response code is not 200.
 */
package com.rallemex.usharegobook.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.CommonData
import com.rallemex.usharegobook.domain.EntryConstant
import com.rallemex.usharegobook.domain.EntryShow
import com.rallemex.usharegobook.domain.EntryToast
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

abstract class NetWorkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first access only, then reused for the life of the ViewModel.
     */
    val mUserHelper: UserHelper by lazy {
        UserHelper()
    }

    /**
     * 静默请求
     */
    fun netWorkRequestSilent(block: suspend CoroutineScope.() -> Unit) = netWorkRequest(block = block)

    /**
     * 带有底层加载框和上层页面空壳框请求,不用于下拉刷新请求的页面
     */
    fun netWorkRequestWithView(isShowEmptyView: Boolean = false, block: suspend CoroutineScope.() -> Unit) = netWorkRequest(true, true, isShowEmptyView, block = block)

    /**
     * 带有上层页面空壳框请求,用于下拉刷新请求的页面
     */
    fun netWorkRequestWithPull(isShowEmptyView: Boolean = true, block: suspend CoroutineScope.() -> Unit) = netWorkRequest(false, true, isShowEmptyView, true, block = block)

    /**
     * 数据请求的通用协程
     */
    private fun netWorkRequest(
        isLoading: Boolean = false,
        isToast: Boolean = false,
        isShowEmptyView: Boolean = false,
        isPullDown: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // The handler only receives throwables that escape the try/catch below, such as
        // non-Exception Errors or anything thrown inside finally.
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
                error(exception, onError, isShowEmptyView , isToast)
            }) {
                try {
                    // Resets the status layout at the start of each request, so a previous error
                    // shell is replaced before the new call runs.
                    constraintStatusLayoutLiveData.value = EntryShow()
                    if (isLoading) commonLoadDialogLiveData.value = true
                    if (isPullDown) dataSwipeRefreshLayout.value = true
                    // viewModelScope runs on the main dispatcher, so the LiveData .value writes
                    // around this call are legal without postValue.
                    block()
                }catch (e: Exception) {
                    error(e, onError, isShowEmptyView , isToast)
                }finally {
                    // Placed in finally so the dialog and refresh spinner close whether block
                    // succeeds or fails.
                    if (isLoading) commonLoadDialogLiveData.value = false
                    if (isPullDown) dataSwipeRefreshLayout.value = false
                    onComplete?.invoke()
                }
            }
    }

    /**
     * 错误方法，可选回调，默认回调空壳和Toast
     */
    protected fun error(e: Throwable, onError: ((Throwable) -> Unit)?, isShowEmptyView: Boolean, isToast: Boolean, isShowSubmit: Boolean = true) {
        errorDo(e).apply {
            if (onError == null) {
                val txt = if (msg.isNullOrEmpty()) getString(R.string.un_know_error) else msg
                // For a silent request both flags are false, so a failure shows nothing unless
                // onError is given.
                if (isShowEmptyView) constraintStatusLayoutLiveData.value = EntryShow(txt = txt, showSubmit = isShowSubmit)
                if (isToast)  toastTxtLiveData.value = EntryToast(EntryConstant.ERROR, txt)
            }else  onError.invoke(e)
        }
    }

    /**
     * 校验库对象
     */
    fun CommonData.checkData(isToast: Boolean = false, isEmptyView: Boolean = false, successToast: Boolean = isToast) : Boolean {
        // Only code 200 counts as success; any other code, even another 2xx, goes to error with
        // the server msg.
        if (code == 200) {
            if (successToast) {
                if(!msg.isNullOrBlank()) toastTxtLiveData.value = EntryToast(EntryConstant.SUCCESS ,msg ?: "")
            }
        }
        else error(Throwable(if (this.msg.isNullOrEmpty()) getString(R.string.un_know_error) else msg), null, isEmptyView, isToast)
        return code == 200
    }

    /**
     * The extension and this member would compile to the same JVM signature, checkData(CommonData,
     * boolean, boolean, boolean), so one of them needs another JVM name.
     */
    @JvmName("checkDataOf")
    fun checkData(data: CommonData, isToast: Boolean = false, isEmptyView: Boolean = false, successToast: Boolean = isToast) =
        data.checkData(isToast, isEmptyView, successToast)

    /**
     * 错误类型映射对象
     */
    private fun errorDo(e: Throwable?): CommonData {
        val txt: String
        val code: Int
        // ConnectException is a subclass of SocketException, so its branch must stay above the
        // SocketException one. For example, a Retrofit 404 is an HttpException, which yields code
        // 20 and the http_exception text.
        when (e) {
            is SocketTimeoutException -> {
                code = 17
                txt = getString(R.string.socket_timeout_exception)
            }
            is ConnectException -> {
                code = 18
                txt = getString(R.string.connect_exception)
            }
            is SocketException -> {
                code = 19
                txt = getString(R.string.socket_exception)
            }
            is HttpException -> {
                code = 20
                txt = getString(R.string.http_exception)
            }
            is JsonParseException -> {
                code = 21
                txt = getString(R.string.json_parse_exception)
            }
            else -> {
                code = 16
                // Unmapped errors keep their own message and use the unknown-error text only when
                // that message is empty.
                txt =  if(e?.message.isNullOrEmpty()) getString(R.string.un_know_error) else e?.message ?: ""
            }
        }
        return CommonData(code, txt)
    }

    /**
     * Only delegates to super; the framework cancels viewModelScope, and with it any running
     * request, when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
