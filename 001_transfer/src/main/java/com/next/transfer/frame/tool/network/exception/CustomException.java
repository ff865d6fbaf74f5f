/*
 * Turns a Throwable from a network call into an ApiException that carries one of the numeric error
 * codes defined here. Callers can then branch on a code instead of checking exception types.
 */
package com.next.transfer.frame.tool.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 自定义异常类
 */
public class CustomException {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;


    public static ApiException handleException(Throwable throwable) {
        // The stack trace is printed for every input, before it is classified.
        throwable.printStackTrace();
        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Parse failures get a fixed message; the other branches pass on the throwable's own
            // message, which may be null.
            return new ApiException(PARSE_ERROR, "解析异常");
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, throwable.getMessage());
        } else {
            // Any other type, such as an IllegalStateException, gets code UNKNOWN along with its
            // own message.
            return new ApiException(UNKNOWN, throwable.getMessage());
        }
    }
}
