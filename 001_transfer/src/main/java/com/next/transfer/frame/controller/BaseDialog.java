/*
 * Base for the app's popups. initDialog must be called before showDialog, closeDialog or getDialog
 * are of use; it takes the host activity from ActivityManage, inflates and binds the layout, runs
 * the initView and initData hooks, then builds either a plain or a bottom-sheet Dialog and styles
 * its window. Subclasses customize through three hooks, the last of which, setWindow, receives the
 * finished window.
 */
package com.next.transfer.frame.controller;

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
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.tool.activity.ActivityManage;
import com.next.transfer.frame.tool.activity.UIManage;

import me.jessyan.autosize.AutoSize;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseDialog {
    private ActivityManage activityManage = (ActivityManage) Factory.getInstance().getTool("ActivityManage");
    /**
     * dialog对象
     */
    private Dialog dialog;
    /**
     * window对象
     */
    private Window window;
    /**
     * 上下文对象
     */
    public Activity activity;



    /**
     * 初始化弹窗
     *
     * @param isBottomSheet boolean 是否使用底部弹窗
     * @param layoutId      int 弹窗布局的资源id
     */
    public void initDialog(boolean isBottomSheet, int layoutId,boolean isFullScreen,boolean isCancelable) {
        // The host is whichever activity last registered as current in onCreate or onResume, not a
        // caller-supplied context.
        activity = activityManage.getNowActivity();
        //适配屏幕密度
        AutoSize.autoConvertDensityOfGlobal(activity);
        // Inflated with no parent, so the root's layout params come from the dialog window set up
        // below.
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        //绑定控件（注入view）
        ButterKnife.bind(this, view);
        // Both hooks run before the Dialog exists, so getDialog() still returns null (or the
        // previous dialog) inside them.
        initView(view);
        initData();
        //判断弹窗风格
        int dialogStyle;
        // Full screen uses WhiteDialogStyle and is stretched to MATCH_PARENT below; otherwise
        // NormalDialogStyle is used.
        if (!isFullScreen) {
            dialogStyle = R.style.NormalDialogStyle;
        } else {
            dialogStyle = R.style.WhiteDialogStyle;
        }

        //判断需不需要用底部弹窗
        dialog = isBottomSheet ?
                new BottomSheetDialog(activity, dialogStyle) :
                new Dialog(activity, dialogStyle);

        dialog.setContentView(view);
        //设置是否可取消
        dialog.setCancelable(isCancelable);
        //可取消的弹窗点击外部时取消（传 true 会让不可取消的弹窗也可取消）
        dialog.setCanceledOnTouchOutside(isCancelable);
        //获取dialog的window属性
        window = dialog.getWindow();
        //状态栏字体颜色
        UIManage.setWindowStatusBarColor(window);
        //底部导航栏颜色
        window.setNavigationBarColor(SkinCompatResources.getColor(activity, R.color.mainBackground));
        //添加动画样式
        if (isBottomSheet) {
            // The slide animation is applied only to bottom sheets.
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        if (isFullScreen) {
            //铺满全屏并居中
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;  //高度
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        // Called last, so a subclass override can replace any of the window settings above.
        setWindow(window);
    }

    protected void setWindow(Window window) {

    }

    protected void initData() {
    }


    protected void initView(View view) {
    }

    /**
     * 关闭对话框
     *
     * @return 如果正在显示弹窗且成功关闭，则返回true，否则，返回false
     */
    public boolean closeDialog() {
        // Returns false when initDialog was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }

    public boolean showDialog() {
        // Returns false when there is no dialog yet or it is already showing, so repeated calls do
        // not show it twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
