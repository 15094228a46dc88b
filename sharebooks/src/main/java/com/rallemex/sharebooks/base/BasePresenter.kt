/*
 * Base presenter that holds a model and a view, and derives a Context from the view when it is
 * built. initObservable switches threads through RxSchedulers.switchThread, binds the stream to
 * the host activity's DESTROY event and hands results to a ProgressSubscriber.
 */
package com.rallemex.sharebooks.base

import android.app.Activity
import android.app.Fragment
import android.content.Context

import com.rallemex.sharebooks.http.subscribers.ProgressSubscriber
import com.rallemex.sharebooks.http.subscribers.RxSchedulers
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.Observable

open class BasePresenter<M, V : BaseView>(protected var mModel: M, var mView: V) {
    protected var mContext: Context? = null

    init {
        initContext()
    }

    private fun initContext() {
        val view = mView
        // A Fragment or RxFragment view yields its activity, which is null before it is attached;
        // any other view must itself be an Activity, or the cast throws.
        when (view) {
            is Fragment -> mContext = view.activity
            is RxFragment -> mContext = view.activity
            else ->
                mContext = view as Activity
        }
    }

    /**
     * Casts mContext, so it works only when the view's host is an AbstractBaseActivity.
     */
    protected val abstractBaseActivity: AbstractBaseActivity
        get() = (mContext as AbstractBaseActivity)

    /**
     * Binding until DESTROY ends the subscription when the activity is destroyed.
     */
    fun <T> initObservable(observable: Observable<T>, progressSubscriber: ProgressSubscriber<T>){
        observable.compose(RxSchedulers.switchThread()).compose(abstractBaseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressSubscriber)
    }

    @JvmName("initObservableOf")
    fun <T> Observable<T>.initObservable(progressSubscriber: ProgressSubscriber<T>) = initObservable(this, progressSubscriber)

    /** Java-style getters, for the presenters that call them so. */
    @JvmName("mModelGet") protected fun getMModel(): M = mModel
    @JvmName("mViewGet") fun getMView(): V = mView
    @JvmName("mContextGet") protected fun getMContext(): Context? = mContext
    @JvmName("abstractBaseActivityGet") protected fun getAbstractBaseActivity(): AbstractBaseActivity = abstractBaseActivity
}
