// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One NumberPicker per level. With linked lists, turning level 1 refills level 2 (and level 3)
 * from the entries under the chosen item, keeping the index where it still fits.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        picker1 = addPicker();
        picker2 = addPicker();
        picker3 = addPicker();
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshLevel2();
            refreshLevel3();
        });
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel3());
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        // Below API 29 NumberPicker has no setTextSize, so the size given to setContentTextSize is
        // ignored there, while the library's wheels take it on every version.
        if (mPickerOptions.textSizeContent > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        contentContainer.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        picker2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        picker3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(picker1, options1Items, mPickerOptions.option1);
        fill(picker2, itemAt(options2Items, picker1.getValue()), mPickerOptions.option2);
        refreshLevel3();
    }

    private void refreshLevel2() {
        fill(picker2, itemAt(options2Items, picker1.getValue()), picker2.getValue());
    }

    private void refreshLevel3() {
        fill(picker3, itemAt(itemAt(options3Items, picker1.getValue()), picker2.getValue()), picker3.getValue());
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    /** Shows the items' texts (an empty list shows one blank entry) and selects index, clamped. */
    private static void fill(NumberPicker picker, List<?> items, int index) {
        int count = items == null ? 0 : items.size();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(picker1.getValue(),
                    options2Items == null ? 0 : picker2.getValue(),
                    options3Items == null ? 0 : picker3.getValue(), clickView);
        }
    }
}
