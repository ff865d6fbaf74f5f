/*
 * Lets the user pick one of five themes from buttons. Each button first stores a theme name with
 * MMKVUtil and then applies it to the view tree through UIManage. The blue button uses
 * setNormalTheme with no skin file. The other four load a "<name>.skin" asset, with the flag true
 * for green, yellow and red and false for black.
 */
package com.next.transfer.business.controller.activity.settingtheme;

import android.view.View;

import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseActivity;
import com.next.transfer.frame.tool.activity.UIManage;

public class SettingThemeActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_theme;
    }

    @OnClick({R.id.btn_back, R.id.btn_theme_0, R.id.btn_theme_1, R.id.btn_theme_2, R.id.btn_theme_3, R.id.btn_theme_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Each case stores the name first and then applies it, so the saved choice matches
            // what is shown.
            case R.id.btn_theme_0:
                MMKVUtil.setThemeAssets("blue");
                UIManage.setNormalTheme(v);
                break;
            case R.id.btn_theme_1:
                MMKVUtil.setThemeAssets("green");
                UIManage.setTheme(v,"green.skin",true);
                break;
            case R.id.btn_theme_2:
                MMKVUtil.setThemeAssets("yellow");
                UIManage.setTheme(v,"yellow.skin",true);
                break;
            case R.id.btn_theme_3:
                MMKVUtil.setThemeAssets("red");
                UIManage.setTheme(v,"red.skin",true);
                break;
            case R.id.btn_theme_4:
                MMKVUtil.setThemeAssets("black");
                UIManage.setTheme(v,"black.skin",false);
                break;
        }
    }
}
