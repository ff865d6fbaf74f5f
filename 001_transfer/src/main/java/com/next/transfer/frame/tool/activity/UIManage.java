/*
 * Applies skins and system-bar styling across all open activities. Each setTheme variant skips a
 * skin that is already current, may start a 600 ms ripple from a view, loads the named skin from
 * assets through SkinCompatManager, may store whether status-bar text should be dark, and then
 * restyles every window that ActivityManage tracks. setWindowStatusBarColor makes both system bars
 * transparent, lays content out behind them, and picks their icon style from the stored flag.
 */
package com.next.transfer.frame.tool.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.tool.animation.RippleAnimation;

import skin.support.SkinCompatManager;

/**
 * 名称：界面管理
 */

public class UIManage {

    /**
     * 作用：设置控件圆角
     */
    public static void setRoundShape(Activity activity, GradientDrawable gd, boolean isFront){
        // Radius in pixels, as GradientDrawable takes it. The array holds x,y pairs for top-left,
        // top-right, bottom-right and bottom-left, so isFront rounds the top two corners and
        // otherwise the bottom two.
        float radius = 48;
        if(isFront){
            gd.setCornerRadii(new float[]{radius,radius, radius,radius, 0f,0f, 0f,0f});
        }else{
            gd.setCornerRadii(new float[]{0f,0f, 0f,0f, radius,radius, radius,radius});
        }
    }

    /**
     * 作用：设置主题
     */
    public static void setTheme(String themeName, boolean isDarkText){
        if(isRepeatTheme(themeName)) return;
        SkinCompatManager.getInstance().loadSkin(themeName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        // The flag is stored before restyling, because setWindowStatusBarColor reads it back for
        // each window.
        MMKVUtil.setStatusBarLight(isDarkText);
        setAllActivitySystemBarColor();
    }

    /**
     * 作用：设置主题，并播放水波纹动画
     */
    public static void setTheme(View v, String themeName, boolean isDarkText){
        if(isRepeatTheme(themeName)) return;
        RippleAnimation.create(v).setDuration(600).start();
        SkinCompatManager.getInstance().loadSkin(themeName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        MMKVUtil.setStatusBarLight(isDarkText);
        setAllActivitySystemBarColor();
    }

    /**
     * 作用：设置主题，不修改状态栏文字风格
     */
    public static void setTheme(View v, String themeName){
        if(isRepeatTheme(themeName)) return;
        RippleAnimation.create(v).setDuration(600).start();
        // The stored dark-text flag is left unchanged here, so the bars keep the icon style chosen
        // earlier.
        SkinCompatManager.getInstance().loadSkin(themeName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        setAllActivitySystemBarColor();
    }

    /**
     * 作用：设置主题——恢复默认
     */
    public static void setNormalTheme(){
        // Storing true means the default theme always gets dark status-bar and navigation-bar
        // icons.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        MMKVUtil.setStatusBarLight(true);
        setAllActivitySystemBarColor();
    }

    /**
     * 作用：设置主题——恢复默认
     */
    public static void setNormalTheme(View v){
        RippleAnimation.create(v).setDuration(600).start();
        SkinCompatManager.getInstance().restoreDefaultTheme();
        MMKVUtil.setStatusBarLight(true);
        setAllActivitySystemBarColor();
    }

    /**
     * 作用：判断主题是否已被使用
     */
    private static boolean isRepeatTheme(String themeName){
        // A loaded skin with the same name counts as a repeat, so calling setTheme twice with one
        // name loads it only once.
        if(SkinCompatManager.getInstance().getCurSkinName().equals(themeName))  return true;
        return false;
    }

    /**
     * 作用：设置所有activity状态栏及导航栏风格
     */
    public static void setAllActivitySystemBarColor(){
        // The manager is fetched by its static key, and each tracked activity's window is restyled
        // in list order.
        ActivityManage activityManage = (ActivityManage)Factory.getInstance().getTool(ActivityManage.objKey);
        for(int i = 0; i < activityManage.size(); i ++){
            Activity activity = activityManage.getActivity(i);
            Window window = activity.getWindow();
            // The navigation bar follows the stored style too.
            setWindowStatusBarColor(window);
        }
    }
    /**
     * 作用：修改statusBar及navigationBar的颜色
     */
    public static void setWindowStatusBarColor(Window atyWindow) {
        // Without this flag the window does not draw the bar backgrounds, and the transparent
        // colors below would not apply.
        atyWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        atyWindow.setStatusBarColor(Color.TRANSPARENT);
        atyWindow.setNavigationBarColor(Color.TRANSPARENT);
        // This replaces all visibility flags and clears any earlier light-bar bits, so the branch
        // below starts from a known state.
        atyWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // A stored true means dark icons: the LIGHT_*_BAR flags ask for dark content on a light
        // bar.
        if(MMKVUtil.getStatusBarLight()){
            setLightStatusBar(atyWindow);
            setLightNavigationBar(atyWindow);
        }else{
            setDarkStatusBar(atyWindow);
            setDarkNavigationBar(atyWindow);
        }
    }

    private static void setLightNavigationBar(Window atyWindow){
        int vis = atyWindow.getDecorView().getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        atyWindow.getDecorView().setSystemUiVisibility(vis);
    }

    private static void setDarkNavigationBar(Window atyWindow){
        int vis = atyWindow.getDecorView().getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // OR then XOR always clears the bit. If it was set, OR keeps it and XOR removes it; if it
        // was unset, OR adds it and XOR removes it again. The result equals vis & ~flag.
        vis ^= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        atyWindow.getDecorView().setSystemUiVisibility(vis);
    }

    private static void setLightStatusBar(Window atyWindow){
        int vis = atyWindow.getDecorView().getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        atyWindow.getDecorView().setSystemUiVisibility(vis);
    }

    private static void setDarkStatusBar(Window atyWindow){
        int vis = atyWindow.getDecorView().getSystemUiVisibility();
        // Clears the light-status-bar bit with the same OR-then-XOR steps used for the navigation
        // bar.
        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        vis ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        atyWindow.getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * 作用：用于动态判断状态栏文字颜色
     */
    private static boolean isStatusLightColor(int color){
        int r=(color & 0xFF0000 )>> 16;
        int g=(color & 0x00FF00 )>> 8;
        int b=color & 0x0000FF;
        int avg = (int) (r*0.299+g*0.587+b*0.114);
        if (avg<192) {
            return true;
        }
        return false;
    }
}
