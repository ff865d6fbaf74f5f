/*
 * Shows a full-screen paste menu that drops from the top of the window, with a rounded card and a
 * backdrop view that dismisses it when tapped. The constructor sets the layout, setWindow shapes
 * the window, and initData rounds the card's background, which needs the views bound. The close
 * and paste buttons and the title are public so callers can wire or change them.
 */
package com.next.transfer.business.controller.dialog.pastemenu;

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
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.view.scaleview.ScaleButton;

public class PasteMenuDialog extends BaseDialog {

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

    public PasteMenuDialog() {
        initDialog(false, R.layout.dialog_menu_paste, false, true);
    }

    @Override
    protected void initData() {
        // The layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), false);
    }

    @Override
    protected void setWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.TopDialog_Animation);
        UIManage.setWindowStatusBarColor(window);
    }

    @OnClick(R.id.view)
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the backdrop closes the dialog here; the two buttons get no handler in this
            // class.
            case R.id.view:
                closeDialog();
                break;
        }
    }
}
