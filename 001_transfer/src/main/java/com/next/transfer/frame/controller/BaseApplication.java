/*
 * Process-level setup that runs once before any activity. onCreate publishes the static instance,
 * then initializes in order MMKV storage, the skin framework with a day/night choice, AutoSize
 * screen adaptation, the transfer service, and a background preload of file lists. BaseActivity
 * later reads these same Factory tools and this instance's toastDialog.
 */
package com.next.transfer.frame.controller;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;

import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.business.tool.transfer.TransferServiceManager;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.tool.activity.UIManage;
import com.tencent.mmkv.MMKV;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;

public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static BaseApplication baseApplication;


    /**
     * 提示弹窗对象
     */
    public Dialog toastDialog;

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    public Context mContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init() so that code run during initialization can already reach
        // getInstance().
        baseApplication = this;
        this.mContext = getApplicationContext();
        //初始化各管理器
        init();
        MMKVUtil.setFileClipBoard("");

    }


    /**
     * 初始化各个管理器
     */
    private void init() {
        //初始化本地储存工具
        initMMKV();
        //初始化换肤
        initSkin();
        //初始化屏幕适配
        initAutoSize();

        // Starts the manager whose binder BaseActivity caches and later uses to send files.
        initTransferServer();
        //预加载图片、音乐、视频、文档、安装包、压缩包列表
        initFileDataList();

    }

    /**
     * 配置换肤框架
     */
    private void initSkin() {
        // Status bar and window background are left out of skinning; status bar color is set by
        // UIManage in activities and dialogs instead.
        SkinCompatManager.withoutActivity(this)
                .addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();

        //判断是否处于夜间模式
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            // default is written first but still only catches modes other than UI_MODE_NIGHT_YES,
            // that is, day and undefined.
            default:
                // change -> day mode
                String mode = MMKVUtil.getThemeAssets();
                if (mode.equals("black.skin")) {
                    UIManage.setTheme(mode, false);
                } else {
                    UIManage.setTheme(mode, true);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // change -> night mode
                UIManage.setTheme("black.skin", false);
                break;
        }
    }


    /**
     * 配置屏幕适配框架
     */
    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
        // Layouts are scaled on screen width, use the full device size, and ignore the system font
        // scale.
        AutoSizeConfig.getInstance().setExcludeFontScale(true).setLog(false).setBaseOnWidth(true).setUseDeviceSize(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // Before each adaptation, the screen size is re-measured from the activity
                        // being adapted, so rotation or a resized window is reflected.
                        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                    }


                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                    }
                });
    }

    /**
     * 初始化本地存储框架
     */
    private void initMMKV() {
        MMKV.initialize(this);
    }

    /**
     * 初始化传输服务，启动服务器
     */
    private void initTransferServer() {
        ((TransferServiceManager) Factory.getInstance().getTool("TransferServiceManager")).start();
    }

    /**
     * 初始化内置存储文件列表缓存
     */
    private void initFileDataList() {
        InitFileListRecord initFileListRecord = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");
        // Preloading runs off the main thread, so onCreate does not wait for it; BaseActivity
        // clears this same record when the last activity is destroyed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initFileListRecord.preloadData();
            }
        }).start();
    }


}
