/*
 * Offers an app update by showing the new version name and two buttons. "Later" only closes the
 * dialog. "Now" shows a toast, starts a download of download_link through DownloadManager, keeps
 * the returned id and then closes. downloadId carries over between clicks on the same instance, so
 * a second "now" first clears the earlier task; 0 means no task has been started yet.
 */
package com.next.transfer.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleCardView;

/**
 * 更新对话框
 */
public class UpdateDialogManager extends BaseDialogManager{

    @BindView(R.id.btn_later)
    ScaleCardView btn_later;
    @BindView(R.id.btn_now)
    ScaleCardView btn_now;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_version)
    TextView tv_version;

    private String versionName,download_link;
    private DownloadManager downloadManagerUtil;
    private long downloadId = 0;

    public UpdateDialogManager(String versionName,String download_link){
        this.versionName = versionName;
        this.download_link = download_link;
        initDialog(true,R.layout.dialog_update,false,true);
    }
    @Override
    protected void initData(){
        UIManager.setRoundShape(activity, (GradientDrawable) layout.getBackground(),true);
        tv_version.setText("版本" + versionName);
    }

    @OnClick({R.id.btn_later, R.id.btn_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_later:
                closeDialog();
                break;
            case R.id.btn_now:
                ToastUtil.show("正在下载新版本...");
                // A fresh DownloadManager is made for each click; only downloadId links it to the
                // earlier task.
                downloadManagerUtil = new DownloadManager(activity);
                if(downloadId !=0) {
                    downloadManagerUtil.clearCurrentTask(downloadId);
                }
                // The saved file name is built from versionName, e.g. "3.0" gives "NextTransfer
                // 3.0.apk".
                downloadId = downloadManagerUtil.download(download_link, "NextTransfer "+versionName+".apk","Next快传");
                closeDialog();
                break;
        }
    }
}
