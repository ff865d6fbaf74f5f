/*
 * Callback that receives either a result of type T or the exception that stopped it.
 */
package com.next.transfer.network;

public interface DataCall<T> {
    void success(T result);
    void fail(Exception e);
}
