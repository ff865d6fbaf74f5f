/*
 * Generic text-input dialog built from dialog_input: the caller sets the public title, reads the
 * public edit field and attaches its own handler to the public confirm button. The dialog itself
 * only rounds the layout's background and closes on back.
 */
package com.next.transfer.business.controller.dialog.input;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.view.scaleview.ScaleButton;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

//  宣告與說明  View
public class InputDialog extends BaseDialog {

    @BindView(R.id.btn_back) ScaleButton btn_back;
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.edit_input) public EditText edit_input;
    @BindView(R.id.btn_determine) public ScaleCardView btn_determine;

    public InputDialog() {

        super.initDialog(true, R.layout.dialog_input, false, true);
    }

    @Override
    protected void initData() {

        //  設置圓角背景
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {

        switch (view.getId()) {

            //  返回
            case R.id.btn_back: {

                // Back only closes the dialog and leaves any typed text unread.
                closeDialog();
            } break;
        }
    }
}
