/*
 * Connects a PasteMenuDialogManager to its inflated layout through ButterKnife. The constructor
 * looks up each annotated view in source, stores it in the target's fields and wires the click
 * handler. unbind reverses this and may run only once: a second call finds target null and throws.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleButton;

public class PasteMenuDialogManager_ViewBinding implements Unbinder {
  private PasteMenuDialogManager target;

  /**
   * Keeps the clickable view so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view7f08025d;

  public PasteMenuDialogManager_ViewBinding(final PasteMenuDialogManager target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if source lacks the id
    // or the view has another type.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ScaleButton.class);
    target.btn_paste = Utils.findRequiredViewAsType(source, R.id.btn_paste, "field 'btn_paste'", ScaleButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // One lookup feeds both the field and the click handler, so the view is found once and shared.
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onClick'");
    target.view = view;
    view7f08025d = view;
    // The ButterKnife debouncing listener ignores repeat clicks within the same frame and forwards
    // the accepted click to onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing twice.
    PasteMenuDialogManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.btn_paste = null;
    target.tv_title = null;
    target.layout = null;
    target.view = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the dialog.
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
  }
}
