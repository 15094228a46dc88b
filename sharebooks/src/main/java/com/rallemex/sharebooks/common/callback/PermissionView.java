/*
 * Three no-argument callbacks, doThing, onCancel and onSetting, for a caller to implement.
 */
package com.rallemex.sharebooks.common.callback;

public interface PermissionView {
    void doThing();

    void onCancel();

    void onSetting();
}
