/*
 * Turns transfer broadcasts into dialogs, notifications and log lines. receiverMsg stores the
 * incoming Bundle in the shared mBundle field and dispatches on the action to one handler per
 * phase, and each handler reads that field. fileReceive and fileSend create progressDialogUtil and
 * the progress notification. The progress, end and error handlers reuse that dialog, so a start
 * broadcast must arrive before them. All notifications use the same id and channel, and end and
 * error calls post them with progress 100. During a send, non-zero rates are gathered in SpeedList
 * and summarized in the log by fileSendEnd.
 */
package com.next.transfer.business.tool.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.next.transfer.R;
import com.next.transfer.business.controller.dialog.finish.FinishDialog;
import com.next.transfer.business.controller.dialog.progress.ProgressDialog;
import com.next.transfer.business.tool.transfer.service.TransferService;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.ToolsObjectBase;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.notification.NotificationManage;
import com.next.transfer.frame.tool.system.LogUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Describe : 广播接受工具
 */
public class TransferBroadcastReceiveTool extends ToolsObjectBase {
    /**
     * TransferReceiver passes this same string to Factory.getTool to obtain the tool.
     */
    public static final String objKey = "TransferBroadcastReceiveTool";
    private FinishDialog finishDialogUtil;//完成对话框
    /**
     * Overwritten by every broadcast before dispatch, so a handler only sees the extras of the
     * broadcast that triggered it.
     */
    private Bundle mBundle;//广播携带的数据

    /**
     * One id is shared by all phases, so start, progress, end and error updates all target the
     * same notification.
     */
    private int notificationId = 414;//通知ID
    private String channelId = "Transfer";//通知标记

    //通过工厂获取NotificationManage
    private NotificationManage notificationManage =
            (NotificationManage) Factory.getInstance().getTool("NotificationManage");
    //通过工厂获取TransferServiceManager
    private TransferServiceManager transferServiceManager =
            (TransferServiceManager) Factory.getInstance().getTool("TransferServiceManager");
    private ActivityManage activityManage =
            (ActivityManage) Factory.getInstance().getTool("ActivityManage");
    private ProgressDialog progressDialogUtil;//进度对话框

    private Context mContext = BaseApplication.getInstance();
    /**
     * Holds send rates in KB, one entry per non-zero progress broadcast of the current send, for
     * the summary logged in fileSendEnd.
     */
    private ArrayList SpeedList = new ArrayList();

