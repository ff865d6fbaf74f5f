/*
 * Acts as the home screen. On start it asks for all-files storage access where the platform has
 * it, and runs an update check whenever the stored day of month differs from today's. Each home
 * button then routes to the screen for sending, receiving, browsing, downloads, picture or music
 * lists, more paths or about. Update checking goes through UpdateInfoPresenter, whose callback
 * compares the server's version code with the installed one and shows a dialog only for a newer
 * build. The presenter exists only when a check ran, so onDestroy unbinds it conditionally.
 */
package com.next.transfer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.bean.UpdateInfoBean;
import com.next.transfer.network.DataCall;
import com.next.transfer.network.IApiCallback;
import com.next.transfer.network.Result;
import com.next.transfer.presenter.UpdateInfoPresenter;
import com.next.transfer.utils.ApiUtil;
import com.next.transfer.utils.AppUtil;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.utils.LogUtil;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.TipsDialogManager;
import com.next.transfer.utils.UpdateDialogManager;
import com.next.transfer.utils.WiFiUtil;

import java.io.File;
import java.util.Calendar;

public class MainActivity extends BaseActivity {

    private TipsDialogManager permissionDialogUtil;
    private UpdateInfoPresenter updateInfoPresenter;
    private UpdateDialogManager updateDialogManager;

    /**
     * Values for the "scanmode" extra given to ScanActivity; the send button passes SENDFILE (1).
     */
    public static final int DOWNLOADFILE = 0;
    public static final int SENDFILE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Only the day of month (1 to 31) is kept. A check runs when, for example, the stored
        // value is 14 and today is 15, but not on the 14th of a later month.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Environment.isExternalStorageManager exists only from API 30 (Build.VERSION_CODES.R), so
        // older devices never see this dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                permissionDialogUtil = new TipsDialogManager(this,R.layout.view_permission,R.string.permission_storage_title,R.string.permission_storage_tips,R.string.permission_storage_button);
                permissionDialogUtil.btn_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the permission through FileUtil and closes the dialog at once;
                        // initData does not recheck whether access was granted.
                        FileUtil.getExternalStoragePermissions(context);
                        permissionDialogUtil.closeDialog();
                    }
                });
                permissionDialogUtil.showDialog();
            }
        }
        // Check for updates only when the stored day differs from today
        if (MMKVUtil.getUpdateDate() != today){
            LogUtil.i("update","正在检查更新");
            initUpdateInfo();
            // The date is stored as soon as the request is sent, before any response, so a failed
            // request is not retried until the day number changes.
            MMKVUtil.setUpdateDate(today);
        }
    }

    private void initUpdateInfo(){
        updateInfoPresenter = new UpdateInfoPresenter(new DataCall<Result<UpdateInfoBean>>() {
            @Override
            public void success(Result<UpdateInfoBean> data) {
                ApiUtil.getInstance().setCode(data, context, new IApiCallback() {
                    @Override
                    public void onScuess() {
                        ApiUtil.getInstance().setCode(data, context, new IApiCallback() {
                            @Override
                            public void onScuess() {
                                UpdateInfoBean info = data.getData();
                                // The dialog appears only when the server's versionCode is
                                // strictly greater than the installed one; an equal code shows
                                // nothing.
                                if (info.getVersionCode() > AppUtil.versionCode()){
                                    updateDialogManager = new UpdateDialogManager(info.getVersionName(),info.getUrl());
                                    updateDialogManager.showDialog();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void fail(Exception e) {

            }
        });
        updateInfoPresenter.reqeust("NextTransferPhone");
    }

    @OnClick({R.id.btn_send,R.id.btn_about,
            R.id.btn_file,
            R.id.btn_picture,R.id.btn_music,
            R.id.btn_receive,R.id.btn_download,
            R.id.btn_more})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.btn_send:
                // Sending needs a connected Wi-Fi network; otherwise the user is taken to
                // ConnectNetworkActivity.
                if (WiFiUtil.isWifiConnected(this)) {
                    i = new Intent(this, ScanActivity.class);
                    i.putExtra("scanmode", SENDFILE);
                    startActivity(i);
                } else {
                    startActivity(new Intent(this, ConnectNetworkActivity.class));
                }
                break;
            case R.id.btn_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_file:
                i = new Intent(this, FileActivity.class);
                i.putExtra("Mode",FileActivity.MODE_NORMAL);
                i.putExtra("isScan",false);
                startActivity(i);
                break;
            case R.id.btn_picture:
                i = new Intent(this, DocumentCassificationActivity.class);
                i.putExtra("Mode",DocumentCassificationActivity.MODE_PICTURE);
                startActivity(i);
                break;
            case R.id.btn_music:
                i = new Intent(this, DocumentCassificationActivity.class);
                i.putExtra("Mode",DocumentCassificationActivity.MODE_MUSIC);
                startActivity(i);
                break;
            case R.id.btn_download:
                // The Download folder under external storage is created first if missing, so
                // FileActivity in MODE_DOWNLOAD opens on an existing directory.
                File downloadfile = new File(Environment.getExternalStorageDirectory().getPath() + "/Download");
                if (!downloadfile.exists()) {
                    FileUtil.createDir(downloadfile.getPath());
                }
                i = new Intent(this, FileActivity.class);
                i.putExtra("Mode",FileActivity.MODE_DOWNLOAD);
                i.putExtra("isScan",false);
                startActivity(i);
                break;
            case R.id.btn_more:
                startActivity(new Intent(this,MorePathActivity.class));
                break;
            case R.id.btn_receive:
                // Receiving needs Wi-Fi connected and WiFiUtil.getWifiApState returning false; if
                // either fails, the user goes to ConnectNetworkActivity.
                if (WiFiUtil.isWifiConnected(this) && !WiFiUtil.getWifiApState(this)) {
                    startActivity(new Intent(this, ReceiveActivity.class));
                } else {
                    startActivity(new Intent(this, ConnectNetworkActivity.class));
                }
                break;
        }
    }

    @OnLongClick(R.id.tv_title)
    public boolean onLongClick(View view){
        Intent i;
        switch (view.getId()){
            case R.id.tv_title:
                i = new Intent(Intent.ACTION_VIEW,Uri.parse("nexttransfer://file/file?path=" + MMKVUtil.getStorageLocation()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
        }
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateInfoPresenter stays null on days when no check ran, hence the guard.
        if (updateInfoPresenter != null){
            updateInfoPresenter.unBind();
        }
    }
}
