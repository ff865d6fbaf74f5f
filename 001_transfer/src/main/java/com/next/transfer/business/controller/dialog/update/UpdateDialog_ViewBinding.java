/*
 * Looks up the four views of an UpdateDialog, routes clicks on both buttons to its onClick, and on
 * unbind clears the fields and removes the listeners. The button views are also kept in fields of
 * their own, because the listeners must be detached from them after target has been set to null.
 */
package com.next.transfer.business.controller.dialog.update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View btnLaterView;
  private View btnNowView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The lookup and the cast are separate so the same view can be stored as the field, kept in
    // btnLaterView and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btn_later' and method 'onClick'");
    target.btn_later = Utils.castView(view, R.id.btn_later, "field 'btn_later'", ScaleCardView.class);
    btnLaterView = view;
    // The debouncing listener drops a click that arrives before the previous bound click's reset
    // has run on the main thread, so near-simultaneous taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'btn_now' and method 'onClick'");
    target.btn_now = Utils.castView(view, R.id.btn_now, "field 'btn_now'", ScaleCardView.class);
    btnNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_later = null;
    target.btn_now = null;
    target.layout = null;
    target.tv_version = null;

    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
    btnNowView.setOnClickListener(null);
    btnNowView = null;
  }
}
