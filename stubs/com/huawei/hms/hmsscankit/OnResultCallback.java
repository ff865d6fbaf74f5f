// Stand-in for HMS Scan Kit's OnResultCallback (com.huawei.hms.hmsscankit, not served): codes found by the camera.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
