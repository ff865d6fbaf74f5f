/*
 * Holds app-wide constants: a debug level, a server base URL, a port number, and the identifier
 * strings for file receive, file send and host-name-change events.
 */
package com.next.transfer;

public class Constants {
    /**
     * 调试等级
     */
    public static final int DEBUGLEVEL = 0;
    public static final String SERVER_URL = "http://transfer-server.example/nexttransfer/";

    public static final int PORT = 6602;

    /**
     * Event strings for the receive side; anything matching them compares the exact text, so refer
     * to these constants rather than retyping the values.
     */
    public static final String FILE_RECEIVE = "com.next.transfer.Broadcast.FILE_RECEIVE";
    public static final String FILE_RECEIVE_ERROR = "com.next.transfer.Broadcast.FILE_RECEIVE_ERROR";
    public static final String FILE_RECEIVE_PROGRESS = "com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS";
    public static final String FILE_RECEIVE_END = "com.next.transfer.Broadcast.FILE_RECEIVE_END";

    /**
     * The send side has the same four kinds of event as the receive side, plus FILE_SEND_NAME.
     */
    public static final String FILE_SEND = "com.next.transfer.Broadcast.FILE_SEND";
    public static final String FILE_SEND_ERROR = "com.next.transfer.Broadcast.FILE_SEND_ERROR";
    public static final String FILE_SEND_PROGRESS = "com.next.transfer.Broadcast.FILE_SEND_PEOGRESS";
    public static final String FILE_SEND_END = "com.next.transfer.Broadcast.FILE_SEND_END";
    public static final String FILE_SEND_NAME = "com.next.transfer.Broadcast.FILE_SEND_NAME";

    public static final String CHANGE_HOST_NAME = "com.next.transfer.Broadcast.CHANGE_NAME";
}
