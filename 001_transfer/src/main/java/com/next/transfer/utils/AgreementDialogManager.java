/*
 * Declares the agree button as a ButterKnife-bound field and sets up the dialog with the agreement
 * layout through the base class's initDialog.
 */
package com.next.transfer.utils;

import butterknife.BindView;

import com.next.transfer.R;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleCardView;

public class AgreementDialogManager extends BaseDialogManager{

    @BindView(R.id.btn_agree)
    ScaleCardView btn_agree;

    public AgreementDialogManager() {
        super();

        initDialog(false, R.layout.dialog_agreement,true,true);
    }
}
