/*
 * A ScrollView with no added behavior; XML layout inflation calls the context-and-attributes
 * constructor.
 */
package com.rallemex.libs.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView the screens' layouts name.
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
