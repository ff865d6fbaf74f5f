/*
 * Binds MenuButtonDialog's four view fields from the dialog's view and sends back-button clicks to
 * its onClick. unbind reverses this by clearing the fields and the click listener.
 */
package com.next.transfer.business.controller.dialog.menubutton;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;

public class MenuButtonDialog_ViewBinding implements Unbinder {
  private MenuButtonDialog target;

  /**
   * Holds the back button separately, so unbind can still remove its listener after the dialog's
   * field has been set to null.
   */
  private View view7f080067;

  public MenuButtonDialog_ViewBinding(final MenuButtonDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Throws if the layout has no btn_back, and names both the field and onClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ScaleButton.class);
    view7f080067 = view;
    // The debouncing listener lets through one click a frame, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.rv_menu_button = Utils.findRequiredViewAsType(source, R.id.rv_menu_button, "field 'rv_menu_button'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuButtonDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.layout = null;
    target.rv_menu_button = null;

    view7f080067.setOnClickListener(null);
    view7f080067 = null;
  }
}
