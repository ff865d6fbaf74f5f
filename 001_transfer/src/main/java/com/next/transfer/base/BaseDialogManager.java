/*
 * Base for dialogs built from a layout: a subclass calls initDialog, which inflates the layout on
 * the current screen, binds views, runs the initView and initData hooks, then wraps the view in a
 * plain or bottom-sheet Dialog and styles its window, ending with the setWindow hook. showDialog
 * and closeDialog act only when the dialog exists and is in the opposite state, and report whether
 * they did anything.
 */
package com.next.transfer.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.next.transfer.R;
import com.next.transfer.utils.UIManager;

import me.jessyan.autosize.AutoSize;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseDialogManager {

    private Dialog dialog;

    private Window window;


    public Activity activity;

    //isBottomSheet为true时为底部弹窗，否则为普通对话框；full为true时全屏显示；cancelable代表能否取消对话框
    public void initDialog(boolean isBottomSheet, int layout, boolean full, boolean cancelable){
        // Uses whichever screen last set itself as current in BaseApplication.
        activity=BaseApplication.getInstance().activity;
        //设置跟随系统尺寸改变
        AutoSize.autoConvertDensityOfGlobal(activity);
        View view = LayoutInflater.from(activity).inflate(layout, null);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        // Full-screen dialogs use WhiteDialogStyle and others NormalDialogStyle, for both dialog
        // kinds.
        int style=full?R.style.WhiteDialogStyle:R.style.NormalDialogStyle;
        if(isBottomSheet) {
            dialog = new BottomSheetDialog(activity, style);
        }else{
            dialog=new Dialog(activity,style);
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Passing true here would also make a non-cancelable dialog cancelable.
        dialog.setCanceledOnTouchOutside(cancelable);
        window = dialog.getWindow();
        UIManager.setWindowStatusBarColor(window);
        window.setNavigationBarColor(SkinCompatResources.getColor(activity,R.color.mainBackground));
        if(isBottomSheet)window.setWindowAnimations(R.style.BottomDialog_Animation);
        // Full-screen dialogs are stretched to the parent size in both directions and centred.
        if(full){
            //设置大小
            WindowManager.LayoutParams params = window.getAttributes();
            params.width=WindowManager.LayoutParams.MATCH_PARENT;
            params.height=WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        setWindow(window);


    }

    /**
     * Returns true only when a showing dialog was dismissed; false before initDialog or when
     * already hidden.
     */
    public boolean closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Returns false and does nothing before initDialog or when already showing.
     */
    public boolean showDialog(){
        if (dialog!=null&&!dialog.isShowing()) {
            dialog.show();
            return true;
        }
        return false;
    }

    protected void initData() {
    }

    protected void initView(View view) {
    }

    protected void setWindow(Window window){
    }

    public Dialog getDialog() {
        return dialog;
    }
}
