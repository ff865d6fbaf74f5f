/*
 * Builds a full-screen dialog, anchored to the top of the window and using the TopDialog_Animation
 * style, whose layout holds a title, close and paste buttons and a rounded panel. The constructor
 * hands the layout to the base class. initData rounds the panel's background, and setWindow sizes
 * and places the window. Clicks on the element with id view close the dialog. The two buttons and
 * the title are public and are not handled in this class.
 */
package com.next.transfer.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleButton;

public class PasteMenuDialogManager extends BaseDialogManager {
    @BindView(R.id.btn_close)
    public ScaleButton btn_close;

    @BindView(R.id.btn_paste)
    public ScaleButton btn_paste;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.view)
    View view;

    public PasteMenuDialogManager() {
        initDialog(false, R.layout.dialog_menu_paste, false, true);
    }

    @Override
    protected void initData() {
        // The cast requires the panel's background in dialog_menu_paste to be a GradientDrawable;
        // any other drawable throws ClassCastException here.
        UIManager.setRoundShape(activity, (GradientDrawable) layout.getBackground(), false);
    }

    @Override
    protected void setWindow(Window window) {
        // The size is changed on the window's own attribute object and then written back with
        // setAttributes so that the new size takes effect.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.TOP);
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.TopDialog_Animation);

        UIManager.setWindowStatusBarColor(window);
    }

    @OnClick({R.id.view})
    public void onClick(View view) {
        // Only one id is registered in the annotation, so the switch has a single case and any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.view:
                closeDialog();
                break;
        }
    }


}
