// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called on submit with the chosen date and the view given to show(View). */
    void onTimeSelect(Date date, View v);
}
