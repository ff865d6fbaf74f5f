/*
 * Plays a circular reveal over the content area of the screen that holds a given view. The circle
 * is centred on that view and grows until it covers the whole area. create and setDuration
 * configure it in a chain. start works out the centre and radius from window positions at that
 * moment, and getContentView finds the area by unwrapping the view's context to its Activity.
 */
package com.next.transfer.frame.tool.animation;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 水波纹动画：从按钮中心圆形展开界面内容
 */
public class RippleAnimation {

    private final View view;
    private long duration = 600;

    private RippleAnimation(View view) {
        this.view = view;
    }

    public static RippleAnimation create(View view) {
        return new RippleAnimation(view);
    }

    public RippleAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        View content = getContentView();
        // 未附着到窗口的界面不能播放
        if (content == null || !content.isAttachedToWindow() || !view.isAttachedToWindow()) return;
        int[] viewPos = new int[2];
        int[] contentPos = new int[2];
        view.getLocationInWindow(viewPos);
        content.getLocationInWindow(contentPos);
        // Both positions are window coordinates, so the difference places the view's centre
        // relative to content. A 100-wide view at x 300, in content at x 0, gives cx 350.
        int cx = viewPos[0] - contentPos[0] + view.getWidth() / 2;
        int cy = viewPos[1] - contentPos[1] + view.getHeight() / 2;
        // 半径取中心到最远角的距离
        int w = Math.max(cx, content.getWidth() - cx);
        int h = Math.max(cy, content.getHeight() - cy);
        // For example, in a 1080x1920 area with centre (540, 1800), w is 540 and h is 1800, so the
        // radius is about 1879.
        float radius = (float) Math.hypot(w, h);
        try {
            Animator animator = ViewAnimationUtils.createCircularReveal(content, cx, cy, 0, radius);
            animator.setDuration(duration);
            animator.start();
        } catch (IllegalStateException ignore) {
            // 没有硬件加速等情况下不播放
        }
    }

    /**
     * 所在 Activity 的内容区；找不到 Activity 时用根视图
     */
    private View getContentView() {
        Context context = view.getContext();
        // Wrapper contexts, such as themed ones, are unwrapped until an Activity or a non-wrapper
        // context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(android.R.id.content);
        }
        return view.getRootView();
    }
}
