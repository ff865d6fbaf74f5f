/*
 * Turns the service's transfer broadcasts into dialog updates: receiverMsg stores the intent
 * extras and dispatches on the action string to one handler per action. A start broadcast for a
 * receive or send creates the progress dialog that the later progress, end and error handlers
 * update and close, so those handlers rely on a start coming first. During a send, nonzero rates
 * are collected in KB/s so the end handler can log the average, fastest and slowest speeds.
 * FinishDialogManager gets a first flag of true on send paths and a second flag of true on error
 * paths.
 */
package com.next.transfer.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.next.transfer.R;
import com.next.transfer.base.BaseApplication;
import com.next.transfer.transfer.TransferService;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BroadcastReceiveUtil {
    private Bundle mBundle;
    private Context mContext;
    /**
     * Holds Long values in whole KB/s, one per nonzero send progress broadcast; cleared when a
     * send starts.
     */
    private ArrayList SpeedList;

    private ProgressDialogManager progressDialogUtil;
    private FinishDialogManager finishDialogUtil;

    public BroadcastReceiveUtil(Context context){
        mContext=context;
        SpeedList=new ArrayList();
    }

    public void receiverMsg(Bundle bundle, String action) {
        //必须要先加载
        mBundle = bundle;
        // Actions matching none of these strings are ignored.
        if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE")) {
            fileReceive();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS")) {
            fileReceiveProgress();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_END")) {
            fileReceiveEnd();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND")) {
            fileSend();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_NAME")) {
            fileSendName();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_PEOGRESS")) {
            fileSendProgress();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_END")) {
            fileSendEnd();
        } else if (action.equals("com.next.transfer.Broadcast.CHANGE_NAME")) {
            changeHostName();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_SEND_ERROR")) {//发送出错
            fileSendError();
        } else if (action.equals("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR")) {//接收出错
            fileReceiveError();
        }
    }
    /**
     * Converts bytes per second to KB, then to MB and GB while the value is not below 1024 of the
     * current unit, with one decimal place: 512 gives "0.5KB", and 1536000 gives 1500 KB, which
     * becomes "1.5MB".
     */
    private String getRateString(long bytesPerSecond) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        double size = (double) bytesPerSecond / 1024;
        if (1024-size>1e-10) {
            return "" + decimalFormat.format(size) + "KB";
        } else {
            size = size / 1024;
            if (1024-size>1e-10) {
                return "" + decimalFormat.format(size) + "MB";
            } else {
                return "" + decimalFormat.format(size / 1024) + "GB";
            }
        }
    }
    private void fileReceive() {
        // Receives use dialog type 0 and sends use type 1.
        progressDialogUtil =new ProgressDialogManager(0);
        progressDialogUtil.setProgress(0);
        progressDialogUtil.showDialog();
    }
    private void fileReceiveProgress() {
        int progress=mBundle.getInt("progress");
        progressDialogUtil.setProgress(progress);
        progressDialogUtil.setSpeed(getRateString(mBundle.getLong("rate")) + "/s");
        // The last progress broadcast arrives before the service unpacks or copies the file and
        // sends its end broadcast, so at 100 the title switches to the unpacking text.
        if (progress==100){
            progressDialogUtil.tv_title.setText("正在解压文件");
        }
    }

    private void fileReceiveEnd() {
        progressDialogUtil.closeDialog();
        finishDialogUtil=new FinishDialogManager(false,false);
        finishDialogUtil.showDialog();
    }

    private void fileSend() {
        SpeedList.clear();
        progressDialogUtil =new ProgressDialogManager(1);
        progressDialogUtil.setProgress(0);
        progressDialogUtil.setSpeed(getRateString(0) + "/s");
        // The stop button reaches the service through the binder kept on the application and calls
        // stopSend.
        progressDialogUtil.btn_send_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransferService.ServerBinder)BaseApplication.getInstance().mBinder).stopSend();
            }
        });

        // The dialog opens in the compressing state with the stop button hidden; the first
        // progress broadcast switches the title and shows the button.
        progressDialogUtil.tv_title.setText("正在压缩文件");
        progressDialogUtil.btn_send_stop.setVisibility(View.GONE);
        progressDialogUtil.showDialog();
    }

    private void fileSendName() {
        mBundle.getString("file_name");
    }

    private void fileSendProgress() {

        progressDialogUtil.tv_title.setText(mContext.getString(R.string.progress_title_send));
        progressDialogUtil.btn_send_stop.setVisibility(View.VISIBLE);

        int progress = mBundle.getInt("progress");
        progressDialogUtil.setProgress(progress);
        progressDialogUtil.setSpeed(getRateString(mBundle.getLong("rate")) + "/s");
        // Zero rates are left out so they do not lower the minimum or the average; e.g. 3000
        // bytes/s is stored as 2 KB/s by integer division.
        if(mBundle.getLong("rate") != 0){
            SpeedList.add(mBundle.getLong("rate")/1024);
        }

    }

    private void fileSendEnd() {
        // With stored speeds of 100, 300 and 200 KB/s, the sum is 600, the average 200, the
        // fastest 300 and the slowest 100, which the second log line shows as 0.2, 0.3 and 0.1
        // MB/S.
        if (SpeedList.size() != 0){
            long sum = 0;
            long MaxSpeed = (long) SpeedList.get(0);
            long MinSpeed = (long) SpeedList.get(0);
            for(int i=0;i<SpeedList.size();i++){
                sum += (long) SpeedList.get(i);
                if ((long) SpeedList.get(i) > MaxSpeed){
                    MaxSpeed = (long) SpeedList.get(i);
                }
                if ((long) SpeedList.get(i) < MinSpeed){
                    MinSpeed = (long) SpeedList.get(i);
                }
            }
            long average = sum/SpeedList.size();
            DecimalFormat df = new DecimalFormat( "0.0");
            LogUtil.s("###-------实际吞吐率为："+ average +"KB/S" + "------最快传输速度" +MaxSpeed + "KB/S" + "------最慢传输速度" +MinSpeed + "KB/S");
            LogUtil.s("###-------实际吞吐率为："+ df.format((double)average / 1024) +"MB/S" + "------最快传输速度" +df.format((double)MaxSpeed / 1024) + "MB/S" + "------最慢传输速度" +df.format((double)MinSpeed / 1024) + "MB/S");
        }else {
            LogUtil.s("#------并未统计数据");
        }

        progressDialogUtil.closeDialog();
        finishDialogUtil=new FinishDialogManager(true,false);
        finishDialogUtil.showDialog();
    }

    private void changeHostName() {
        ToastUtil.show("修改成功");
    }

    private void fileSendError() {
        progressDialogUtil.closeDialog();
        finishDialogUtil=new FinishDialogManager(true,true);
        finishDialogUtil.showDialog();
    }
    private void fileReceiveError() {
        progressDialogUtil.closeDialog();
        finishDialogUtil=new FinishDialogManager(false,true);
        finishDialogUtil.showDialog();
    }
}