    //广播Msg回调
    public void receiverMsg(Bundle mBundle, String action) {
        // Must be set before dispatch because the handlers take no parameters and read this field
        // instead.
        this.mBundle = mBundle;
        // The action strings match those registered in TransferServiceManager's IntentFilter, and
        // any other action falls through with no effect.
        if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE")) {
            //文件开始接收回调
            fileReceive();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS")) {
            //文件接收进度变化
            fileReceiveProgress();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_END")) {
            //文件接收完成回调
            fileReceiveEnd();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND")) {
            //开始发送文件
            fileSend();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_NAME")) {
            //发送文件名字
            fileSendName();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_PEOGRESS")) {
            //发送进度变化
            fileSendProgress();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_END")) {
            //发送完成
            fileSendEnd();
        } else if (action.equals("com.next.transfer.Broadcast.CHANGE_NAME")) {
            //改名字
            changeHostName();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_ERROR")) {
            //发送失败
            fileSendError();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR")) {
            //接收失败
            fileReceiveError();
        }
    }

    /**
     * 格式化文件大小
     */
    private String getRateString(long data) {
        String rateString;
        DecimalFormat df = new DecimalFormat("0.0");
        //KB
        double size = data / 1024.0;
        // Divides bytes by 1024 and stays in KB while the value is under 1024, then steps to MB
        // and then GB, with one decimal. For example, 1536 gives "1.5KB", 1048576 is exactly
        // 1024.0 KB, fails the test and gives "1.0MB", and 0 gives "0.0KB".
        if (1024 - size > 0.0000000001) {
            rateString = df.format(size) + "KB";
        } else {
            size = size / 1024;
            if (1024 - size > 0.0000000001) {
                rateString = df.format(size) + "MB";
            } else {
                size = size / 1024;
                rateString = df.format(size) + "GB";
            }
        }
        return rateString;
    }

    /**
     * 文件开始接收回调
     */
    private void fileReceive() {
        // The receive dialog is built with 0, and fileSend builds its dialog with 1.
        progressDialogUtil = new ProgressDialog(0);
        progressDialogUtil.setProgress(0);//设置进度
        progressDialogUtil.showDialog();//显示进度框
        // Registers the progress notification on the channel before the first show call uses it.
        notificationManage.addProgressNotification(activityManage.getNowActivity(), channelId);
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId,
                mContext.getString(R.string.progress_title_download),
                "",
                "", 0);
    }

    /**
     * 文件接收进度变化
     */
    private void fileReceiveProgress() {
        int progress = mBundle.getInt("progress");
        progressDialogUtil.setProgress(progress);//设置进度
        // At 100 the title changes to the decompressing text, and the rate is left out of both the
        // dialog and the notification.
        if (progress == 100) {
            progressDialogUtil.tv_title.setText("正在解压文件");
            notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "正在解压文件", "接收进度" + progress + "%",
                    "", progress);
        } else {
            progressDialogUtil.setSpeed(getRateString(mBundle.getLong("rate")) + "/s");//设置传输速度
            notificationManage.show(activityManage.getNowActivity(), notificationId, channelId,
                    mContext.getString(R.string.progress_title_download),
                    getRateString(mBundle.getLong("rate")) + "/s",
                    "进度：" + progress + "%", progress);
        }
    }

    /**
     * 文件接收完成回调
     */
    private void fileReceiveEnd() {
        // Closes the dialog created in fileReceive. The FinishDialog flag pairs used across
        // handlers are (false,false) here, (true,false) for send complete, (false,true) for
        // receive failed and (true,true) for send failed.
        progressDialogUtil.closeDialog();//关闭进度框
        finishDialogUtil = new FinishDialog(false, false);
        finishDialogUtil.showDialog();
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "接收完成", "", "", 100);
    }

    /**
     * 开始发送文件
     */
    private void fileSend() {
        // Clears rates left from an earlier send so the summary covers only this one.
        SpeedList.clear();
        progressDialogUtil = new ProgressDialog(1);
        progressDialogUtil.setProgress(0);
        progressDialogUtil.setSpeed(getRateString(0) + "/s");//设置传输速度
        // The listener casts the binder to TransferService.ServerBinder, and getBinder stays null
        // until the service connection has come up.
        progressDialogUtil.btn_send_stop.setOnClickListener((View v) -> {
            ((TransferService.ServerBinder) transferServiceManager.getBinder()).stopSend();
        });
        // The send starts in a compressing phase with the stop button hidden, and the first
        // progress broadcast switches the title and shows the button.
        progressDialogUtil.tv_title.setText("正在压缩文件");
        progressDialogUtil.btn_send_stop.setVisibility(View.GONE);
        progressDialogUtil.showDialog();
        notificationManage.addProgressNotification(activityManage.getNowActivity(), channelId);
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "正在压缩文件", "", "", 0);
    }

    /**
     * 发送文件名字
     */
    private void fileSendName() {
        mBundle.getString("file_name");
    }

    /**
     * 发送进度变化
     */
    private void fileSendProgress() {
        // Runs on every progress broadcast and replaces the compressing title set in fileSend.
        progressDialogUtil.tv_title.setText(mContext.getString(R.string.progress_title_send));
        progressDialogUtil.btn_send_stop.setVisibility(View.VISIBLE);
        int progress = mBundle.getInt("progress");
        progressDialogUtil.setProgress(progress);
        progressDialogUtil.setSpeed(getRateString(mBundle.getLong("rate")) + "/s");//设置传输速度
        // Zero rates are skipped so they don't pull the minimum and average down. The integer
        // division truncates, so 1536 bytes/s is stored as 1 and 800 bytes/s as 0.
        if (mBundle.getLong("rate") != 0) {
            SpeedList.add(mBundle.getLong("rate") / 1024);//将传输速度添加到集合中,转KB
        }
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId,
                mContext.getString(R.string.progress_title_send),
                getRateString(mBundle.getLong("rate")) + "/s",
                "进度：" + progress + "%", progress);

    }

    /**
     * 发送完成
     */
    private void fileSendEnd() {
        // An empty list means no non-zero rate arrived since fileSend, so only a "no data" line is
        // logged.
        if (SpeedList.size() != 0) {
            // The (long) casts unbox the Long values that fileSendProgress added. Max and min are
            // seeded with the first entry.
            long maxSpeed = (long) SpeedList.get(0);
            long averageSpeed = 0;
            long minSpeed = (long) SpeedList.get(0);

            for (int i = 0; i < SpeedList.size(); i++) {
                averageSpeed = averageSpeed + (long) SpeedList.get(i);
                if ((long) SpeedList.get(i) > maxSpeed) {
                    maxSpeed = (long) SpeedList.get(i);
                }
                if ((long) SpeedList.get(i) < minSpeed) {
                    minSpeed = (long) SpeedList.get(i);
                }
            }
            // The integer average truncates, so the entries 3 and 4 average to 3 KB/s.
            averageSpeed = averageSpeed / SpeedList.size();
            DecimalFormat df = new DecimalFormat("0.0");
            LogUtil.s("###-------实际吞吐率为：" + averageSpeed + "KB/S"
                    + "------最快传输速度" + maxSpeed + "KB/S"
                    + "------最慢传输速度" + minSpeed + "KB/S");
            // Repeats the figures in MB with one decimal, so 1536 KB/s logs as 1.5MB/S.
            LogUtil.s("###-------实际吞吐率为：" + df.format((double) averageSpeed / 1024) + "MB/S"
                    + "------最快传输速度" + df.format((double) maxSpeed / 1024) + "MB/S"
                    + "------最慢传输速度" + df.format((double) minSpeed / 1024) + "MB/S");
        } else {
            LogUtil.s("#------并未统计数据");
        }

        progressDialogUtil.closeDialog();//关闭进度框
        finishDialogUtil = new FinishDialog(true, false);
        finishDialogUtil.showDialog();
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "发送完成", "", "", 100);
    }

    /**
     * 改名字
     */
    private void changeHostName() {
        // Only shows a toast and reads nothing from mBundle.
        ToastUtil.show("修改成功");
    }

    /**
     * 发送失败
     */
    private void fileSendError() {
        // Needs the dialog created by fileSend, as the end handlers do.
        progressDialogUtil.closeDialog();
        finishDialogUtil = new FinishDialog(true, true);
        finishDialogUtil.showDialog();
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "发送失败", "", "", 100);
    }

    /**
     * 接收失败
     */
    private void fileReceiveError() {
        progressDialogUtil.closeDialog();
        finishDialogUtil = new FinishDialog(false, true);
        finishDialogUtil.showDialog();
        notificationManage.show(activityManage.getNowActivity(), notificationId, channelId, "接收失败", "", "", 100);
    }
}
