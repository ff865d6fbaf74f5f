/*
 * Maps any Throwable to an ApiException that carries an integer code and a message.
 * handleException first prints the stack trace and then tests the exception's type in order, with
 * parse types checked before network types.
 */
package com.next.transfer.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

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


    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        // JSON and parse failures get PARSE_ERROR with a fixed message, not the exception's own
        // text.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "解析异常");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else {
            // Any other type falls to UNKNOWN, and its message may be null.
            return new ApiException(UNKNOWN,e.getMessage());
        }

    }
}
