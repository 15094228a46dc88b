// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** Settings collected by the builders and read by the picker views. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    /** Text size of the wheel entries in dp; 0 keeps the platform size. */
    public int textSizeContent;

    /** Initially selected index of each options level. */
    public int option1, option2;

    /** Shown fields of the time picker: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
}
