/*
 * Singleton that routes a server Result by its code: 200 runs the callback, and any other code
 * shows the server's msg as a toast instead.
 */
package com.next.transfer.frame.tool.network;

import android.content.Context;

import com.next.transfer.frame.tool.toast.ToastUtil;

/**
 * 接口返回码处理
 */
public class ApiUtil {

    private static final int SUCCESS = 200;

    private static final ApiUtil instance = new ApiUtil();

    private ApiUtil() {
    }

    public static ApiUtil getInstance() {
        return instance;
    }

    /**
     * 成功时回调 onScuess，否则提示服务端返回的 msg
     */
    public void setCode(Result<?> result, Context context, IApiCallback callback) {
        // For example, code 401 only toasts msg, and onScuess is not called.
        if (result.getCode() == SUCCESS) {
            callback.onScuess();
        } else {
            ToastUtil.show(context, result.getMsg());
        }
    }
}
