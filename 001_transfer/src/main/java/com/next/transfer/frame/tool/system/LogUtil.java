/*
 * Small logging wrappers: i() logs at info level under a fixed or given tag, and s() writes to
 * standard output instead of Log.
 */
package com.next.transfer.frame.tool.system;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "NextTransfer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 统计信息，直接打印到标准输出
     */
    public static void s(String msg) {
        System.out.println(msg);
    }
}
