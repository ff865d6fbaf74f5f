/*
 * Binds btn_agree, looked up in the source view as a required ScaleCardView, onto the target
 * dialog manager, and clears it again on unbind.
 */
package com.next.transfer.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

public class AgreementDialogManager_ViewBinding implements Unbinder {
  private AgreementDialogManager target;

  public AgreementDialogManager_ViewBinding(AgreementDialogManager target, View source) {
    this.target = target;

    target.btn_agree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btn_agree'", ScaleCardView.class);
  }

  @Override
  public void unbind() {
    AgreementDialogManager target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_agree = null;
  }
}
