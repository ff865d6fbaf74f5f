/*
 * Shows a tip dialog with a title, a message, a settings-button label and an extra caller-supplied
 * view. Both constructors store the three strings, inflate layoutId into a detached view and hand
 * dialog_tips to initDialog. initData then reads those fields to fill the bound TextViews and
 * append the extra view into layout_tips, so the fields must be set before initData runs. The
 * String constructor also shows the dialog at once, while the resource-id constructor leaves
 * showDialog to the caller, who can reach the public btn_setting to attach its click handling.
 */
package com.next.transfer.business.controller.dialog.tips;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class TipsDialog extends BaseDialog {
    private String title, tips, setting;
    private View view;

    public TipsDialog(Activity activity, int layoutId, String title, String tips, String setting) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = title;
        this.tips = tips;
        this.setting = setting;
        // A null parent leaves this view detached until initData adds it to layout_tips.
        this.view = layoutInflater.inflate(layoutId, null);
        initDialog(true, R.layout.dialog_tips, false, true);
        showDialog();
    }

    public TipsDialog(Activity activity, int layoutId, int title, int tips, int setting) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = activity.getString(title);
        this.tips = activity.getString(tips);
        this.setting = activity.getString(setting);
        this.view = layoutInflater.inflate(layoutId, null);
        initDialog(true, R.layout.dialog_tips, false, true);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_setting)
    TextView tv_setting;

    @BindView(R.id.btn_setting)
    public ScaleCardView btn_setting;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.layout_tips)
    RelativeLayout layout_tips;

    @Override
    protected void initData() {
        // The cast needs the layout's background to be a GradientDrawable; any other drawable type
        // throws ClassCastException here.
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
        tv_title.setText(title);
        tv_tips.setText(tips);
        tv_setting.setText(setting);
        layout_tips.addView(view);
    }

}
