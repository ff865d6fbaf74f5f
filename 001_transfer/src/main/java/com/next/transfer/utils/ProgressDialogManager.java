/*
 * Shows a file-transfer progress dialog whose icon, title and stop button depend on the mode given
 * to the constructor. The mode is stored before initDialog runs, so any use of it during
 * initialisation sees the caller's value. Callers then push updates through setProgress and
 * setSpeed, which write directly to the bound progress bar and speed label.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.next.transfer.R;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleCardView;

import skin.support.content.res.SkinCompatResources;

public class ProgressDialogManager extends BaseDialogManager {
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.tv_send_speed)
    TextView tv_speed;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.btn_send_stop)
    public ScaleCardView btn_send_stop;

    /**
     * A value of 0 selects the download look and 1 the send look; any other value leaves the
     * layout's defaults untouched.
     */
    private int mode = 0;

    public ProgressDialogManager(int mode) {
        this.mode = mode;
        initDialog(false, R.layout.dialog_progress, true, false);
    }

    /**
     * The value is read against the bar's range set in dialog_progress, and ProgressBar clamps
     * values outside that range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * The text is shown exactly as given; formatting the speed is up to the caller.
     */
    public void setSpeed(String text) {
        tv_speed.setText(text);
    }

    @Override
    protected void initData() {
        if (mode == 0) {
            // SkinCompatResources resolves the drawable through the active skin, so the icon
            // follows the current skin.
            imageView.setImageDrawable(SkinCompatResources.getDrawable(activity, R.drawable.ic_downloadfile));
            btn_send_stop.setVisibility(View.GONE);
            tv_title.setText(activity.getString(R.string.progress_title_download));
        } else if (mode == 1) {
            imageView.setImageDrawable(SkinCompatResources.getDrawable(activity, R.drawable.ic_sendfile));
            btn_send_stop.setVisibility(View.VISIBLE);
            tv_title.setText(activity.getString(R.string.progress_title_send));
        }

    }


}
