/*
 * Adding 0.5 rounds: 1.3 dp at density 1.5 gives 1.95, so 2 px.
 */
package com.rallemex.usharegobook.util

import android.content.res.Resources

object ScreenUtils {
    fun dpToPxInt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
