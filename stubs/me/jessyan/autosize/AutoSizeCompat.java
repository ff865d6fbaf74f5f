// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served): the density conversion
// for a Resources object (used from Activity.getResources()).
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.convertDensity(resources);
    }
}
