/*
 * Shows a rounded dialog with a title, a text field and a confirm card, using the dialog_input
 * layout. initData rounds the background, and the back button closes the dialog. tv_title,
 * edit_input and btn_determine are public, unlike the other views, so code outside the class can
 * reach them.
 */
package com.next.transfer.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleButton;
import com.next.transfer.widget.ScaleCardView;

public class InputDialogManager extends BaseDialogManager {

    public InputDialogManager() {
        initDialog(true, R.layout.dialog_input, false, true);
    }

    @BindView(R.id.btn_back)
    ScaleButton btn_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.edit_input)
    public EditText edit_input;
    @BindView(R.id.btn_determine)
    public ScaleCardView btn_determine;

    @Override
    protected void initData() {
        // The layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        UIManager.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        // Only the back button is routed here. The confirm card gets no click handler in this
        // class.
        switch (v.getId()) {
            case R.id.btn_back:
                closeDialog();
                break;
        }
    }
}
