/*
 * Connects FinishDialogManager to its inflated layout. Each annotated field is looked up by id in
 * the source view, cast to its declared type and assigned into the dialog. The four clickable
 * views all forward to the single onClick, which switches on the view id. unbind reverses this
 * once: it clears the fields and detaches the listeners.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleButton;

import skin.support.widget.SkinCompatCheckBox;

public class FinishDialogManager_ViewBinding implements Unbinder {
  private FinishDialogManager target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View btnLookUpFileView;

  private View btnMoreView;

  private View layoutSendDeleteFileView;

  private View btnBackView;

  public FinishDialogManager_ViewBinding(final FinishDialogManager target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, with the quoted text naming the
    // field in the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_up_file, "field 'btn_look_up_file' and method 'onClick'");
    target.btn_look_up_file = Utils.castView(view, R.id.btn_look_up_file, "field 'btn_look_up_file'", ScaleButton.class);
    btnLookUpFileView = view;
    // The debouncing listener drops a rapid repeat click that arrives before the previous one has
    // been handled, so one tap cannot navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onClick'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ScaleButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_title = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'image_title'", ImageView.class);
    target.layout_send_error_tips = Utils.findRequiredViewAsType(source, R.id.layout_send_error_tips, "field 'layout_send_error_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_send_delete_file, "field 'layout_send_delete_file' and method 'onClick'");
    target.layout_send_delete_file = Utils.castView(view, R.id.layout_send_delete_file, "field 'layout_send_delete_file'", LinearLayout.class);
    layoutSendDeleteFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_select_delete_file = Utils.findRequiredViewAsType(source, R.id.btn_select_delete_file, "field 'btn_select_delete_file'", SkinCompatCheckBox.class);
    // The back button has no field on the dialog. It is looked up only to attach the click
    // handler, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishDialogManager target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.tv_title = null;
    target.btn_look_up_file = null;
    target.btn_more = null;
    target.image_title = null;
    target.layout_send_error_tips = null;
    target.layout_send_delete_file = null;
    target.btn_select_delete_file = null;

    btnLookUpFileView.setOnClickListener(null);
    btnLookUpFileView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    layoutSendDeleteFileView.setOnClickListener(null);
    layoutSendDeleteFileView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
