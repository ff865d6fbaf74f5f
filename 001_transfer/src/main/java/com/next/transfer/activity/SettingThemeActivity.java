/*
 * Lets the user pick one of five colour themes: each button saves a theme name through MMKVUtil
 * and then applies it to the current view with UIManager. Blue restores the normal theme, and the
 * other four load a named .skin asset.
 */
package com.next.transfer.activity;

import android.view.View;

import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.base.BaseActivity;
import com.next.transfer.utils.MMKVUtil;
import com.next.transfer.utils.UIManager;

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
            // The saved name and the skin file differ: "blue" maps to the normal theme with no
            // skin file, and each of the others maps to "<name>.skin".
            case R.id.btn_theme_0:
                MMKVUtil.setThemeAssets("blue");
                UIManager.setNormalTheme(v);
                break;
            case R.id.btn_theme_1:
                MMKVUtil.setThemeAssets("green");
                UIManager.setTheme(v, "green.skin", true);
                break;
            case R.id.btn_theme_2:
                MMKVUtil.setThemeAssets("yellow");
                UIManager.setTheme(v, "yellow.skin", true);
                break;
            case R.id.btn_theme_3:
                MMKVUtil.setThemeAssets("red");
                UIManager.setTheme(v, "red.skin", true);
                break;
            case R.id.btn_theme_4:
                MMKVUtil.setThemeAssets("black");
                // Black is the only skin applied with false as the last argument.
                UIManager.setTheme(v, "black.skin", false);
                break;
        }
    }

}
