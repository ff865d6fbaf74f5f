/*
 * Shows a titled dialog with one checkbox row and a back button that closes it. The checked state
 * given to the constructor is kept in isChecked, and initData puts it on the box, together with a
 * fixed title and back label. Afterwards, setCheckBoxStatus updates both the field and the box,
 * while setTitle and setCheckBoxText write straight to the bound views.
 */
package com.next.transfer.business.controller.dialog.menucheckbox;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import skin.support.widget.SkinCompatCheckBox;

public class MenuCheckBoxDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_back)
    ScaleButton btn_back;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.tv_checkbox)
    TextView tv_checkbox;

    @BindView(R.id.btn_checkbox)
    SkinCompatCheckBox btn_checkbox;

    /**
     * Public, unlike the other bound views, so code outside this package can reach the checkbox
     * row.
     */
    @BindView(R.id.layout_checkbox)
    public RelativeLayout layout_checkbox;


    /**
     * Keeps the state until initData can put it on the bound box.
     */
    private boolean isChecked = false;

    public MenuCheckBoxDialog(boolean isChecked) {
        this.isChecked = isChecked;
        initDialog(true, R.layout.dialog_menu_checkbox, false, true);
    }

    @Override
    protected void initData() {
        // Taps on the box itself do not toggle it, so its state follows isChecked as set by the
        // constructor or setCheckBoxStatus.
        btn_checkbox.setClickable(false);

        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
        // A title set with setTitle before initData runs would be overwritten by this fixed one.
        tv_title.setText(activity.getString(R.string.file_menu_title_0));
        btn_back.setText(activity.getString(R.string.file_menu_back_0));

        btn_checkbox.setChecked(isChecked);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                closeDialog();
                break;
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setCheckBoxText(String text) {
        tv_checkbox.setText(text);
    }

    public void setCheckBoxStatus(boolean isChecked) {
        // The field is updated too, so the value stays in step with the box.
        this.isChecked = isChecked;
        btn_checkbox.setChecked(isChecked);
    }
}
