/*
 * Keeps one Notification.Builder per channel ID and uses it to post progress notifications.
 * addProgressNotification must run first for a channel: it caches the builder and registers the
 * channel. show then updates that cached builder's texts and progress and posts it under the given
 * notification ID. Because each channel reuses one builder, every show call overwrites the content
 * set earlier. Below API level O nothing is cached, so show does nothing.
 */
package com.next.transfer.frame.tool.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.next.transfer.R;
import com.next.transfer.frame.tool.ToolsObjectBase;

import java.util.HashMap;

/**
 * 通知管理
 *
 */
public class NotificationManage extends ToolsObjectBase {

    public static final String objKey = "NotificationManage";

    /**
     * Keyed by channel ID; the class never removes entries.
     */
    private HashMap<String, Notification.Builder> notificationList = new HashMap<>();

    public NotificationManage() {

    }

    public void addProgressNotification(Activity activity, String channelID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Notification.Builder notification;
                if (notificationList.containsKey(channelID)) {
                    notification = notificationList.get(channelID);
                } else {
                    notification = new Notification.Builder(activity, channelID)
                            .setSmallIcon(R.mipmap.ic_launcher);
                    notificationList.put(channelID, notification);
                }
                // Runs on every call, even when the builder was already cached; the platform
                // allows recreating a channel with an existing ID.
                createNotificationChannel(activity, channelID);
            } catch (Exception ignore) {
            }
        }
    }

    public void show(Context context, int id, String channelID, String title, String text, String subText, int progress) {
        try {
            Notification.Builder notificationBuilder = notificationList.get(channelID);
            // The channel is unknown when addProgressNotification was never called for it or the
            // device is below O; nothing is shown.
            if (notificationBuilder == null) return;
            notificationBuilder
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSubText(subText)
                    .setProgress(100, progress, false);
            NotificationManager notificationManager = getNotificationManager(context);
            notificationManager.notify(id, notificationBuilder.build());
        } catch (Exception ignore) {
        }
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void createNotificationChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            NotificationManager manager = getNotificationManager(context);
            manager.createNotificationChannel(channel);
        }
    }
}
