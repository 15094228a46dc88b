package com.rallemex.usharegobook.commonsmethods

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

/**
 * Mixin that builds option and date pickers. The choices come back through onOptionsSelect and
 * onTimeSelect, which implementers override as they need.
 */
interface CommonsOptionsPickerMethods : OnOptionsSelectListener, OnTimeSelectListener {

    /**
     * One to three linked levels: options2Items[i] holds the entries under options1Items[i], and
     * options3Items[i][j] those under options2Items[i][j].
     */
    fun getOptionsPicker(
        context: Context,
        listener: OnOptionsSelectListener,
        options1Items: List<String>,
        options2Items: List<List<String>>? = null,
        options3Items: List<List<List<String>>>? = null,
    ): OptionsPickerView<String> {
        val pickerView = OptionsPickerBuilder(context, listener).build<String>()
        pickerView.setPicker(options1Items, options2Items, options3Items)
        return pickerView
    }

    /** A date picker (year, month, day) that reports to onTimeSelect. */
    fun getTimeOptionsPicker(context: Context): TimePickerView {
        return TimePickerBuilder(context, this).build()
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {

    }

    override fun onTimeSelect(date: Date?, v: View?) {

    }
}
