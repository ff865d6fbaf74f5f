/*
 * Serializable record of a client device's IP, version code, device ID and host name. All four are
 * set only by the constructor and have no setters, so an instance never changes after creation.
 */
package com.next.transfer.bean;

import java.io.Serializable;

/**
 * @DESC 客户端设备信息bean
 */

public class TransferBean implements Serializable{

    //ip
    private String ip;
    //versionCode
    private int versionCode;
    //DeviceID
    private String deviceID;
    //hostName
    private String hostName;

    public TransferBean(String ip, int versionCode, String deviceID, String hostName) {
        this.ip = ip;
        this.versionCode = versionCode;
        this.deviceID = deviceID;
        this.hostName = hostName;
    }

    public String getIp() {
        return ip;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getHostName() {
        return hostName;
    }
}
