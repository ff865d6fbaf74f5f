/*
 * Forwards every matching broadcast's extras and action to the TransferBroadcastReceiveTool it
 * obtains from Factory when constructed. The IntentFilter in TransferServiceManager decides which
 * actions arrive.
 */
package com.next.transfer.business.tool.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.next.transfer.frame.Factory;

/**
 * Describe : 接收传输相关广播的广播接收者
 */
public class TransferReceiver extends BroadcastReceiver {

    private TransferBroadcastReceiveTool transferBroadcastReceiveTool = (TransferBroadcastReceiveTool) Factory.getInstance().getTool("TransferBroadcastReceiveTool");

    //其中的Extras可以认为就是一个容器，用于存放Intent要传递的数据
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取bundle
        transferBroadcastReceiveTool.receiverMsg(intent.getExtras(), intent.getAction());
    }
}
