/*
 * Base screen that subclasses build on: onCreate installs the splash screen, registers this screen
 * with the shared BaseApplication, sets up the window, inflates the subclass layout and binds
 * views, then runs the initView, initListener and initData hooks in that order. After setup it
 * either shows the privacy dialog, which finishes the screen when cancelled, or asks for storage
 * permissions, whose denials are handled in onRequestPermissionsResult. The shared activityList
 * and the static binder tie screens to the application-wide transfer service, and onDestroy uses
 * the list size to decide when to unbind the service, unregister the receiver and exit the
 * process. Light and dark mode changes are applied through UIManager followed by recreate().
 */
package com.next.transfer.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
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
import com.next.transfer.transfer.TransferService;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.ToastUtil;
import com.next.transfer.utils.UIManager;
import com.next.transfer.utils.WelcomeDialogManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import skin.support.app.SkinCompatActivity;

public abstract class BaseActivity extends SkinCompatActivity {

    /**
     * Holds this screen itself, set in onCreate, so subclasses can pass it where a context is
     * needed.
     */
    public Activity context;
    /**
     * Static and shared by all screens; it is read from BaseApplication.mBinder, which stays null
     * until the service connection reports it, so it can be null right after launch, and
     * sendFileList reads it again in that case.
     */
    public static TransferService.ServerBinder binder;
    private WelcomeDialogManager welcomeDialogUtil;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The splash screen library needs this call before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        // Marks this as the current screen; BaseDialogManager.initDialog reads this field to pick
        // the screen that hosts its dialogs, and onResume sets it again on return.
        BaseApplication.getInstance().activity = this;
        binder = (TransferService.ServerBinder) BaseApplication.getInstance().mBinder;

        context = this;
        // Each created screen is appended here; onDestroy removes it again and uses the remaining
        // count to decide when to tear down the service and exit.
        BaseApplication.getInstance().activityList.add(this);
        // On Android 6.0 and above the layout extends under the status bar and the bar uses dark
        // icons for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        UIManager.setWindowStatusBarColor(getWindow());

        this.savedInstanceState = savedInstanceState;
        // The layout must be set before ButterKnife.bind so the bound views exist when initView
        // runs.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
        // The stored agreement value must equal the integer in R.string.privacy_code; any other
        // value, including never having agreed, shows the welcome dialog instead of requesting
        // permissions, so changing that resource makes every user agree again.
        if (MMKVUtil.getAgreePrivacy() != Integer.parseInt(getString(R.string.privacy_code))) {
            welcomeDialogUtil = new WelcomeDialogManager();
            welcomeDialogUtil.showDialog();
            // Cancelling the dialog closes this screen, and no permission request is made on this
            // path.
            welcomeDialogUtil.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } else {
            getReadPermissions();
        }
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Layout resource that onCreate inflates for the subclass.
     */
    protected abstract int getLayoutId();

    @Override
    public Resources getResources() {
        // Each time any code asks for resources, the global density is converted by AutoSize
        // before the resources are returned.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * Requests write and read external storage together, listing only those not yet granted; when
     * both are already granted no request is made and onRequestPermissionsResult is not called,
     * while request code 1 routes the answer there.
     */
    public void getReadPermissions() {
        //需要用户开启的权限
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from getReadPermissions is handled; other codes fall to the empty
        // default.
        switch (requestCode) {
            case 1:
                // Stops at the first denied permission: if the system would still show a rationale
                // the request is repeated, otherwise the user is told to enable it in settings and
                // the screen closes. An empty result array passes the loop without any action.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        //判断是否勾选禁止后不再询问
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (showRequestPermission) {
                            getReadPermissions();
                            return;
                        } else {
                            ToastUtil.show("请到设置中打开权限");
                            finish();
                            return;
                        }
                    }
                }

                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen as the current one after another screen had set itself there.
        BaseApplication.getInstance().activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The application-wide toast dialog is dismissed whenever any screen pauses, if it is
        // showing.
        if(BaseApplication.getInstance().toastDialog!=null&&BaseApplication.getInstance().toastDialog.isShowing()){
            BaseApplication.getInstance().toastDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is counted before this screen is removed, so a size of 1 means it is the last open
        // screen; a screen being recreated (night mode, rotation) keeps the service.
        if(BaseApplication.getInstance().activityList.size()==1 && !isChangingConfigurations()){
            if(BaseApplication.getInstance().isBound) {
                BaseApplication.getInstance().unbindService(BaseApplication.getInstance().mServiceConnection); // 解绑服务
            }
            BaseApplication.getInstance().unregisterReceiver(BaseApplication.getInstance().mReceiver);      // 取消注册接收者
        }

        // Removes this screen from the shared list by identity, not by equals.
        for (int i = 0; i < BaseApplication.getInstance().activityList.size(); i++) {
            if (BaseApplication.getInstance().activityList.get(i) == this) {
                BaseApplication.getInstance().activityList.remove(i);
            }
        }
        // Once no screen remains and this is not a recreation, the shared file list is cleared and
        // the process is ended.
        if (BaseApplication.getInstance().activityList.size() == 0 && !isChangingConfigurations()) {
            BaseApplication.getInstance().initFileBean.clear();

            exitApplication();
        }
    }

    /**
     * System.exit(0) ends the whole process when SDK_INT is above 7; the restartPackage path is
     * taken only on lower versions.
     */
    public void exitApplication() {
        if (Build.VERSION.SDK_INT > 7) {
            System.exit(0);
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        }
    }

    /**
     * 发送文件列表至指定ip
     */
    public void sendFileList(ArrayList<String> filePathList) {
        // The path list is stored as JSON through setDeleteSourceFileList before the send starts.
        MMKVUtil.setDeleteSourceFileList(new Gson().toJson(filePathList));
        // The static binder is null if every screen so far was created before the service
        // connected, so it is re-read here; it stays null if the connection still has not been
        // made.
        if(binder==null){
            binder = (TransferService.ServerBinder) BaseApplication.getInstance().mBinder;
        }
        // Sends to the address from MMKVUtil.getSendIP on the fixed Constants.PORT through the
        // TransferService binder.
        binder.sendFileList(MMKVUtil.getSendIP(),Constants.PORT,filePathList);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED matches no case and leaves
        // the screen as it is.
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                // Light
                String theme = MMKVUtil.getThemeAssets();
                // With the stored theme "black.skin" the second argument is false, otherwise true;
                // BaseApplication.onCreate applies the same rule at startup.
                if(theme.equals("black.skin")) {
                    UIManager.setTheme(theme,false);
                }else{
                    UIManager.setTheme(theme,true);
                }
                // recreate() rebuilds the screen with the new skin; during it
                // isChangingConfigurations is true, so onDestroy keeps the service and process
                // alive.
                recreate();
                break;
            case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                // Dark
                UIManager.setTheme("black.skin",false);
                recreate();
                break;
        }
    }

}
