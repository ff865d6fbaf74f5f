/*
 * Text view that scales to 95% while pressed and back to full size when released. Every
 * pressed-state change starts a new 100 ms scale animation from setPressed.
 */
package com.next.transfer.frame.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按下时略微缩小的按钮
 */
public class ScaleButton extends AppCompatTextView {

    private static final float PRESSED_SCALE = 0.95f;

    public ScaleButton(Context context) {
        super(context);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        // A new animate() call on the same properties replaces one still running, so quick taps do
        // not stack animations.
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
