/*
 * Queues file downloads through the Android system download service and removes them again by id.
 * The constructor's Context is the only state, and both methods use it to reach the service; the
 * id that download returns is the handle clearCurrentTask needs later.
 */
package com.next.transfer.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadManager {

    private Context mContext;

    public DownloadManager(Context context) {
        mContext = context;
    }

    public long download(String url, String fileName, String desc) {
        Uri uri = Uri.parse(url);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
        // Only Wi-Fi is allowed, so this request is never carried over other network types.
        request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载路径和文件名
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        // 设置描述
        request.setDescription(desc);
        // The standard Android package archive MIME type is applied to every download, whatever
        // the file name.
        request.setMimeType("application/vnd.android.package-archive");
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id identifies this queued task and is what clearCurrentTask expects.
        return downloadManager.enqueue(request);
    }

    public void clearCurrentTask(long downloadId) {
        // 移除当前任务
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(downloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
