/*
 * Base fragment that, once its view exists, has the subclass inject its presenter and Gson from
 * myApplication.appComponent, then calls init; initView does nothing here.
 */
package com.rallemex.sharebooks.base

import android.os.Bundle
import android.view.View

import com.rallemex.sharebooks.dagger.AppComponent
import com.google.gson.Gson

import javax.inject.Inject

abstract class BaseFragment<T : BasePresenter<*, *>> : AbstractBaseFragment() {
    @Inject
    lateinit var mPresenter: T
    @Inject lateinit var mGson: Gson

    /**
     * 初始化数据
     */
    abstract fun init()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated rather than onCreate, so the presenter is only usable after the
        // view is created.
        setActivityComponent(myApplication.appComponent)
        init()
    }

    abstract fun setActivityComponent(appComponent: AppComponent)

    override fun initView() {
    }
}
