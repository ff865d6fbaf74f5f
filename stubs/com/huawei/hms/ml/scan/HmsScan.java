// Stand-in for HMS Scan Kit's HmsScan (com.huawei.hms.ml.scan, not served): one decoded code and the code types.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 2;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** 码中的原始文本 */
    public String getOriginalValue() {
        return originalValue;
    }
}
