/*
 * Shows a first-run welcome dialog that will not let the user continue until the privacy policy is
 * accepted. isAgree mirrors the checkbox and gates the welcome button. When isAgree is true, the
 * button closes the dialog, stores the integer from privacy_code through MMKVUtil and asks the
 * host BaseActivity for read permissions. When it is false, the button shakes the dialog layout.
 * Tapping the privacy text opens AgreementDialogManager, whose agree button runs the same
 * acceptance steps and also closes that dialog. The host activity must be a BaseActivity and
 * privacy_code must parse as an int, or these paths throw.
 */
package com.next.transfer.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.base.BaseDialogManager;
import com.next.transfer.widget.ScaleCardView;

import skin.support.widget.SkinCompatCheckBox;

public class WelcomeDialogManager extends BaseDialogManager{
    @BindView(R.id.btn_welcome)
    ScaleCardView btn_welcome;

    @BindView(R.id.checkbox_privacy)
    SkinCompatCheckBox btn_privacy;

    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    private boolean isAgree = false;
    public AgreementDialogManager agreementDialogUtil;

    public WelcomeDialogManager(){
        initDialog(false,R.layout.dialog_welcome,true,true);
    }
    @OnClick({R.id.btn_welcome, R.id.checkbox_privacy, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_welcome:
                if(isAgree){
                    closeDialog();
                    // 记录隐私条例，用户同意协议
                    MMKVUtil.setAgreePrivacy(Integer.parseInt(activity.getString(R.string.privacy_code)));
                    // 获取权限
                    ((BaseActivity)activity).getReadPermissions();
                }else {
                    // 提示用户同意隐私协议
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    getDialog().getWindow().getDecorView().findViewById(R.id.layout).startAnimation(shake);
                }
                break;

            // setChecked keeps the box and isAgree in step, whatever the click itself did to the
            // box.
            case R.id.checkbox_privacy:
                if(isAgree){
                    isAgree = false;
                    btn_privacy.setChecked(false);
                }else {
                    isAgree = true;
                    btn_privacy.setChecked(true);
                }
                break;

            case R.id.tv_privacy:
                agreementDialogUtil = new AgreementDialogManager();
                agreementDialogUtil.showDialog();
                // setOnClickListener replaces any earlier listener on btn_agree. Accepting this
                // way bypasses isAgree and the checkbox.
                agreementDialogUtil.btn_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        agreementDialogUtil.closeDialog();
                        closeDialog();
                        // 记录隐私条例，用户同意协议
                        MMKVUtil.setAgreePrivacy(Integer.parseInt(activity.getString(R.string.privacy_code)));
                        // 获取权限
                        ((BaseActivity)activity).getReadPermissions();
                    }
                });
                break;
        }
    }
}
