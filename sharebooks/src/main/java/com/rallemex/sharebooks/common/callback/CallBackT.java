/*
 * Generic callback that hands over an int type code together with a payload of type T.
 */
package com.rallemex.sharebooks.common.callback;

public interface CallBackT<T> {
    void doNext(int type, T t);
}
