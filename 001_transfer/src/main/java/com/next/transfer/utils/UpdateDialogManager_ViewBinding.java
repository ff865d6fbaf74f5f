/*
 * ButterKnife binding for UpdateDialogManager. The constructor fills its four view fields from
 * source and routes clicks on both buttons to target.onClick, which tells them apart by view id.
 * The two clicked views are also kept in fields here, so unbind can remove their listeners after
 * nulling the target's fields.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

public class UpdateDialogManager_ViewBinding implements Unbinder {
  private UpdateDialogManager target;

  private View laterClickView;
  private View nowClickView;

  public UpdateDialogManager_ViewBinding(final UpdateDialogManager target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same view is both stored in a field and given
    // a listener; each step throws if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btn_later' and method 'onClick'");
    target.btn_later = Utils.castView(view, R.id.btn_later, "field 'btn_later'", ScaleCardView.class);
    laterClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // dispatched, and that guard is shared across all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'btn_now' and method 'onClick'");
    target.btn_now = Utils.castView(view, R.id.btn_now, "field 'btn_now'", ScaleCardView.class);
    nowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialogManager target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw above rather than repeat the work.
    this.target = null;

    target.btn_later = null;
    target.btn_now = null;
    target.layout = null;
    target.tv_version = null;

    // Removing the listeners drops their reference to target, so the dialog manager is no longer
    // held by these views.
    laterClickView.setOnClickListener(null);
    laterClickView = null;
    nowClickView.setOnClickListener(null);
    nowClickView = null;
  }
}
