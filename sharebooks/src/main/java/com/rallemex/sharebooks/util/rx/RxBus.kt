package com.rallemex.sharebooks.util.rx

import com.rallemex.sharebooks.rx.RxMessageObject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * 事件总线：post 发送，toObservable 按类型接收
 */
class RxBus private constructor() {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(any: Any) {
        bus.onNext(any)
    }

    /**
     * A bare type code is sent as RxMessageObject(type), the form every subscriber listens for.
     */
    fun post(type: Int) {
        post(RxMessageObject(type))
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = instance
    }
}
