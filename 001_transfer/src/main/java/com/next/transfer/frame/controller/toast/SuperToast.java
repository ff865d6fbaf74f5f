/*
 * Shows short text messages in a bottom-aligned dialog that does not block other windows and
 * closes itself after a set number of milliseconds. A caller builds one through makeText, which
 * creates the dialog in the constructor, binds the text view and stores the text and duration,
 * then calls show. show closes the dialog held in a shared field on the application object and
 * puts its own dialog there, so the newest toast is the only one left open. Each step catches and
 * prints its own exceptions, so a failure leaves the toast unshown instead of throwing to the
 * caller.
 */
package com.next.transfer.frame.controller.toast;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Toast工具类
 */
public class SuperToast {

	/* 定义显示时间 */
	public static final int LENGTH_SHORT = 1500;
	/**
	 * Both values are milliseconds, passed unchanged to Handler.postDelayed in show; makeText
	 * accepts any int, so other delays work too.
	 */
	public static final int LENGTH_LONG = 3000;

	private Context mContext;
	/**
	 * Filled by ButterKnife.bind in the constructor through SuperToast_ViewBinding; stays null if
	 * the constructor fails before that call.
	 */
	@BindView(R.id.tv_toast)
	TextView tv_toast;
	private Handler mHandler;
	/**
	 * Delay before auto-dismiss in ms; it stays 0 unless makeText sets it, and then the dialog
	 * closes as soon as the posted task runs.
	 */
	private int mDuration;
	private Dialog dialog;

	public SuperToast (Context context){
		try {
			mContext = context;
			// The no-argument Handler attaches to the calling thread's Looper, so the constructor
			// must run on a thread that has one, normally the main thread.
			mHandler = new Handler();
			dialog = new Dialog(mContext, R.style.WhiteDialogStyle);
			dialog.setContentView(R.layout.toast_main);
			// Binding must follow setContentView, because the text view is looked up inside the
			// dialog's content.
			ButterKnife.bind(this,dialog);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 1040 dp converted to pixels by AutoSizeUtils; the height follows the text.
			lp.width = AutoSizeUtils.dp2px(context,1040);
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setAttributes(lp);
			dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL); //窗口外的触摸交给后面的窗口
			dialogWindow.setWindowAnimations(R.style.SuperToast_Animation); //添加动画
			dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);//接收窗口外的触摸事件
			// Returning false leaves every touch unconsumed, so it still reaches the dialog's
			// normal touch handling.
			dialogWindow.getDecorView().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SuperToast makeText(Context context, CharSequence text,
	                                  int duration) {
		SuperToast result = new SuperToast(context);
		try {
			result.mDuration = duration;
			// If the constructor failed, tv_toast is null and this throws; the catch still returns
			// the toast.
			result.tv_toast.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static SuperToast makeText(Context context, int resId, int duration) {
		String text = "";
		try {
			// A missing resource id leaves the text empty, so an empty toast is built instead of
			// an exception reaching the caller.
			text = context.getResources().getString(resId);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return makeText(context, text, duration);
	}

	public void show(){
		try{
			//关闭已经存在的弹窗，保证每次只显示一个
			Dialog toastDialog = BaseApplication.getInstance().toastDialog;
			// Only one slot is kept on the application object, so a toast shown earlier is closed
			// before this one appears.
			if( null != toastDialog && toastDialog.isShowing() ){
				toastDialog.dismiss();
			}
			dialog.show();
			// Stored after showing so that the next call to show can close this dialog.
			BaseApplication.getInstance().toastDialog = dialog;
			// The delayed task always dismisses this toast's own dialog, even if a newer toast
			// already closed it. Example: makeText(ctx, "saved", LENGTH_SHORT).show() closes after
			// 1500 ms.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			},mDuration);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
