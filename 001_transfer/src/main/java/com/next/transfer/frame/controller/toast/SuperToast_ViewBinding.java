/*
 * Binding class that ButterKnife uses for SuperToast: its constructor sets tv_toast from the
 * dialog's view tree, and unbind clears it again.
 */
package com.next.transfer.frame.controller.toast;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class SuperToast_ViewBinding implements Unbinder {
  private SuperToast target;

  public SuperToast_ViewBinding(SuperToast target, View source) {
    this.target = target;

    // Throws if the layout has no view with id tv_toast or that view is not a TextView.
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
  }

  @Override
  public void unbind() {
    SuperToast target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toast = null;
  }
}
