// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A DatePicker when the type shows year, month or day, and a TimePicker when it shows hours or
 * minutes, both starting at the current time; fields not shown keep their current value.
 */
public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        boolean[] type = pickerOptions.type;
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        contentContainer.addView(datePicker);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        contentContainer.addView(timePicker);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
