/*
 * Shows transfer progress in a dialog whose icon, title and stop button depend on a mode chosen at
 * construction. initData reads the mode once to set up the views. Callers then push updates
 * through setProgress and setSpeed while the dialog is open.
 */
package com.next.transfer.business.controller.dialog.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import skin.support.content.res.SkinCompatResources;

/**
 * 文件进度弹窗 dialog
 */

public class ProgressDialog extends BaseDialog {

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.tv_send_speed)
    TextView tv_speed;

    @BindView(R.id.btn_send_stop)
    public ScaleCardView btn_send_stop;

    @BindView(R.id.tv_title)
    public TextView tv_title;


    /**
     * 0 means download and 1 means send, per the switch in initData; any other value leaves the
     * icon, title and stop button as the layout defines them.
     */
    private int mode;

    public ProgressDialog(int mode) {
        // Assigned before initDialog so the mode is already set if that call leads to initData.
        this.mode = mode;
        initDialog(false, R.layout.dialog_progress, true, false);
    }

    /**
     * Needs the views bound; before that, progressBar is null and this throws.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setSpeed(String speed) {
        tv_speed.setText(speed);
    }

    @Override
    protected void initData() {
        switch (mode) {
            // download
            case 0:
                imageView.setImageDrawable(SkinCompatResources.getDrawable(activity, R.drawable.ic_downloadfile));
                btn_send_stop.setVisibility(View.GONE);
                tv_title.setText(activity.getString(R.string.progress_title_download));
                break;
            // send
            case 1:
                imageView.setImageDrawable(SkinCompatResources.getDrawable(activity, R.drawable.ic_sendfile));
                btn_send_stop.setVisibility(View.VISIBLE);
                tv_title.setText(activity.getString(R.string.progress_title_send));
                break;
        }
    }
}
