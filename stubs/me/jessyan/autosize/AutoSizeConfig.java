// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served): the adaptation settings,
// with the design size read from the manifest meta-data design_width_in_dp / design_height_in_dp.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import me.jessyan.autosize.utils.ScreenUtils;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private boolean excludeFontScale;
    private boolean log;
    private boolean baseOnWidth = true;
    private boolean useDeviceSize = true;
    private onAdaptListener onAdaptListener;
    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp;
    private int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 读取清单里的设计图尺寸和当前屏幕尺寸
     */
    void init(Application application) {
        this.application = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key makes this throw NumberFormatException, and an application with no
            // meta-data at all throws NullPointerException. AndroidAutoSize checks for the key
            // instead and leaves the size unset.
            designWidthInDp = Integer.parseInt(String.valueOf(info.metaData.get("design_width_in_dp")));
            designHeightInDp = Integer.parseInt(String.valueOf(info.metaData.get("design_height_in_dp")));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int[] size = ScreenUtils.getScreenSize(application);
        screenWidth = size[0];
        screenHeight = size[1];
    }

    Application getApplication() {
        return application;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    boolean isLog() {
        return log;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    /**
     * true：按整块屏幕的高度适配；false：高度减去状态栏
     */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    /**
     * This stub accepts any value; AndroidAutoSize rejects a width or height that is not above
     * zero.
     */
    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    int getScreenWidth() {
        return screenWidth;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }
}
