// Stand-in for HMS Scan Kit's RemoteView (com.huawei.hms.hmsscankit, not served): the camera preview that scans
// codes. The camera is a device, so this is a plain view that takes the lifecycle calls and never scans by itself.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final int[] formats;
    private OnResultCallback onResultCallback;

    /**
     * The bounding box, continuous-scan flag and formats are stored but never read here. In HMS
     * Scan Kit they set the scan area, repeated scanning and the code types.
     */
    private RemoteView(Context context, Rect boundingBox, boolean continuouslyScan, int[] formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        this.formats = formats;
        // 没有相机画面
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onResultCallback = null;
    }

    /** 暂停、恢复连续扫描：这里没有相机，不会扫描，无事可做 */
    public void pauseContinuouslyScan() {
    }

    public void resumeContinuouslyScan() {
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private boolean continuouslyScan;
        private int[] formats;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** 扫描框 */
        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            this.formats = new int[formats.length + 1];
            this.formats[0] = format;
            System.arraycopy(formats, 0, this.formats, 1, formats.length);
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, boundingBox, continuouslyScan, formats);
        }
    }
}
