/*
 * Process-wide state reached through the static getInstance(), which returns the instance stored
 * during onCreate. onCreate initialises MMKV storage, then the skin library, the shared file list,
 * the broadcast helper, the transfer service binding and AutoSize screen adaptation, and last
 * picks a skin from the current night mode. Screens read and write the public fields directly:
 * BaseActivity tracks itself in activityList and activity, takes mBinder as its transfer binder
 * and, when the last screen goes, unbinds mServiceConnection and unregisters mReceiver.
 */
package com.next.transfer.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;

import com.next.transfer.bean.InitFileBean;
import com.next.transfer.receiver.TransferReceiver;
import com.next.transfer.transfer.TransferService;
import com.next.transfer.utils.BroadcastReceiveUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.UIManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;

public class BaseApplication extends Application {

    /**
     * Shared dialog that BaseActivity.onPause dismisses whenever it is showing.
     */
    public Dialog toastDialog;
    private static BaseApplication baseApplication;
    public Context mContext;
    /**
     * Every live BaseActivity in creation order; an empty list after a destroy that is not a
     * recreation ends the process.
     */
    public List<Activity> activityList = new ArrayList<>();
    /**
     * Most recently created or resumed screen; BaseDialogManager builds its dialogs on it.
     */
    public Activity activity;

    public BroadcastReceiveUtil broadcastReceiveUtil;

    //发送及接收文件列表
    public InitFileBean initFileBean;
    /**
     * The field is assigned partway through onCreate, so this returns null before that point.
     */
    public static BaseApplication getInstance() {
        return baseApplication;
    }

    /**
     * Binder from TransferService, filled in by onServiceConnected; null until the bind completes.
     */
    public IBinder mBinder;
    public ServiceConnection mServiceConnection;
    public boolean isBound = false;
    public TransferReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialised before any MMKVUtil call, including the theme lookup and
        // clipboard reset below.
        MMKV.initialize(this);
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addInflater(new SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .addInflater(new SkinCardViewInflater())                // material design 控件换肤初始化[可选]
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤，默认打开[可选]
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤，默认打开[可选]
                .loadSkin();

        // Assigned after the skin setup, so code run during loadSkin cannot yet reach this
        // instance through getInstance.
        baseApplication=this;
        initFileBean = new InitFileBean();
        broadcastReceiveUtil=new BroadcastReceiveUtil(this);
        // Registers the receiver and starts the bind before any screen exists; the binder arrives
        // later through the connection callback.
        initTransferService();
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)//屏蔽系统设置中字体尺寸对 APP 内字体大小的影响
                .setLog(false)//是否打印 AndroidAutoSize 的内部日志
                .setBaseOnWidth(true)//是否以宽度为基准进行适配
                .setUseDeviceSize(true)//默认为 true, 如果为 false 则会使用 AutoSizeConfig#setScreenWidth(int) 和 AutoSizeConfig#setScreenHeight(int) 的值作为屏幕尺寸
                .setOnAdaptListener(new onAdaptListener() {

                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // Before each screen is adapted, its current width and height from
                        // ScreenUtils become the screen size AutoSize works from.
                        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {

                    }
                });

        mContext=getApplicationContext();
        // Night mode picks "black.skin"; light or undefined mode uses the stored theme with the
        // same second-argument rule as BaseActivity.onConfigurationChanged.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                UIManager.setTheme("black.skin",false);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                String theme = MMKVUtil.getThemeAssets();
                if(theme.equals("black.skin")) {
                    UIManager.setTheme(theme,false);
                }else{
                    UIManager.setTheme(theme,true);
                }
                break;
        }

        // Clears the stored file clipboard on every process start.
        MMKVUtil.setFileClipBoard("");
    }

    private void initTransferService(){
        isBound=false;
        //初始化服务和接收者
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mBinder = service;// 获取服务绑定者对象
                // isBound is also set true right after bindService, so it can already be true
                // before this callback runs.
                isBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the flag changes; mBinder keeps the old binder object.
                isBound = false;
            }
        };
        // 动态注册广播
        mReceiver = new TransferReceiver();
        // The receiver is registered on the application and stays registered until
        // BaseActivity.onDestroy unregisters it when the last screen closes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE");             //文件开始接收
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS");    //文件接收中
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR");       //文件接收失败
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_RECEIVE_END");         //文件接收结束
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_SEND");                //文件开始发送
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_SEND_NAME");           //文件发送
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_SEND_PEOGRESS");       //文件正在发送
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_SEND_END");            //文件发送完毕
        intentFilter.addAction("com.next.transfer.Broadcast.FILE_SEND_ERROR");          //文件发送失败
        intentFilter.addAction("com.next.transfer.Broadcast.CHANGE_NAME");              //设备名改变

        registerReceiver(mReceiver, intentFilter);

        Intent intent = new Intent(this, TransferService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection result arrives later
        // through mServiceConnection.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        isBound = true;

    }
}
