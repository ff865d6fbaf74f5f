/*
 * Binds QuickCardDialog's layout, finish button and RecyclerView by id, and routes finish-button
 * taps through a debouncing listener to onClick; unbind clears the fields and the listener.
 */
package com.next.transfer.business.controller.dialog.quickcard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class QuickCardDialog_ViewBinding implements Unbinder {
  private QuickCardDialog target;

  private View btnFinishView;

  @UiThread
  public QuickCardDialog_ViewBinding(QuickCardDialog target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Found as a plain View first so the same reference can carry the listener and be kept in
    // btnFinishView, then cast to ScaleCardView for the field; a wrong type throws.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", ScaleCardView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_quick_dir_manage = Utils.findRequiredViewAsType(source, R.id.rv_quick_dir_manage, "field 'rv_quick_dir_manage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCardDialog target = this.target;
    // A second unbind is rejected here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.btn_finish = null;
    target.rv_quick_dir_manage = null;

    // The listener is detached through the kept reference, because target.btn_finish is already
    // null at this point.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
