/*
 * Static helpers that focus an EditText and show the soft keyboard, hide the keyboard and drop
 * focus, and test whether a whole string is a dotted IPv4 address.
 */
package com.next.transfer.frame.tool.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入工具
 */
public class InputUtil {

    /**
     * 点分十进制 IPv4，每段 0-255
     */
    private static final Pattern IP_PATTERN = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void openInputEdit(EditText editText) {
        // Focusable in touch mode is set as well, since in touch mode requestFocus does not move
        // focus to a view that lacks it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service, the field still gets focus but no keyboard is shown.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起软键盘并取消焦点
     */
    public static void closeInputEdit(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static boolean isIPAddress(String ip) {
        return IP_PATTERN.matcher(ip).matches();
    }
}
