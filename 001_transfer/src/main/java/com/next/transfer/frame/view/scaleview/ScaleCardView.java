/*
 * CardView that scales to 95% while pressed and back to full size when released, with a 100 ms
 * animation started on every pressed-state change.
 */
package com.next.transfer.frame.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 按下时略微缩小的卡片
 */
public class ScaleCardView extends CardView {

    private static final float PRESSED_SCALE = 0.95f;

    public ScaleCardView(Context context) {
        super(context);
    }

    public ScaleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
