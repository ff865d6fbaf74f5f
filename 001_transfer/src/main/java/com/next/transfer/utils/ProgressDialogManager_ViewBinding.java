/*
 * Binds the five views of the progress dialog layout to the fields of a ProgressDialogManager with
 * ButterKnife and clears them again in unbind. No listeners are attached, so unbind only nulls
 * fields. A second unbind throws because target is cleared on the first call.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

public class ProgressDialogManager_ViewBinding implements Unbinder {
  private ProgressDialogManager target;

  public ProgressDialogManager_ViewBinding(ProgressDialogManager target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if dialog_progress lacks the id or holds a view of
    // another type, so a layout change must keep all five ids and types.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_send_speed, "field 'tv_speed'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_send_stop = Utils.findRequiredViewAsType(source, R.id.btn_send_stop, "field 'btn_send_stop'", ScaleCardView.class);
  }

  @Override
  public void unbind() {
    ProgressDialogManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind raise the exception above rather
    // than repeat silently.
    this.target = null;

    target.progressBar = null;
    target.imageView = null;
    target.tv_speed = null;
    target.tv_title = null;
    target.btn_send_stop = null;
  }
}
