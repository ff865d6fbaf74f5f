/*
 * Read-only update record with version code, version name and URL. There is no constructor or
 * setter, so the fields stay 0 or null unless written directly.
 */
package com.next.transfer.business.model.updateInfo;

import java.io.Serializable;

/**
 * 更新信息：{"versionCode":60,"versionName":"1.6.2","url":"http://..."}
 */
public class UpdateInfo implements Serializable {
    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
