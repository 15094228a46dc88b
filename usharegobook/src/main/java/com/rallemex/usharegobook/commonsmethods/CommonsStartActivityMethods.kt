/*
 * Builds an Intent to a given screen with each pair stored as a string extra, and starts it either
 * from a passed context or from the implementer itself.
 */
package com.rallemex.usharegobook.commonsmethods

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Mixin that opens screens with string extras.
 */
interface CommonsStartActivityMethods {

    fun factoryIntent(context: Context?, clazz: Class<*>, vararg pairs: Pair<String, String>): Intent {
        val intent = Intent(context, clazz)
        // A repeated key keeps the last value put.
        pairs.forEach { intent.putExtra(it.first, it.second) }
        return intent
    }

    fun startActivity(context: Context?, clazz: Class<*>, vararg pairs: Pair<String, String>) {
        // With a null context, no Intent is built and nothing starts.
        context?.startActivity(factoryIntent(context, clazz, *pairs))
    }

    /** From the implementing Activity or Fragment itself. */
    fun startActivity(clazz: Class<*>, vararg pairs: Pair<String, String>) {
        // The implementer must be an attached Fragment or a Context; otherwise this line throws.
        val context = if (this is Fragment) requireContext() else this as Context
        startActivity(context, clazz, *pairs)
    }
}
