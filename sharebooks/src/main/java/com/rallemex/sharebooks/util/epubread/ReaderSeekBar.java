/*
 * Pauses the reader fragment's callback while the bar is pressed, and re-posts it on release or
 * cancel, so the bar cannot fade out in the middle of a drag; the touch handling itself stays with
 * SeekBar.
 */
package com.rallemex.sharebooks.util.epubread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The scroll bar of a reader page: it stays shown while touched and fades out a while after.
 */
public class ReaderSeekBar extends SeekBar {
    private EPubReaderFragment fragment;

    public ReaderSeekBar(Context context) {
        super(context);
    }

    public ReaderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(EPubReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no fragment set, touches work exactly as on a plain SeekBar.
        if (fragment != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                fragment.removeCallback();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                fragment.startCallback();
            }
        }
        return super.onTouchEvent(event);
    }
}
