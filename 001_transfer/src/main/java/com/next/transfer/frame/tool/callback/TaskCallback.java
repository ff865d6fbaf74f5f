/*
 * Reports a task's outcome: success, or failure with or without a cause.
 */
package com.next.transfer.frame.tool.callback;

/**
 * 任务回调
 *
 */
public interface TaskCallback {

    void onSuccess();

    void onFailure();

    void onFailure(Exception ex);
}
