package com.rallemex.sharebooks.common.callback

/*
 * 通用接口
 */
interface CallBack {
    fun doNext(position: Int)
}
