package com.rallemex.usharegobook.bus

/**
 * An event on the bus: 1 login, 2 logout, 3 points or card changed, 4 became real-name,
 * 6 payment failed.
 */
data class BusObject(val type: Int)
