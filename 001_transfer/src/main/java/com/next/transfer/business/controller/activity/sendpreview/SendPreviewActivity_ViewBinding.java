/*
 * Connects SendPreviewActivity's layout to its fields and click handler. The two-argument
 * constructor looks up three required views into the activity's fields. It then attaches a
 * debounced listener to four buttons, each forwarding to target.onClick, and keeps each button in
 * a field so unbind can detach it. unbind clears the fields and listeners once, and a second call
 * throws.
 */
package com.next.transfer.business.controller.activity.sendpreview;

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
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private SendPreviewActivity target;

  private View view2131230825;

  private View view2131230857;

  private View view2131230856;

  private View view2131230840;

  public SendPreviewActivity_ViewBinding(SendPreviewActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SendPreviewActivity_ViewBinding(final SendPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from the layout or the view is not of the
    // stated type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_ip = Utils.findRequiredViewAsType(source, R.id.edit_ip, "field 'edit_ip'", EditText.class);
    target.layout_ip = Utils.findRequiredViewAsType(source, R.id.layout_send_ip, "field 'layout_ip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131230825 = view;
    // The debouncing listener ignores a click that follows another too closely. The activity's
    // switch on v.getId() then picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_scan, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_edit, "method 'onClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ip, "method 'onClick'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendPreviewActivity target = this.target;
    // unbind can succeed only once; calling it again throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so it no longer holds them after unbinding.
    target.tv_title = null;
    target.edit_ip = null;
    target.layout_ip = null;

    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
  }
}
