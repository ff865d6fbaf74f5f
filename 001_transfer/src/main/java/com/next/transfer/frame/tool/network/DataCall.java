/*
 * Generic async result callback: success gets the typed data, fail the exception.
 */
package com.next.transfer.frame.tool.network;

/**
 * 网络请求回调
 */
public interface DataCall<T> {
    void success(T data);

    void fail(Exception e);
}
