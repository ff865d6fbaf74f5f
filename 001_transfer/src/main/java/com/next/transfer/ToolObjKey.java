/*
 * Gathers fixed string keys in one class so every user refers to the same text; the values are
 * plain names with no package prefix.
 */
package com.next.transfer;

public class ToolObjKey {
    public static final String TRANSFER_SERVICE_MANAGE = "TransferServiceManager";
    public static final String NOTIFICATION_MANAGE = "NotificationManage";
    public static final String ACTIVITY_MANAGER = "ActivityManage";
    public static final String BROADCAST_RECEIVE_TOOL = "TransferBroadcastReceiveTool";

    public static final String INIT_FILE_LIST_RECORD = "InitFileListRecord";
}
