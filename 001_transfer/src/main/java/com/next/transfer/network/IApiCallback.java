/*
 * Callback with a single no-argument completion method.
 */
package com.next.transfer.network;

public interface IApiCallback {
    void onScuess();
}
