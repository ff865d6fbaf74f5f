/*
 * Runs the home screen. On first data load it may ask for all-files storage access on Android 11
 * and later. It runs an update check only when the stored day-of-month differs from today's, and
 * fills the quick-directory card from QuickDirManage. onClick routes each button to its screen,
 * sending send and receive to network setup when the Wi-Fi conditions fail. Adding a quick
 * directory goes out through the Result launcher to SelectDirActivity; its callback stores the
 * returned path and rebuilds the card via initQuickDir. The presenter made by initUpdateInfo is
 * unbound in onDestroy.
 */
package com.next.transfer.business.controller.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.about.AboutActivity;
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.controller.activity.mediafile.MediaFileActivity;
import com.next.transfer.business.controller.activity.morepath.MorePathActivity;
import com.next.transfer.business.controller.activity.receive.ReceiveActivity;
import com.next.transfer.business.controller.activity.scan.ScanActivity;
import com.next.transfer.business.controller.activity.selectdir.SelectDirActivity;
import com.next.transfer.business.controller.dialog.quickcard.QuickCardDialog;
import com.next.transfer.business.controller.dialog.tips.TipsDialog;
import com.next.transfer.business.controller.dialog.update.UpdateDialog;
import com.next.transfer.business.model.quickdir.QuickDirManage;
import com.next.transfer.business.model.updateInfo.UpdateInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.business.tool.update.UpdateInfoPresenter;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;
import com.next.transfer.frame.tool.callback.TaskCallback;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.network.ApiUtil;
import com.next.transfer.frame.tool.network.DataCall;
import com.next.transfer.frame.tool.network.IApiCallback;
import com.next.transfer.frame.tool.network.Result;
import com.next.transfer.frame.tool.system.AppUtil;
import com.next.transfer.frame.tool.system.LogUtil;
import com.next.transfer.frame.tool.system.WiFiUtil;
import com.next.transfer.frame.tool.toast.ToastUtil;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import java.io.File;
import java.util.Calendar;

/**
 * 选择发送或者接收
 */
public class MainActivity extends BaseActivity {

    public final static int DOWNLOADFILE = 0;
    /**
     * Passed to ScanActivity as the "scanmode" extra when send is tapped with Wi-Fi connected.
     */
    public final static int SENDFILE = 1;
    /**
     * Shown instead of layout_quick when QuickDirManage holds no directories; initQuickDir makes
     * one of the two visible and hides the other.
     */
    @BindView(R.id.layout_quick_no_dir)
    ScaleCardView layout_quick_no_dir;
    @BindView(R.id.layout_quick)
    ScaleCardView layout_quick;
    @BindView(R.id.rv_quick_dir)
    RecyclerView rv_quick_dir;

    /**
     * Quick-directory store, looked up by name from the Factory when the activity is constructed.
     * Its list backs the adapter, and its size caps the add buttons at six entries.
     */
    private QuickDirManage quickDirManage = (QuickDirManage) Factory.getInstance().getModel("QuickDirManage");

    /**
     * Created only on Android 11 and later when all-files access is not yet granted, so otherwise
     * it stays null.
     */
    private TipsDialog permissionDialogUtil;
    private QuickDirAdapter quickDirAdapter;

