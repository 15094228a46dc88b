/*
 * Base activity that, in onCreate, has the subclass inject its presenter and Gson from
 * myApplication.appComponent, then calls the subclass's init; initView does nothing here.
 */
package com.rallemex.sharebooks.base

import android.os.Bundle

import com.rallemex.sharebooks.dagger.AppComponent
import com.google.gson.Gson

import javax.inject.Inject

abstract class BaseActivity<T:BasePresenter<*,*>> : AbstractBaseActivity() {
    @Inject lateinit var mPresenter:T
    @Inject lateinit var mGson:Gson
    /**
     * 初始化数据
     */
    abstract fun init()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, since reading a lateinit field before it is set throws.
        setActivityComponent(myApplication.appComponent)
        init()
    }
    abstract fun setActivityComponent(appComponent: AppComponent)
    @JvmName("mPresenterGet") fun getMPresenter(): T = mPresenter
    override fun initView() {
    }
}
