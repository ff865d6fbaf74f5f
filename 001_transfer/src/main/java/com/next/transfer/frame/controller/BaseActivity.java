/*
 * Base screen for the app's activities. onCreate runs a fixed sequence: splash screen,
 * registration with the shared ActivityManage, caching of the transfer binder, window styling,
 * layout inflation, view binding, then the initView, initListener and initData hooks. After that
 * it either shows the privacy dialog or requests storage permissions. When the last activity is
 * destroyed, the transfer service is unregistered, the preloaded file lists are cleared and the
 * process exits. Outgoing file lists go through the cached binder, and day/night changes swap the
 * skin and recreate the screen.
 */
package com.next.transfer.frame.controller;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.next.transfer.Constants;
import com.next.transfer.R;
import com.next.transfer.business.controller.dialog.welcome.WelcomeDialog;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.business.tool.transfer.TransferServiceManager;
import com.next.transfer.business.tool.transfer.service.TransferService;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.tool.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import skin.support.app.SkinCompatActivity;

abstract public class BaseActivity extends SkinCompatActivity {
    /**
     * Passed to setContentView in onCreate before ButterKnife.bind, so every bound view must exist
     * in this layout.
     */
    protected abstract int getLayoutId();

    /**
     * The three hooks run in order initView, initListener, initData, after the views are bound and
     * before the privacy check.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    private Bundle savedInstanceState;
    /**
     * Taken from the Factory registry, so every activity and BaseDialog share this one list of
     * live activities and its "now" activity.
     */
    private ActivityManage activityManage = (ActivityManage) Factory.getInstance().getTool("ActivityManage");
    public Activity context;
    private TransferServiceManager transferServiceManager = (TransferServiceManager) Factory.getInstance().getTool("TransferServiceManager");
    private InitFileListRecord initFileListRecord = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");
    private WelcomeDialog welcomeDialogUtil;
    /**
     * Cached binder; it may still be null after onCreate, and getBinder retries the lookup on each
     * call until one is available.
     */
    private TransferService.ServerBinder binder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and before any content view is set.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);
        // BaseDialog.initDialog builds its dialogs on getNowActivity(), so each newly created (and
        // each resumed) activity becomes the dialog host.
        activityManage.setNowActivity(this);
        activityManage.add(this);
        binder = (TransferService.ServerBinder) transferServiceManager.getBinder();
        context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window decorWin = getWindow();
            View decorView = decorWin.getDecorView();
            // Lets content draw under the status bar and asks for dark status bar icons, which
            // suits a light background.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            decorWin.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        UIManage.setWindowStatusBarColor(getWindow());
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
        //判断是否已同意当前版本的隐私协议
        if (MMKVUtil.getAgreePrivacy() != Integer.parseInt(getString(R.string.privacy_code))) {
            //自定义协议弹窗
            welcomeDialogUtil = new WelcomeDialog();
            // Shown when the stored privacy code differs from the integer in
            // R.string.privacy_code; for example stored 0 against resource "2" shows it.
            welcomeDialogUtil.showDialog();
            // Cancelling the dialog closes this activity; this branch makes no permission request
            // itself.
            welcomeDialogUtil.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            // Only reached when the current privacy version has already been accepted.
            getReadPermissions();
        }

    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density on every resource lookup, so sizes resolved through this
        // activity follow the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }


    /**
     * 请求尚未获得的存储读写权限
     */

    public void getReadPermissions() {
        // Collects only the permissions not yet granted; if both are held, nothing is requested.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Stops at the first denied permission. When the system will still show a
                    // rationale, the request is repeated; otherwise the user is sent to Settings
                    // and the screen closes.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //判断是否勾选禁止后不再询问
                        getReadPermissions();
                        return;
                    } else {
                        ToastUtil.show("请到设置中打开权限");
                        finish();
                        return;
                    }

                }
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Makes a screen that returns to the front the dialog host again.
        activityManage.setNowActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The application-wide toast dialog is dismissed whenever any activity pauses.
        if (BaseApplication.getInstance().toastDialog != null && BaseApplication.getInstance().toastDialog.isShowing()) {
            BaseApplication.getInstance().toastDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check runs before remove(), so the service is unregistered while the last activity
        // is being destroyed; an activity being recreated (night mode) keeps it.
        if (activityManage.size() == 1 && !isChangingConfigurations()) {
            transferServiceManager.unRegister();
        }
        activityManage.remove(this);
        // Once the list is empty, the preloaded file lists are dropped and the process is ended
        // instead of being left idle.
        if (activityManage.size() == 0 && !isChangingConfigurations()) {
            initFileListRecord.clear();
            exitApplication();
        }
    }

    public void exitApplication() {
        // Ends the whole process, not just this activity.
        System.exit(0);
    }

    public TransferService.ServerBinder getBinder() {
        // Asks the manager again only while the cached binder is null; a failed lookup shows a
        // toast and returns null, so callers must check.
        if (binder == null) {
            if (transferServiceManager.getBinder() == null) {
                ToastUtil.show("传输服务启动失败，请重启软件重试");
                return null;
            } else {
                binder = (TransferService.ServerBinder) transferServiceManager.getBinder();
            }
        }
        return binder;
    }

    public void sendFileList(ArrayList<String> filePathList) {
        //将文件列表序列化，写入文件中保存
        MMKVUtil.setDeleteSourceFileList(new Gson().toJson(filePathList));
        // The list is saved to MMKV before the binder check, so it is stored even when the send
        // does not happen.
        if (getBinder() == null) {
            return;
        }
        // Sends to the IP saved in MMKV on the fixed Constants.PORT.
        getBinder().sendFileList(MMKVUtil.getSendIP(), Constants.PORT, filePathList);
    }


    /**
     * 夜间模式
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking leaves UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED; the
        // undefined value matches no case, so the skin stays and nothing is recreated.
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {


            case Configuration.UI_MODE_NIGHT_NO:
                // change -> day mode
                String mode = MMKVUtil.getThemeAssets();
                // In day mode a saved "black.skin" is applied with false, and any other saved skin
                // with true.
                if (mode.equals("black.skin")) {
                    UIManage.setTheme(mode, false);
                } else {
                    UIManage.setTheme(mode, true);
                }
                recreate();

                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // change -> night mode
                // Night mode always uses "black.skin", whatever skin was saved.
                UIManage.setTheme("black.skin", false);
                recreate();


                break;
        }
    }

}
