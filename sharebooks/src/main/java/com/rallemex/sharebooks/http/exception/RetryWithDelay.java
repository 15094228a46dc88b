/*
 * RxJava retryWhen handler: each upstream error is flatMapped either to a timer, whose emission
 * resubscribes the source after the delay, or to an error that ends it. A retry needs a network
 * connection and a remaining count.
 */
package com.rallemex.sharebooks.http.exception;

import com.rallemex.sharebooks.common.GetApplication;
import com.rallemex.sharebooks.http.NetUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * RxJava错误重试
 * 实现了Function接口,重写apply方法实现重试机制,传入的被观察者类型为Throwable,网络连接失败的情况下并不是预期值,所以用Throwable来判断
 * 判断retryCount来实现重试，并且会重新启动主流，RxJava2.x为了符合响应流规范，只能用flatMap配合Observable.timer
 * Observable.timer参数为多久后开始工作,每一次重新尝试加载都累加次数
 * 发送Throwable，主流就中断了，所以并没有开启工作队列，也没有回调观察者相关方法。
 */

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Counts retries over the lifetime of this instance; nothing here resets it, so reusing the
     * instance shares the same budget.
     */
    private int retryCount;
    private int count = 3;
    /**
     * Fixed delay in milliseconds before each retry.
     */
    private long increaseDelay = 1000;

    public RetryWithDelay() {
    }

    public RetryWithDelay(int count) {
        this.count = count;
    }

    public RetryWithDelay(int count, long increaseDelay) {
        this.count = count;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> apply(@io.reactivex.annotations.NonNull Observable<? extends Throwable> throwableObservable) throws Exception {
        return throwableObservable
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(@NonNull final Throwable throwable) throws Exception {

                        // Connectivity is checked first, so the counter only advances while
                        // online. With count 3: errors one to three each wait increaseDelay ms and
                        // retry; the fourth makes ++retryCount 4 > 3 and the error passes on.
                        if (NetUtils.isConnected(GetApplication.getContext()) && ++retryCount <= count) {
                            // 加载失败，但网络可用则自动重试
                            return Observable.timer(increaseDelay, TimeUnit.MILLISECONDS);
                        }

                        // Emitting the original throwable terminates the retry stream, so the
                        // subscriber receives that error.
                        return Observable.error(throwable);
                    }
                });
    }
}
