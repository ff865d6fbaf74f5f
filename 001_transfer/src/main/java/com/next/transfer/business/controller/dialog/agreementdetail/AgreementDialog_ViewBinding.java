/*
 * Binds AgreementDialog's agree button from the inflated view in the constructor and clears it in
 * unbind, which can succeed only once per binding.
 */
package com.next.transfer.business.controller.dialog.agreementdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class AgreementDialog_ViewBinding implements Unbinder {

    private AgreementDialog target;


    public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
        this.target = target;

        // ButterKnife throws here if the layout lacks btn_agree or it is not a ScaleCardView.
        target.btn_agree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btn_agree'", ScaleCardView.class);
    }

    @Override
    public void unbind() {

        AgreementDialog target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.btn_agree = null;
    }
}
