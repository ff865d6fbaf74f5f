/*
 * Prompt screen for a missing Wi-Fi connection. The base activity inflates the layout that
 * getLayoutId returns, and the two bound buttons either close this screen or open the system Wi-Fi
 * settings.
 */
package com.next.transfer.business.controller.activity.connectnetwork;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.frame.controller.BaseActivity;

/**
 * 未连接 Wi-Fi 时的提示页，可跳转到系统 Wi-Fi 设置
 */
public class ConnectNetworkActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_network;
    }

    @OnClick({R.id.btn_back, R.id.btn_setting})
    public void onClick(View v) {
        // ButterKnife sends clicks on both ids here, and the id picks the action. Any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
