/*
 * Offers an app update. initData shows the version, "later" only closes the dialog, and "now"
 * starts a download of download_link through DownloadManage and then closes. downloadId remembers
 * the last task this instance started, so a repeat click can clear that task before starting
 * another.
 */
package com.next.transfer.business.controller.dialog.update;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.tool.download.DownloadManage;
import com.next.transfer.frame.tool.toast.ToastUtil;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class UpdateDialog extends BaseDialog {
    private String versionName, download_link;
    private DownloadManage downloadManageUtil;
    /**
     * Zero means this dialog has not started a download yet.
     */
    private long downloadId = 0;

    public UpdateDialog(String versionName, String download_link) {
        this.versionName = versionName;
        this.download_link = download_link;
        initDialog(true, R.layout.dialog_update, false, true);
    }

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.btn_later)
    ScaleCardView btn_later;
    @BindView(R.id.btn_now)
    ScaleCardView btn_now;
    @BindView(R.id.layout)
    LinearLayout layout;

    @OnClick({R.id.btn_later, R.id.btn_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_later:
                closeDialog();
                break;

            case R.id.btn_now:
                ToastUtil.show("正在下载新版本...");
                // A new DownloadManage is built on every click; only downloadId carries over
                // between clicks.
                downloadManageUtil = new DownloadManage(activity);
                if (downloadId != 0)
                    downloadManageUtil.clearCurrentTask(downloadId);
                // The saved file name comes from the version: versionName "2.1" gives
                // "NextTransfer 2.1.apk".
                downloadId = downloadManageUtil.download(download_link, "NextTransfer " + versionName + ".apk", "Next快传");
                closeDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        // As in the tips dialog, the background must be a GradientDrawable for this cast to
        // succeed.
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
        tv_version.setText("版本" + versionName);
    }
}
