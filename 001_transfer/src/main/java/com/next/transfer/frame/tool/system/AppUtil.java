/*
 * Reads this app's own PackageInfo through the application singleton and gives the version code
 * and name. A failed package lookup becomes null, which the getters turn into 0 and "".
 */
package com.next.transfer.frame.tool.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.next.transfer.frame.controller.BaseApplication;

/**
 * 应用信息工具
 */
public class AppUtil {

    /**
     * 已安装版本号；读不到时为 0
     */
    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 已安装版本名；读不到时为空串
     */
    public static String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            // Flags 0 ask for only the basic package fields, which is enough for the version.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
