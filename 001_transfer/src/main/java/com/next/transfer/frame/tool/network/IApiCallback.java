/*
 * Single no-argument callback signalling that an API call completed successfully.
 */
package com.next.transfer.frame.tool.network;

/**
 * Api调用回调
 */
public interface IApiCallback {
    void onScuess();
}
