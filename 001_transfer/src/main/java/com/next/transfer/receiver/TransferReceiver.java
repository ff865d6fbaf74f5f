/*
 * Broadcast receiver that passes each intent's extras and action to the application's shared
 * broadcastReceiveUtil.
 */
package com.next.transfer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.next.transfer.base.BaseApplication;

/**
 * @DESC 应用广播接收器，将收到的广播交给broadcastReceiveUtil处理
 */

public class TransferReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() returns null when the intent has no extras, and that null is passed on
        // unchanged.
        BaseApplication.getInstance().broadcastReceiveUtil.receiverMsg(intent.getExtras(),intent.getAction());
    }


}
