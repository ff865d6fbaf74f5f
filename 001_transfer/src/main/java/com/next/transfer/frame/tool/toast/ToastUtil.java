package com.next.transfer.frame.tool.toast;

import android.content.Context;

import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.toast.SuperToast;
import com.next.transfer.frame.tool.activity.ActivityManage;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void show(String text) {
        // Shows the toast on the activity that ActivityManage reports as current, with the same
        // LENGTH_SHORT duration as the other overload.
        ActivityManage activityManage = (ActivityManage) Factory.getInstance().getTool("ActivityManage");
        SuperToast.makeText(activityManage.getNowActivity(),text,SuperToast.LENGTH_SHORT).show();
    }

    public static void show(Context context,String text){
        SuperToast.makeText(context,text,SuperToast.LENGTH_SHORT).show();
    }
}
