/*
 * Checked exception that carries a numeric error code next to its message, read back through
 * getCode().
 */
package com.next.transfer.frame.tool.network.exception;

/**
 * 网络请求异常，带错误码（见 CustomException）
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
