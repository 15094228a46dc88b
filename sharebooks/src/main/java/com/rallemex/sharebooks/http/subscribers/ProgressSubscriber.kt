/*
 * Bridges an RxJava Observer to an HttpOnNextListener and shows a loading dialog while the request
 * runs. Callbacks go through a SoftReference taken from BaseApi, and a strong copy of the listener
 * is kept so that reference can be rebuilt. onSubscribe shows the dialog. onComplete, onError and
 * a dialog dismissal hide it and dispose the subscription. Failures are turned into a
 * BaseException code and message before they reach the listener.
 */
package com.rallemex.sharebooks.http.subscribers

import android.content.Context
import android.text.TextUtils

import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.http.BaseApi
import com.rallemex.sharebooks.http.exception.BaseException
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.LoadingDialog
import com.google.gson.JsonParseException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.ref.SoftReference
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

import retrofit2.HttpException

/**
 *  @描述：    API返回值的订阅
 */
open class ProgressSubscriber<T> : Observer<T> {
    /**
     * This is read on every callback and may be empty after collection. onNext recovers from that,
     * while errorDo and the dismiss handler skip the call.
     */
    private var mHttpOnNextListener: SoftReference<HttpOnNextListener<T>>? = null
    private var mBaseApi: BaseApi = BaseApi()
    private var mContext: Context? = null
    private var baseException: BaseException? = null
    protected var mDialog: LoadingDialog? = null
    private val isShowDialog = true
    private var mListener: HttpOnNextListener<*>?
    private var mDisposable: Disposable? = null
    /**
     * Only the second constructor replaces this default text.
     */
    private var loadingMessage = Constant.LOADING

    constructor(context: Context?, listener: HttpOnNextListener<T>) {
        mContext = context
        this.mListener = listener
        mBaseApi.setListener(listener)
        // The cast assumes BaseApi returns the listener wrapped in a SoftReference. The dialog is
        // built here but shown only in onSubscribe.
        mHttpOnNextListener = mBaseApi.getListener() as SoftReference<HttpOnNextListener<T>>
        if (isShowDialog) {
            initDialog()
        }
    }

    constructor(context: Context?, loadingMessage: String, listener: HttpOnNextListener<T>) {
        mContext = context
        this.mListener = listener
        mBaseApi.setListener(listener)
        this.loadingMessage = loadingMessage
        mHttpOnNextListener = mBaseApi.getListener() as SoftReference<HttpOnNextListener<T>>
        if (isShowDialog) {
            initDialog()
        }
    }

    constructor(context: Context?, isShowDialog: Boolean, listener: HttpOnNextListener<T>) {
        mContext = context
        this.mListener = listener
        mBaseApi.setListener(listener)
        mHttpOnNextListener = mBaseApi.getListener() as SoftReference<HttpOnNextListener<T>>
        // The parameter shadows the field, which is always true. Passing false leaves mDialog
        // null, so every dialog step does nothing.
        if (isShowDialog) {
            initDialog()
        }
    }

    private fun initDialog() {
        // Without a context no dialog is made, and the ?. below then skips the dismiss listener.
        if (mDialog == null && mContext != null) {
            mDialog = LoadingDialog(mContext!!, loadingMessage)
        }
        // When the dialog reports dismissal, the listener gets onCancel and the subscription is
        // disposed.
        mDialog?.setDismissListener(object : LoadingDialog.DismissListener {
            override fun onDismiss() {
                if (mHttpOnNextListener!!.get() != null) {
                    mHttpOnNextListener!!.get()?.onCancel()
                    dismissProgressDialog()
                }
            }
        })
    }

    fun unSubscribe() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    private fun showProgressDialog() {
        if (mDialog != null && mContext != null && !mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    private fun dismissProgressDialog() {
        if (mDialog != null && mContext != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
        // Disposal runs even when there is no dialog, so each path that ends the request also ends
        // the subscription.
        unSubscribe()
    }

    private fun onStart() {
        showProgressDialog()
    }

    /**
     * RxJava calls this first, so mDisposable is set before anything can dispose it.
     */
    override fun onSubscribe(d: Disposable) {
        mDisposable = d
        onStart()
    }

    override fun onNext(t: T) {
        if (mHttpOnNextListener!!.get() != null) {
            mHttpOnNextListener!!.get()?.onNext(t)
        } else {      //软引用已被回收时重新获取回调
            // This re-wraps the strongly held listener. If the new reference is also empty, a
            // toast is shown and the request ends.
            mBaseApi.setListener(mListener)
            mHttpOnNextListener = mBaseApi.getListener() as SoftReference<HttpOnNextListener<T>>
            if (mHttpOnNextListener!!.get() != null) {
                mHttpOnNextListener!!.get()?.onNext(t)
            } else {
                ToastUtils.showShort("网络请求出错，请重试")
                dismissProgressDialog()
            }
        }
    }

    override fun onError(e: Throwable) {
        dismissProgressDialog()
        errorDo(e)
    }

    override fun onComplete() {
        dismissProgressDialog()
    }

    private fun errorDo(e: Throwable) {
        // With no context the listener never hears this error.
        if (null == mContext) {
            return
        }
        // One instance is created lazily and reused, so each error overwrites its fields.
        if (baseException == null) {
            baseException = BaseException()
        }
        // ConnectException extends SocketException, so its branch must stay above the
        // SocketException one.
        when (e) {
            is SocketTimeoutException -> {
                baseException!!.code = Constant.SOCKET_TIMEOUT_EXCEPTION_CODE
                baseException!!.errorMessage = Constant.SOCKET_TIMEOUT_EXCEPTION
            }
            is ConnectException -> {
                baseException!!.code = Constant.CONNECT_EXCEPTION_CODE
                baseException!!.errorMessage = Constant.CONNECT_EXCEPTION

            }
            is SocketException -> {
                baseException!!.code = Constant.SOCKET_EXCEPTION_CODE
                baseException!!.errorMessage = Constant.SOCKET_EXCEPTION
            }
            is HttpException -> {
                baseException!!.code = Constant.HTTP_EXCEPTION_CODE
                baseException!!.errorMessage = Constant.HTTP_EXCEPTION
            }
            is JsonParseException -> {
                baseException!!.code = Constant.JSON_PARSE_EXCEPTION_CODE
                baseException!!.errorMessage = Constant.JSON_PARSE_EXCEPTION
            }
            else -> {
                baseException!!.code = Constant.UN_KNOW_ERROR_CODE
                // A null or empty message falls back to the unknown-error text.
                baseException!!.errorMessage = if (TextUtils.isEmpty(e.message)) Constant.UN_KNOW_ERROR else e.message!!
            }
        }
        val error = baseException as BaseException
        if (mHttpOnNextListener!!.get() != null) {
            mHttpOnNextListener!!.get()?.onError(error)
        }
    }
}
