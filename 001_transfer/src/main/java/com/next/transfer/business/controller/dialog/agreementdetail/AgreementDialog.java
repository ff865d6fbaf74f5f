/*
 * Dialog built from the dialog_agreement layout; it handles no clicks itself and hands out its
 * bound agree button so the caller decides what agreeing does.
 */
package com.next.transfer.business.controller.dialog.agreementdetail;

import butterknife.BindView;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

//  宣告與說明  View
public class AgreementDialog extends BaseDialog {

    @BindView(R.id.btn_agree) ScaleCardView btn_agree;

    public AgreementDialog() {

        super.initDialog(false, R.layout.dialog_agreement, true, true);

    }

    /**
     * The field is filled by AgreementDialog_ViewBinding, so this returns null before binding and
     * after unbind.
     */
    public ScaleCardView getBtn_agree() {

        return btn_agree;
    }
}
