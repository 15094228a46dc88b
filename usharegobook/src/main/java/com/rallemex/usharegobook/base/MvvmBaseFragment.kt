/*
 * Fragment counterpart of MvvmBaseActivity. The view model class comes from the same supertype
 * lookup, is scoped to this fragment and is built with the activity's application. onCreateView
 * remembers the container and returns the binding's root.
 */
package com.rallemex.usharegobook.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods

/**
 * Creates the view model of type T; the view is the screen's binding, inflated into container.
 */
abstract class MvvmBaseFragment<T : BaseViewModel> : Fragment(), CommonsViewMethods {

    abstract val mViewBinding: ViewBinding

    var container: ViewGroup? = null

    @get:JvmName("viewModelInstance")
    val viewModel: T by lazy {
        // requireActivity throws before the fragment is attached, so the first access to viewModel
        // must come after attach.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(MvvmBaseActivity.viewModelClass(javaClass))
    }

    fun getViewModel(): T = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = container
        return mViewBinding.root
    }
}
