// Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan.autosize.utils, not served): the real screen size in px.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;

public class ScreenUtils {
    /**
     * @return {宽, 高}，单位 px
     */
    public static int[] getScreenSize(Context context) {
        Point size = new Point();
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
