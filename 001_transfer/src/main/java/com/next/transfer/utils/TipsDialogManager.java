/*
 * Builds a tips dialog that shows a title, a tip text and a setting label above an extra layout
 * the caller passes by resource id. Both constructors store the three texts and inflate that
 * layout before calling initDialog with dialog_tips. initData then writes the texts into the bound
 * views and places the inflated view inside layout_tips. The String constructor shows the dialog
 * at once, but the resource-id constructor only builds it, so its caller must call showDialog.
 */
package com.next.transfer.utils;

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
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleCardView;

/**
 * Tips对话框
 */
public class TipsDialogManager extends BaseDialogManager {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    /**
     * No click handler is bound to this button here; it is public so the caller can attach one.
     */
    @BindView(R.id.btn_setting)
    public ScaleCardView btn_setting;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout_tips)
    RelativeLayout layout_tips;
    private String title;
    private String tips;
    private String setting;
    private View view;

    public TipsDialogManager(Activity activity, int myView,String title,String tips,String setting){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = title;
        this.tips = tips;
        this.setting = setting;
        // Inflated with no parent, so layout_ attributes on the root of myView are ignored;
        // layout_tips supplies the parameters when the view is added.
        view = inflater.inflate(myView, null);
        initDialog(true,R.layout.dialog_tips,false,true);
        showDialog();
    }

    public TipsDialogManager(Activity activity, int myView, int title, int tips, int setting){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.title = activity.getString(title);
        this.tips = activity.getString(tips);
        this.setting = activity.getString(setting);
        view = inflater.inflate(myView, null);
        initDialog(true,R.layout.dialog_tips,false,true);
    }

    @Override
    protected void initData(){
        // The cast requires the layout background to be a GradientDrawable; true rounds only the
        // top corners.
        UIManager.setRoundShape(activity, (GradientDrawable) layout.getBackground(),true);

        tv_title.setText(title);
        tv_tips.setText(tips);
        tv_setting.setText(setting);

        layout_tips.addView(view);
    }
}
