/*
 * Base for activities that pair a ViewBinding with a view model whose class is found by reflecting
 * over the subclass's generic supertypes. onCreate sets the binding's root as content and applies
 * the status bar colour. viewModel and mTopViewBinding are lazy and resolve on first use, and
 * mTopViewBinding needs a layout containing all_title_bar.
 */
package com.rallemex.usharegobook.base

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.commonsmethods.CommonsViewMethods
import com.rallemex.usharegobook.databinding.ViewTitleBarBinding

/**
 * Creates the view model of type T and shows the screen's binding; mTopViewBinding is the title bar
 * that the screen's layout includes.
 */
abstract class MvvmBaseActivity<T : BaseViewModel> : AppCompatActivity(), CommonsViewMethods {

    abstract val mViewBinding: ViewBinding

    val mTopViewBinding: ViewTitleBarBinding by lazy {
        // The !! throws if the screen's layout has no all_title_bar view.
        ViewTitleBarBinding.bind(mViewBinding.root.findViewById<View>(R.id.all_title_bar)!!)
    }

    /**
     * Renaming the getter keeps it from clashing on the JVM with the explicit getViewModel()
     * below.
     */
    @get:JvmName("viewModelInstance")
    val viewModel: T by lazy {
        // The provider is keyed to this activity, so the same instance survives configuration
        // changes.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(viewModelClass(javaClass))
    }

    fun getViewModel(): T = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        setStatusBarColor(this, getUseDart(), getStatusBarColor())
    }

    open fun getStatusBarColor(): Int? = null

    open fun getUseDart(): Boolean = true

    /** Gray mode: draws the whole window without colour. */
    fun setTitleColorGray(isGray: Boolean) {
        val paint = if (isGray) Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        } else null
        // A hardware layer drawn with a zero-saturation paint greys everything; NONE with a null
        // paint restores normal drawing.
        window.decorView.setLayerType(if (isGray) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, paint)
    }

    companion object {
        /** The first type argument, up the class chain, that is a BaseViewModel class. */
        @Suppress("UNCHECKED_CAST")
        fun <T> viewModelClass(clazz: Class<*>): Class<T> {
            // For example, MainActivity's superclass is BaseViewPagerActivity<MainViewModel>, and
            // MainViewModel is returned on the first pass. Type variables such as T are not Class
            // objects, so the loop climbs further up the chain.
            var type: java.lang.reflect.Type? = clazz.genericSuperclass
            while (type != null) {
                if (type is java.lang.reflect.ParameterizedType) {
                    type.actualTypeArguments.firstOrNull { it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it) }
                        ?.let { return it as Class<T> }
                    type = (type.rawType as Class<*>).genericSuperclass
                } else {
                    type = (type as Class<*>).genericSuperclass
                }
            }
            // The loop reaches this point only after the superclass chain ends with no
            // BaseViewModel type argument.
            throw IllegalStateException("No view model type on " + clazz.name)
        }
    }
}
