package com.rallemex.sharebooks.rx

/**
 * Type codes are listed below; any carries an optional payload, null by default.
 */
class RxMessageObject @JvmOverloads constructor(var type: Int, var any: Any? = null)
/*
2 logout
3 login
26 WebSocketLogout
 */
