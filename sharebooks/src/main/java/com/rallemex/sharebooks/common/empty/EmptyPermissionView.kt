/*
 * Default PermissionView in which only onCancel acts, showing a short toast that the operation
 * cannot proceed without permission; doThing and onSetting do nothing unless overridden.
 */
package com.rallemex.sharebooks.common.empty

import com.rallemex.sharebooks.common.callback.PermissionView
import com.rallemex.sharebooks.util.ToastUtils

/**
 * 空实现
 */
open class EmptyPermissionView : PermissionView {

    override fun onCancel() {
        ToastUtils.showShort("无权限无法进行此操作")
    }

    override fun doThing() {

    }

    override fun onSetting() {

    }

}
