// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on submit with the chosen index of each level and the view given to show(View). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
