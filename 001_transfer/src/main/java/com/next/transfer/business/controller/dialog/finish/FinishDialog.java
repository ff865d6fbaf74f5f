/*
 * Shows the end-of-transfer dialog: the constructor records whether this was a send or a receive
 * and whether it failed, and initData turns those two flags into the title, icon, button text and
 * visible rows. onClick then routes back to the main, file or receive screen, or just finishes the
 * current activity. After back or more, it may delete sent source files, using a JSON path list
 * and a checkbox preference that are both kept in MMKV. The flags are read only in initData, so
 * onClick tells send from receive by the title text that initData set.
 */
package com.next.transfer.business.controller.dialog.finish;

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
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.receive.ReceiveActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import java.util.List;

import skin.support.widget.SkinCompatCheckBox;

public class FinishDialog extends BaseDialog {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.btn_look_up_file) ScaleButton btn_look_up_file;
    @BindView(R.id.btn_more) ScaleButton btn_more;
    @BindView(R.id.image_title) ImageView image_title;
    @BindView(R.id.layout_send_error_tips) LinearLayout layout_send_error_tips;
    @BindView(R.id.layout_send_delete_file) LinearLayout layout_send_delete_file;
    @BindView(R.id.btn_select_delete_file) SkinCompatCheckBox btn_select_delete_file;

    /**
     * Chooses send-side wording when true and receive-side wording when false.
     */
    private boolean isSend;
    /**
     * Chooses failure wording and the error icon when true.
     */
    private boolean isError;

    public FinishDialog(boolean isSend, boolean isError) {

        this.isSend = isSend;
        this.isError = isError;

        super.initDialog(false, R.layout.dialog_finish, true, true);
    }

    @Override
    protected void initData() {

        if(isSend == true) {

            if(isError == true) {

                tv_title.setText(activity.getString(R.string.send_error));

                image_title.setImageResource(R.drawable.ic_error);

                btn_more.setText(activity.getString(R.string.finish_send_retry));

                btn_more.setBackgroundResource(R.drawable.btn_send_retry);

                layout_send_error_tips.setVisibility(View.VISIBLE);
            }
            else {

                // The box starts from the saved preference and is not clickable itself, so taps
                // reach the surrounding row, whose handler flips it and saves the new value.
                btn_select_delete_file.setChecked(MMKVUtil.getDeleteSourceFileBoolean());

                btn_select_delete_file.setClickable(false);

                tv_title.setText(activity.getString(R.string.finish_send));

                btn_more.setText(activity.getString(R.string.finish_send_more));

                btn_more.setBackgroundResource(R.drawable.btn_send_more);

                // The delete row appears only if at least one recorded path lies under external
                // storage, matching the paths deleteSendFile would act on.
                if(isDeleteButtonVisibility() == true) {

                    layout_send_delete_file.setVisibility(View.VISIBLE);
                }
                else {

                    layout_send_delete_file.setVisibility(View.GONE);
                }
            }

            // Sent files are not in local storage, so the file browser button is hidden for every
            // send result.
            btn_look_up_file.setVisibility(View.GONE);
        }
        else {

            if(isError == true) {

                tv_title.setText(activity.getString(R.string.receive_error));

                image_title.setImageResource(R.drawable.ic_error);

                btn_more.setText(activity.getString(R.string.finish_receive_keep));

                btn_more.setBackgroundResource(R.drawable.btn_receive_keep);

                // A failed receive offers no file browsing.
                btn_look_up_file.setVisibility(View.GONE);
            }
            else {

                tv_title.setText(activity.getString(R.string.finish_receive));

                btn_more.setText(activity.getString(R.string.finish_receive_more));

                btn_more.setBackgroundResource(R.drawable.btn_receive_more);

                btn_look_up_file.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes only when the delete row is showing and its box is checked. Each path from the
     * stored list is removed only if it contains the external storage path; for example, with
     * /storage/emulated/0 as that path, /storage/emulated/0/DCIM/a.jpg is deleted and /data/x.txt
     * is kept.
     */
    private void deleteSendFile() {

        if( layout_send_delete_file.getVisibility() == View.VISIBLE) {

            if(btn_select_delete_file.isChecked() == true) {

                List<String> list = new Gson().fromJson(MMKVUtil.getDeleteSourceFileList(),
                        new TypeToken<List<String>>(){}.getType());

                for(String path : list) {

                    if(path.indexOf(Environment.getExternalStorageDirectory().getPath()) != -1) {

                        FileUtil.delete(path);
                    }
                }
            }
        }
    }

    /**
     * Parses the stored JSON list and returns true on the first path containing the external
     * storage path, or false if none does or the list is empty.
     */
    private boolean isDeleteButtonVisibility() {

        List<String> list = new Gson().fromJson(MMKVUtil.getDeleteSourceFileList(),
                new TypeToken<List<String>>(){}.getType());

        for(String path : list) {

            if(path.indexOf(Environment.getExternalStorageDirectory().getPath()) != -1) {

                return true;
            }
        }

        return false;
    }

    /**
     * The screen checks compare against the activity's toString text, so they assume that text
     * contains the class name.
     */
    @OnClick({R.id.btn_back, R.id.btn_look_up_file, R.id.btn_more, R.id.layout_send_delete_file})
    public void onClick(View view) {

        switch (view.getId()) {

            //  返回
            case R.id.btn_back: {

                closeDialog();

                // If the dialog is already over MainActivity, only the dialog closes; otherwise
                // MainActivity is brought up with CLEAR_TOP and the current screen finishes.
                if (activity.toString().indexOf("MainActivity") == -1) {

                    Intent intent = new Intent(activity, MainActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);

                    activity.finish();
                }

                // Runs after navigation is started, while the bound views are still readable.
                deleteSendFile();

            } break;

            //  查看文件
            case R.id.btn_look_up_file: {

                closeDialog();

                if (activity.toString().indexOf("FileActivity") == -1) {

                    // Opens the file screen by deep link, passing the stored storage location as
                    // the path query parameter.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nexttransfer://file/file").buildUpon().appendQueryParameter("path", MMKVUtil.getStorageLocation()).build());

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.startActivity(intent);

                    activity.finish();
                }

            } break;

            //  更多
            case R.id.btn_more: {

                closeDialog();

                // Matching either receive title means this is a receive result, so the more button
                // leads back to ReceiveActivity. Send results take the else branch and just finish
                // the current activity.
                if (tv_title.getText().toString().equals(activity.getString(R.string.finish_receive)) == true ||
                    tv_title.getText().toString().equals(activity.getString(R.string.receive_error)) == true) {

                    if(activity.toString().indexOf("ReceiveActivity") == -1) {

                        Intent intent = new Intent(activity, ReceiveActivity.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        activity.startActivity(intent);

                        activity.finish();
                    }
                }
                else {

                    activity.finish();
                }

                deleteSendFile();

            } break;

            //  选择刪除發送文件
            case R.id.layout_send_delete_file: {

                // Flips the box and saves the new state at once, so later dialogs start from the
                // same choice.
                btn_select_delete_file.setChecked(!btn_select_delete_file.isChecked());

                MMKVUtil.setDeleteSourceFileBoolean(btn_select_delete_file.isChecked());

            } break;
        }
    }
}
