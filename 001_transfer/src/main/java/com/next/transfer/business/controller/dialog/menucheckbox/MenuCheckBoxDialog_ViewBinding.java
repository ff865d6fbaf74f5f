/*
 * Binds MenuCheckBoxDialog's six view fields from the dialog's view and sends back-button clicks
 * to the dialog's onClick. unbind clears all six fields and removes that listener.
 */
package com.next.transfer.business.controller.dialog.menucheckbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import skin.support.widget.SkinCompatCheckBox;

public class MenuCheckBoxDialog_ViewBinding implements Unbinder {
  private MenuCheckBoxDialog target;

  /**
   * Keeps the back button, so its listener can still be removed after target.btn_back is cleared.
   */
  private View view7f080067;

  public MenuCheckBoxDialog_ViewBinding(final MenuCheckBoxDialog target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_checkbox = Utils.findRequiredViewAsType(source, R.id.tv_checkbox, "field 'tv_checkbox'", TextView.class);
    // A missing btn_back throws here, naming both the field and onClick, and so does any other
    // missing view below.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ScaleButton.class);
    view7f080067 = view;
    // Debounced, so only one click a frame reaches onClick; a second tap in the same frame is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.btn_checkbox = Utils.findRequiredViewAsType(source, R.id.btn_checkbox, "field 'btn_checkbox'", SkinCompatCheckBox.class);
    // Assigns the public row field the same way as the package-private ones.
    target.layout_checkbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layout_checkbox'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuCheckBoxDialog target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_checkbox = null;
    target.btn_back = null;
    target.layout = null;
    target.btn_checkbox = null;
    target.layout_checkbox = null;

    // Detaches the listener, so a click after unbind does not reach the dialog.
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
  }
}
