/*
 * Connects PasteMenuDialog's fields to views found by id in the inflated layout, and routes taps
 * on the backdrop view to its onClick; unbind reverses all of this. Each lookup is required, so a
 * missing id or a view of the wrong type throws during construction, with the field name in the
 * message.
 */
package com.next.transfer.business.controller.dialog.pastemenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;

public class PasteMenuDialog_ViewBinding implements Unbinder {
  private PasteMenuDialog target;

  /**
   * Kept so unbind can detach the listener even after target.view has been set to null.
   */
  private View viewClickListenerTarget;

  @UiThread
  public PasteMenuDialog_ViewBinding(PasteMenuDialog target, View source) {
    this.target = target;

    View view;
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ScaleButton.class);
    target.btn_paste = Utils.findRequiredViewAsType(source, R.id.btn_paste, "field 'btn_paste'", ScaleButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onClick'");
    target.view = view;
    viewClickListenerTarget = view;
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a fast double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasteMenuDialog target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.btn_paste = null;
    target.tv_title = null;
    target.layout = null;
    target.view = null;

    viewClickListenerTarget.setOnClickListener(null);
    viewClickListenerTarget = null;
  }
}