    /**
     * File index state; the picture and music buttons will not open their screens until isInitSuc
     * reports true.
     */
    private InitFileListRecord initFileListRecord = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");
    /**
     * Set only when the day-based update check runs in this session, which is why onDestroy tests
     * it for null.
     */
    private UpdateInfoPresenter updateInfoPresenter;
    private UpdateDialog updateDialogManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        //今天是本月的第几天
        int dayNum = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        //初始化外部储存管理权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Environment.isExternalStorageManager exists only from API 30, hence the SDK_INT
            // guard; when access is already granted, no dialog is built.
            if (!Environment.isExternalStorageManager()) {
                permissionDialogUtil = new TipsDialog(this,
                        R.layout.view_permission,
                        R.string.permission_storage_title,
                        R.string.permission_storage_tips,
                        R.string.permission_storage_button);
                // The button opens the system permission screen and closes the dialog in the same
                // tap.
                permissionDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调起Android11以上外部存储权限申请
                        FileUtil.getExternalStoragePermissions(context);
                        permissionDialogUtil.closeDialog();
                    }
                });
                permissionDialogUtil.showDialog();
            }
        }

        //检查应用更新
        if (MMKVUtil.getUpdateDate() != dayNum) {
            // Only day-of-month is stored. If the stored day is 14 and today is the 15th, the
            // check runs and 15 is saved; a second launch on the 15th skips it.
            LogUtil.i("update", "正在检查更新");
            initUpdateInfo();
            // The day is saved right after the request starts, not on its success, so a failed
            // check is not retried until the day number changes.
            MMKVUtil.setUpdateDate(dayNum);
        }

        initQuickDir();
    }


    /**
     * 初始化快捷方式
     */
    private void initQuickDir() {
        // An empty store shows the no-directory card with its own add button; otherwise the list
        // card is shown.
        if (quickDirManage.listSize() == 0) {
            layout_quick_no_dir.setVisibility(View.VISIBLE);
            layout_quick.setVisibility(View.GONE);
        } else {
            layout_quick_no_dir.setVisibility(View.GONE);
            layout_quick.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every call, so each refresh after an add or a dialog success
        // rebinds the RecyclerView to the current getQuickDirList.
        quickDirAdapter = new QuickDirAdapter(MainActivity.this, quickDirManage.getQuickDirList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
        rv_quick_dir.setLayoutManager(layoutManager);
        rv_quick_dir.setAdapter(quickDirAdapter);
        rv_quick_dir.setFocusable(false);
        quickDirAdapter.notifyDataSetChanged();
        quickDirAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("nexttransfer://file/file").buildUpon().appendQueryParameter("path", quickDirManage.getQuickDirList().get(position).getDirPath()).build());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        quickDirAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The dialog gets only the callback, not the position or directory. On success the
                // quick card is rebuilt; both failure paths leave it as it is.
                QuickCardDialog quickCardDialog = new QuickCardDialog(new TaskCallback() {
                    @Override
                    public void onSuccess() {
                        initQuickDir();
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
                quickCardDialog.showDialog();
            }
        });
    }

    /**
     * 初始化并检查更新
     */
    private void initUpdateInfo() {
        // The response passes through ApiUtil.setCode twice, and the version is compared only in
        // the inner success callback. A remote versionCode above AppUtil.versionCode opens
        // UpdateDialog with the version name and URL: remote 12 against installed 11 shows it,
        // while 11 against 11 does not.
        updateInfoPresenter = new UpdateInfoPresenter(new DataCall<Result<UpdateInfo>>() {
            @Override
            public void success(Result<UpdateInfo> data) {
                ApiUtil.getInstance().setCode(data, MainActivity.this.context, new IApiCallback() {
                    @Override
                    public void onScuess() {
                        ApiUtil.getInstance().setCode(data, MainActivity.this.context, new IApiCallback() {
                            @Override
                            public void onScuess() {
                                UpdateInfo updateInfo = data.getData();
                                if (updateInfo.getVersionCode() > AppUtil.versionCode()) {
                                    updateDialogManager = new UpdateDialog(updateInfo.getVersionName(), updateInfo.getUrl());
                                    updateDialogManager.showDialog();
                                }
                            }
                        });
                    }
                });
            }

            // Errors are ignored; initData has already saved the day stamp, so no retry happens
            // today.
            @Override
            public void fail(Exception exception) {

            }
        });
        updateInfoPresenter.reqeust("NextTransferPhone");
    }

    /**
     * One handler serves every bound button, and the view id picks the branch.
     */
    @OnClick({R.id.btn_send, R.id.btn_receive,
            R.id.btn_file, R.id.btn_download, R.id.btn_picture, R.id.btn_music,
            R.id.btn_more,
            R.id.btn_about, R.id.btn_add_dir, R.id.btn_add_dir_no_dir})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_about:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
            case R.id.btn_add_dir:
            case R.id.btn_add_dir_no_dir:
                // Caps quick directories at six: with six stored, the toast appears and the folder
                // picker is not opened.
                if (quickDirManage.listSize() >= 6) {
                    ToastUtil.show("快捷方式已达上限");
                    return;
                }
                Intent intent = new Intent(context, SelectDirActivity.class);
                intent.putExtra("title", "选择目标文件夹");
                intent.putExtra("buttonDes", "添加此文件夹到快捷访问卡片");
                // Result here is the launcher field declared below; as a variable it takes
                // precedence over the imported Result type in expressions. Its callback receives
                // the chosen folder.
                Result.launch(intent);
                break;
            case R.id.btn_send:
                //进入扫描界面
                if (WiFiUtil.isWifiConnected(MainActivity.this)) {
                    // Sending needs an active Wi-Fi connection; without one, the user goes to
                    // network setup first.
                    intent = new Intent(MainActivity.this, ScanActivity.class);
                    intent.putExtra("scanmode", SENDFILE);
                    startActivity(intent);
                } else {
                    //先配置网络界面
                    startActivity(new Intent(MainActivity.this, ConnectNetworkActivity.class));
                }
                break;
            case R.id.btn_receive:
                //显示二维码界面

                if (WiFiUtil.isWifiConnected(MainActivity.this) && !WiFiUtil.getWifiApState(MainActivity.this)) {
                    // Receiving needs Wi-Fi connected and WiFiUtil.getWifiApState false; if either
                    // check fails, network setup opens instead.
                    startActivity(new Intent(MainActivity.this, ReceiveActivity.class));
                } else {
                    //先配置网络界面
                    startActivity(new Intent(MainActivity.this, ConnectNetworkActivity.class));
                }
                break;

            case R.id.btn_file:
                //进入文件管理界面
                intent = new Intent(MainActivity.this, FileActivity.class);
                // MODE_NORMAL with isScan false opens the plain file browser.
                intent.putExtra("Mode", FileActivity.MODE_NORMAL);
                intent.putExtra("isScan", false);
                startActivity(intent);
                break;
            case R.id.btn_download:
                //下载路径未创建则自动创建
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Download");
                // Creates external-storage /Download if it is missing, so MODE_DOWNLOAD opens onto
                // an existing folder.
                if (!file.exists()) {
                    FileUtil.createDir(file.getPath());
                }
                intent = new Intent(MainActivity.this, FileActivity.class);
                intent.putExtra("Mode", FileActivity.MODE_DOWNLOAD);
                intent.putExtra("isScan", false);
                startActivity(intent);
                break;
            case R.id.btn_picture:
                // Until the file index reports success, the tap only shows a toast, and break
                // skips the launch.
                if (!initFileListRecord.isInitSuc()) {
                    ToastUtil.show("初始化中...");
                    break;
                }
                //进入图片界面
                intent = new Intent(MainActivity.this, MediaFileActivity.class);
                intent.putExtra("Mode", MediaFileActivity.MODE_PICTURE);
                startActivity(intent);
                break;
            case R.id.btn_music:
                if (!initFileListRecord.isInitSuc()) {
                    ToastUtil.show("初始化中...");
                    break;
                }
                //进入音乐界面
                intent = new Intent(MainActivity.this, MediaFileActivity.class);
                intent.putExtra("Mode", MediaFileActivity.MODE_MUSIC);
                startActivity(intent);
                break;
            case R.id.btn_more:
                //进入更多路径界面
                startActivity(new Intent(MainActivity.this, MorePathActivity.class));
                break;
        }
    }


    /**
     * Long-pressing the title opens the configured storage location through the same deep link as
     * quick-directory items. Returning true consumes the press, so no click follows.
     */
    @OnLongClick({R.id.tv_title})
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.tv_title) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("nexttransfer://file/file").buildUpon().appendQueryParameter("path", MMKVUtil.getStorageLocation()).build());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return true;
    }


    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is STARTED; onClick launches it later.
     */
    ActivityResultLauncher<Intent> Result = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    ((ActivityManage) Factory.getInstance().getTool("ActivityManage")).setNowActivity(MainActivity.this.context);
                    // The current-activity record is pointed back at this activity first. The
                    // returned data is read only on RESULT_OK.
                    Intent data = result.getData();
                    // 返回来的结果
                    if (result.getResultCode() == RESULT_OK) {
                        String path = data.getStringExtra("path");
                        // When addDir returns false, the duplicate toast is shown and the rebuild
                        // is skipped, so the list stays unchanged.
                        if (!quickDirManage.addDir(path)) {
                            ToastUtil.show("请勿重复添加！");
                            return;
                        }
                        initQuickDir();
                    }
                }
            });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if this session ran the update check, hence the null test
        // before unBind.
        if (updateInfoPresenter != null)
            updateInfoPresenter.unBind();
    }
}
