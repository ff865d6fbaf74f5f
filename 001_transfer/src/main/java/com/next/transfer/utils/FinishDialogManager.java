/*
 * Shows the result dialog after a transfer in one of four forms: send or receive, each as success
 * or error. Both flags are stored before initDialog is called, and initData reads them to set the
 * title, icon, main button and visible panels. Each button closes the dialog and moves to another
 * screen. The back and main buttons then call deleteSendFile, which deletes source files only when
 * the delete panel is visible and its box is checked. The box state and the path list live in
 * MMKV, so they carry over between dialogs and other screens.
 */
package com.next.transfer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.next.transfer.R;
import com.next.transfer.activity.MainActivity;
import com.next.transfer.activity.ReceiveActivity;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleButton;

import java.util.List;

import skin.support.widget.SkinCompatCheckBox;

public class FinishDialogManager extends BaseDialogManager {

    private boolean isSend;
    private boolean isError;

    public FinishDialogManager(boolean isSend, boolean isError) {
        this.isSend = isSend;
        this.isError = isError;
        initDialog(false, R.layout.dialog_finish, true, true);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_look_up_file)
    ScaleButton btn_look_up_file;
    @BindView(R.id.btn_more)
    ScaleButton btn_more;

    @BindView(R.id.image_title)
    ImageView image_title;
    @BindView(R.id.layout_send_error_tips)
    LinearLayout layout_send_error_tips;

    @BindView(R.id.layout_send_delete_file)
    LinearLayout layout_send_delete_file;
    @BindView(R.id.btn_select_delete_file)
    SkinCompatCheckBox btn_select_delete_file;

    @Override
    protected void initData() {
        //动态更改界面
        if (isSend) {
            if (isError) {
                tv_title.setText(activity.getString(R.string.send_error));
                image_title.setImageResource(R.drawable.ic_error);
                btn_more.setText(activity.getString(R.string.finish_send_retry));
                btn_more.setBackgroundResource(R.drawable.btn_send_retry);
                layout_send_error_tips.setVisibility(View.VISIBLE);
            } else {
                // The box shows the saved choice but ignores direct taps. Taps land on
                // layout_send_delete_file, whose click handler flips the box and saves the new
                // value.
                btn_select_delete_file.setChecked(MMKVUtil.getDeleteSourceFileBoolean());
                btn_select_delete_file.setClickable(false);
                tv_title.setText(activity.getString(R.string.finish_send));
                btn_more.setText(activity.getString(R.string.finish_send_more));
                btn_more.setBackgroundResource(R.drawable.btn_send_more);
                // The delete option is offered only if at least one listed source file lies under
                // external storage.
                if (isDeleteButtonVisibility()) {
                    layout_send_delete_file.setVisibility(View.VISIBLE);
                } else {
                    layout_send_delete_file.setVisibility(View.GONE);
                }
            }
            // Viewing received files applies only to receiving, so this button is hidden in both
            // send forms.
            btn_look_up_file.setVisibility(View.GONE);

        } else {
            if (isError) {
                tv_title.setText(activity.getString(R.string.receive_error));
                image_title.setImageResource(R.drawable.ic_error);
                btn_more.setText(activity.getString(R.string.finish_receive_keep));
                btn_more.setBackgroundResource(R.drawable.btn_receive_keep);
                btn_look_up_file.setVisibility(View.GONE);

            } else {
                tv_title.setText(activity.getString(R.string.finish_receive));
                btn_more.setText(activity.getString(R.string.finish_receive_more));
                btn_more.setBackgroundResource(R.drawable.btn_receive_more);
                btn_look_up_file.setVisibility(View.VISIBLE);
            }
        }
    }

    private void deleteSendFile() {
        if (layout_send_delete_file.getVisibility() == View.VISIBLE) {
            if (btn_select_delete_file.isChecked()) {
                // The saved list is a JSON array of path strings, parsed fresh on each call.
                List<String> pathList = new Gson().fromJson(MMKVUtil.getDeleteSourceFileList(), new TypeToken<List<String>>() {
                }.getType());
                for (String path : pathList) {
                    //判断是否为内部存储文件，若不是则不进行删除
                    if (path.indexOf(Environment.getExternalStorageDirectory().getPath()) != -1) {
                        FileUtil.delete(path);
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first listed path containing the external storage root, and false for an
     * empty list or when no path matches.
     */
    private boolean isDeleteButtonVisibility() {
        List<String> pathList = new Gson().fromJson(MMKVUtil.getDeleteSourceFileList(), new TypeToken<List<String>>() {
        }.getType());
        for (String path : pathList) {
            //判断是否为内部存储文件，若是则显示删除按钮
            if (path.indexOf(Environment.getExternalStorageDirectory().getPath()) != -1) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.btn_look_up_file, R.id.layout_send_delete_file})
    public void onClick(View view) {
        // The current screen is identified by searching activity.toString(), which by default
        // starts with the class name. Navigation is skipped when the dialog already sits on the
        // target screen.
        switch (view.getId()) {
            case R.id.btn_back:
                closeDialog();
                if (activity.toString().indexOf("MainActivity") == -1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP reuses an existing MainActivity in the task and drops the screens
                    // above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
                // Deletion runs after the dialog closes and navigation starts, and it still reads
                // the checkbox state.
                deleteSendFile();
                break;
            case R.id.btn_look_up_file:
                closeDialog();
                if (activity.toString().indexOf("FileActivity") == -1) {
                    // The file screen opens through a custom-scheme link, with the saved storage
                    // location as its path query parameter.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nexttransfer://file/file?path=" + MMKVUtil.getStorageLocation()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case R.id.btn_more:
                closeDialog();
                // The mode is read back from the title text rather than from isSend. A receive
                // success or receive error title leads to ReceiveActivity, while both send forms
                // simply finish the current screen. For example, isSend false and isError true
                // sets the title to receive_error, so this branch opens ReceiveActivity.
                if (tv_title.getText().toString().equals(activity.getString(R.string.finish_receive)) || tv_title.getText().toString().equals(activity.getString(R.string.receive_error))) {
                    //返回首页时直接切换至接收模式
                    if (activity.toString().indexOf("ReceiveActivity") == -1) {
                        Intent intent = new Intent(activity, ReceiveActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                deleteSendFile();
                break;
            case R.id.layout_send_delete_file:
                btn_select_delete_file.setChecked(!btn_select_delete_file.isChecked());
                // Saving the toggled value means the next finish dialog starts with the same
                // choice.
                MMKVUtil.setDeleteSourceFileBoolean(btn_select_delete_file.isChecked());
                break;
        }
    }
}
