/*
 * Connects SendPreviewActivity's annotated fields and onClick to views found under a root view,
 * and undoes this on unbind. The one-argument constructor uses the window's decor view as that
 * root. The other looks up the title, IP box and IP row, then gives each of four buttons a
 * debouncing listener that forwards to onClick. The button views are kept only so unbind can
 * detach their listeners.
 */
package com.next.transfer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class SendPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private SendPreviewActivity target;

  private View btnBackView;

  private View btnSendScanView;

  private View btnSendEditView;

  private View btnIpView;

  public SendPreviewActivity_ViewBinding(SendPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendPreviewActivity_ViewBinding(final SendPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout lacks the id or the view has a
    // different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_ip = Utils.findRequiredViewAsType(source, R.id.edit_ip, "field 'edit_ip'", EditText.class);
    target.layout_ip = Utils.findRequiredViewAsType(source, R.id.layout_send_ip, "field 'layout_ip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_scan, "method 'onClick'");
    btnSendScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_edit, "method 'onClick'");
    btnSendEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ip, "method 'onClick'");
    btnIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the binding field is nulled; a
    // second unbind throws.
    SendPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edit_ip = null;
    target.layout_ip = null;

    // Detaching the listeners drops their captured references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSendScanView.setOnClickListener(null);
    btnSendScanView = null;
    btnSendEditView.setOnClickListener(null);
    btnSendEditView = null;
    btnIpView.setOnClickListener(null);
    btnIpView = null;
  }
}
