/*
 * Switches the app's skin and keeps every open screen's system bars in step with it. Each setTheme
 * overload returns early if the skin is already current; otherwise it loads the skin from assets
 * through SkinCompatManager. The two overloads that take lightStatusBar store it in MMKVUtil
 * before calling setAllActivitySystemBarColor. That order matters because setWindowStatusBarColor
 * reads the stored flag for each window in BaseApplication's activityList. The View overloads also
 * start a ripple of duration 600 from the given view. setRoundShape is separate: it rounds two
 * corners of a dialog background.
 */
package com.next.transfer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.next.transfer.base.BaseApplication;

import skin.support.SkinCompatManager;

public class UIManager {

    /**
     * Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left. So isFront=true
     * rounds the top corners and false rounds the bottom ones.
     */
    public static void setRoundShape(Activity activity, GradientDrawable gd, boolean isFront) {
        // GradientDrawable radii are in pixels, so this 48 is not scaled for screen density.
        int radius = 48;
        if(isFront){
            gd.setCornerRadii(new float[] {radius, radius, radius, radius, 0, 0, 0, 0});
        }else {
            gd.setCornerRadii(new float[] {0, 0, 0, 0, radius, radius, radius, radius});
        }
    }

    public static void setTheme(String skinName, boolean lightStatusBar){
        // A name equal to the current skin means nothing happens at all: no reload, no animation,
        // no bar refresh.
        if (isRepeatTheme(skinName)) return;
        SkinCompatManager.getInstance().loadSkin(skinName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        MMKVUtil.setStatusBarLight(lightStatusBar);
        setAllActivitySystemBarColor();
    }

    public static void setTheme(View view, String skinName, boolean lightStatusBar){
        if (isRepeatTheme(skinName)) return;
        // 换肤时的动画
        RippleAnimation.create(view).setDuration(600).start();
        // 换皮，保存状态栏主题
        SkinCompatManager.getInstance().loadSkin(skinName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        MMKVUtil.setStatusBarLight(lightStatusBar);
        // 设置所有 Activity 的状态栏
        setAllActivitySystemBarColor();
    }

    /**
     * Leaves the stored light or dark preference unchanged, so the bars are repainted with
     * whatever style was saved before.
     */
    public static void setTheme(View view,String skinName){
        if (isRepeatTheme(skinName)) return;
        // 换肤时的动画
        RippleAnimation.create(view).setDuration(600).start();
        // 换皮
        SkinCompatManager.getInstance().loadSkin(skinName,SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        // 设置所有 Activity 的状态栏
        setAllActivitySystemBarColor();
    }

    /**
     * Has no repeat check, so it reloads the default skin and repaints every window even when the
     * default is already active; the bars are always set to light.
     */
    public static void setNormalTheme(){
        // 重置回原始的皮肤
        SkinCompatManager.getInstance().restoreDefaultTheme();
        MMKVUtil.setStatusBarLight(true);
        setAllActivitySystemBarColor();
    }

    public static void setNormalTheme(View view){
        // 换肤时的动画
        RippleAnimation.create(view).setDuration(600).start();
        // 重置回原始的皮肤
        SkinCompatManager.getInstance().restoreDefaultTheme();
        MMKVUtil.setStatusBarLight(true);
        setAllActivitySystemBarColor();
    }

    private static boolean isRepeatTheme(String skinName) {
        return SkinCompatManager.getInstance().getCurSkinName().equals(skinName);
    }

    public static void setAllActivitySystemBarColor(){
        // Goes through every tracked activity, so screens that are already open change too; the
        // navigation bar follows the stored style.
        for(Activity activity : BaseApplication.getInstance().activityList){
            setWindowStatusBarColor(activity.getWindow());
        }
    }

    public static void setWindowStatusBarColor(Window window) {
        // Without this flag the window does not draw its own bar backgrounds, and the transparent
        // colours below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set. Any light-bar flags from an earlier
        // call are dropped here and added back below only when the stored preference is light.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if(MMKVUtil.getStatusBarLight()){
            setLightStatusBar(window);
            setLightNavigationBar(window);
        }else{
            setDarkStatusBar(window);
            setDarkNavigationBar(window);
        }
    }

    private static void setLightNavigationBar(Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * OR then XOR always clears the bit. If it was set, OR keeps it and XOR removes it. If it was
     * clear, OR sets it and XOR removes it again.
     */
    private static void setDarkNavigationBar(Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(flags ^ View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private static void setLightStatusBar(Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static void setDarkStatusBar(Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static boolean isStatusLightColor(int color){
        int redColor = Color.red(color);
        int greenColor = Color.green(color);
        int blueColor = Color.blue(color);
        int brightnessFactor = 192;
        double calculation = 0.299 * redColor + 0.587 * greenColor + 0.114 * blueColor;
        int brightness = (int) calculation;
        return brightness < brightnessFactor;
    }
}
