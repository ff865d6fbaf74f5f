/*
 * Carries an IP, version code, device ID and host name, all fixed in the constructor with getters
 * only; Serializable so instances can go through Java serialization.
 */
package com.next.transfer.business.model.transferInfo;

import java.io.Serializable;

public class TransferInfo implements Serializable {
    private String ip;
    private int versionCode;
    private String deviceID;
    private String hostName;


    public TransferInfo(String ip, int versionCode, String deviceID, String hostName) {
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
