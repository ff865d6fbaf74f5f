/*
 * Shows a SuperToast with the given text and a duration of 1500, either on the activity held by
 * the BaseApplication instance or on a context the caller chooses.
 */
package com.next.transfer.utils;

import android.content.Context;

import com.next.transfer.base.BaseApplication;
import com.next.transfer.widget.SuperToast;

public class ToastUtil {

    // 包含整个app的Toast
    public static void show(String text) {
        // Reads the activity field of the BaseApplication instance at call time, so callers need
        // no context of their own.
        SuperToast.makeText(BaseApplication.getInstance().activity, text, 1500).show();
    }

    // 仅包含 Activity 的Toast
    public static void show(Context context, String text) {
        SuperToast.makeText(context, text, 1500).show();
    }

}
