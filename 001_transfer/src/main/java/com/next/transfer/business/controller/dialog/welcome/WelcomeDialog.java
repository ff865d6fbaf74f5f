/*
 * Runs privacy consent. The user must tick the checkbox, or accept in the AgreementDialog opened
 * from the privacy text, before this dialog closes. Either path stores the privacy_code value
 * through MMKVUtil and then asks the host BaseActivity for read permissions. A tap on the welcome
 * button without consent shakes the layout instead. isAgree mirrors the checkbox and is the only
 * thing the welcome button checks.
 */
package com.next.transfer.business.controller.dialog.welcome;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.dialog.agreementdetail.AgreementDialog;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import skin.support.widget.SkinCompatCheckBox;

public class WelcomeDialog extends BaseDialog {
    private boolean isAgree = false;

    public WelcomeDialog() {
        initDialog(false, R.layout.dialog_welcome, true, true);
    }

    @BindView(R.id.btn_welcome)
    ScaleCardView btn_welcome;
    @BindView(R.id.checkbox_privacy)
    SkinCompatCheckBox btn_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    @OnClick({R.id.btn_welcome, R.id.checkbox_privacy, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_welcome:
                if (isAgree) {
                    closeDialog();
                    // privacy_code must hold a decimal integer string, or parseInt throws
                    // NumberFormatException. The host activity must also be a BaseActivity, or the
                    // cast on the next line fails.
                    MMKVUtil.setAgreePrivacy(Integer.parseInt(activity.getString(R.string.privacy_code)));
                    ((BaseActivity) activity).getReadPermissions();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    // The shake targets the view with id layout inside the dialog window, so
                    // dialog_welcome must contain that id or findViewById returns null.
                    getDialog().getWindow().getDecorView().findViewById(R.id.layout).startAnimation(animation);
                }
                break;

            case R.id.checkbox_privacy:
                // The checked state is set explicitly after the click, so the box always ends up
                // matching isAgree.
                if (isAgree) {
                    isAgree = false;
                    btn_privacy.setChecked(false);
                } else {
                    isAgree = true;
                    btn_privacy.setChecked(true);
                }
                break;

            case R.id.tv_privacy:
                agreementDialogUtil = new AgreementDialog();
                agreementDialogUtil.showDialog();

                // Agreeing here bypasses the checkbox. isAgree is left unchanged, and both dialogs
                // close before consent is stored.
                agreementDialogUtil.getBtn_agree().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        agreementDialogUtil.closeDialog();
                        closeDialog();
                        MMKVUtil.setAgreePrivacy(Integer.parseInt(activity.getString(R.string.privacy_code)));
                        ((BaseActivity) activity).getReadPermissions();
                    }
                });
                break;
        }
    }

    public AgreementDialog agreementDialogUtil;
}
