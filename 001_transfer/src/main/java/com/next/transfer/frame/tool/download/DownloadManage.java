/*
 * Wraps the system DownloadManager for APK downloads. download builds and enqueues a request and
 * returns the ID the system assigns. clearCurrentTask takes that same ID to remove the task. Both
 * methods get the service from the context stored by the constructor, so that context must stay
 * usable while this object is in use.
 */
package com.next.transfer.frame.tool.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载工具
 * 系统自带下载管理器
 *
 */
public class DownloadManage {

    private Context mContext;

    public DownloadManage(Context context) {
        this.mContext = context;
    }

    /**
     * 开始 apk 下载任务
     *
     * @param apkUrl      下载地址
     * @param appName     app_name
     * @param description 描述
     * @return 下载任务ID
     */
    public long download(String apkUrl, String appName, String description) {
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi only: on mobile data the download waits until Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // appName is both the file name in the app's external Downloads folder and the
        // notification title.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, appName);
        request.setTitle(appName);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //通知栏上面会有下载的进度显示
        return manager.enqueue(request);
    }

    /**
     * 删除当前下载任务
     *
     * @param downloadID 下载的任务ID
     */
    public void clearCurrentTask(long downloadID) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(downloadID);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
