// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize, not served): sets the density so that the
// screen width (or height) equals the design width (or height) in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public class AutoSize {

    /**
     * 多进程时 ContentProvider 不会替子进程初始化，手动初始化
     */
    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    /**
     * 尚未以该 Application 初始化时初始化配置
     */
    public static void checkAndInit(Application application) {
        if (AutoSizeConfig.getInstance().getApplication() != application) {
            AutoSizeConfig.getInstance().init(application);
        }
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) listener.onAdaptBefore(activity, activity);
        convertDensity(activity.getResources());
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }

    /**
     * 按设计图换算 density，写入给定的 Resources 及 Application 的 Resources
     */
    static void convertDensity(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float density;
        if (config.isBaseOnWidth()) {
            density = (float) config.getScreenWidth() / config.getDesignWidthInDp();
        } else {
            int height = config.getScreenHeight();
            if (!config.isUseDeviceSize()) {
                int id = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (id != 0) height -= resources.getDimensionPixelSize(id);
            }
            density = (float) height / config.getDesignHeightInDp();
        }
        float scaledDensity = config.isExcludeFontScale() ? density : density * resources.getConfiguration().fontScale;
        setDensity(resources.getDisplayMetrics(), density, scaledDensity);
        if (config.getApplication() != null) {
            setDensity(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
        }
        if (config.isLog()) Log.d("AutoSize", "density = " + density + ", scaledDensity = " + scaledDensity);
    }

    /**
     * Only density, scaledDensity and densityDpi change here. AndroidAutoSize also rewrites the
     * Configuration's screen width and height in dp.
     */
    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
