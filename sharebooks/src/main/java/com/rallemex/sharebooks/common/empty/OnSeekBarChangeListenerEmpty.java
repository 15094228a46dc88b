/*
 * Do-nothing SeekBar listener, so subclasses or anonymous instances can override only the
 * callbacks they need.
 */
package com.rallemex.sharebooks.common.empty;

import android.widget.SeekBar;

public class OnSeekBarChangeListenerEmpty implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
