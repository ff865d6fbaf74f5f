/*
 * Binds ProgressDialog's five view fields to views looked up by id in source, and clears them
 * again in unbind. No click listeners are set here, so taps on the stop button are not routed by
 * this class.
 */
package com.next.transfer.business.controller.dialog.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the field name
    // in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_send_speed, "field 'tv_speed'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_send_stop = Utils.findRequiredViewAsType(source, R.id.btn_send_stop, "field 'btn_send_stop'", ScaleCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialog target = this.target;
    // Unbinding twice is rejected here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imageView = null;
    target.tv_speed = null;
    target.tv_title = null;
    target.btn_send_stop = null;
  }
}
