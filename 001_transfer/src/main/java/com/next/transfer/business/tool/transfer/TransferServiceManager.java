/*
 * start() takes the application context, registers a TransferReceiver for ten transfer actions and
 * binds to TransferService. The ServiceConnection stores the service's binder once it connects,
 * which getBinder returns and which is null until then. unRegister unbinds when isBound is set and
 * always unregisters the receiver, so start must run before it.
 */
package com.next.transfer.business.tool.transfer;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.next.transfer.business.tool.transfer.service.TransferService;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.ToolsObjectBase;

/**
 * Describe : 相关信息管理器
 */
public class TransferServiceManager extends ToolsObjectBase {

    public static final String objKey = "TransferServiceManager";

    private Application application = null;
    private IBinder mBinder;//使用服务的Binder对活动和服务间进行通信
    private ServiceConnection mServiceConnection;//与服务的连接
    private TransferReceiver mReceiver;
    /**
     * Set true as soon as bindService has been called and again on connect. It is set false on
     * disconnect, and unRegister reads it to decide whether to call unbindService.
     */
    private boolean isBound = false;

    public void start() {
        application = BaseApplication.getInstance();
        initTransferService();//初始化传输服务
    }

    /**
     * 初始化通信
     */
    private void initTransferService() {
        // Cleared first so a restart begins in the unbound state until bindService is called
        // below.
        isBound = false;
        //创建ServiceConnection 匿名类，并重写里面的onServiceConnected和onServiceDisconnected方法
        mServiceConnection = new ServiceConnection() {
            //实现onServiceConnected方法，当活动与服务成功绑定的时候回调用
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Stores the binder that TransferBroadcastReceiveTool casts to
                // TransferService.ServerBinder for its stop button.
                mBinder = service;
                isBound = true;
            }

            //实现onServiceDisconnected方法，当与服务的连接意外断开的时候调用
            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Once this runs, unRegister skips unbindService.
                isBound = false;
            }
        };

        mReceiver = new TransferReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE");//开始接收文件
        filter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS");//接收进度
        filter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR");//接收失败
        filter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_END");//接收完成
        filter.addAction("com.next.transfer.Broadcast.FILE_SEND");//开始发送
        filter.addAction("com.next.transfer.Broadcast.FILE_SEND_NAME");//发送的文件名
        filter.addAction("com.next.transfer.Broadcast.FILE_SEND_PEOGRESS");//发送进度
        filter.addAction("com.next.transfer.Broadcast.FILE_SEND_END");//发送完成
        filter.addAction("com.next.transfer.Broadcast.FILE_SEND_ERROR");//发送失败
        filter.addAction("com.next.transfer.Broadcast.CHANGE_NAME");//修改名字
        // From API 33 the flagged overload is used, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(mReceiver, filter);
        }

        Intent intent = new Intent(application, TransferService.class);//意图启动服务
        // Binding completes asynchronously, so mBinder is set only later in onServiceConnected,
        // and BIND_AUTO_CREATE creates the service if it isn't running.
        application.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);//通过bindService方法把活动和服务进行绑定
        isBound = true;
    }

    public IBinder getBinder() {
        return mBinder;
    }

    public boolean isBound() {
        return isBound;
    }

    public void unRegister() {
        // Unbinds whenever bindService was called, connected or not.
        if (isBound) {
            application.unbindService(mServiceConnection);
        }
        // Unregisters the receiver registered in initTransferService, and Android throws
        // IllegalArgumentException if it is unregistered twice.
        application.unregisterReceiver(mReceiver);
    }
}
