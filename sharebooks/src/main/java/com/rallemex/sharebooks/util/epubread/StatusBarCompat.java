package com.rallemex.sharebooks.util.epubread;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rallemex.sharebooks.util.ScreenUtils;

/**
 * Lays a status-bar-high strip of the given colour over the top of the activity's content and
 * returns it, so the caller can recolour it as the bars show and hide.
 */
public class StatusBarCompat {

    public static View compat(Activity activity, int statusColor) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View statusBarView = new View(activity);
        statusBarView.setBackgroundColor(statusColor);
        contentView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.INSTANCE.getStatusBarHeight(activity)));
        return statusBarView;
    }
}
