/*
 * Subclass of the androidx pull-to-refresh layout that adds no behaviour; it only passes through
 * the code and XML constructors.
 */
package com.next.transfer.frame.view.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，沿用 androidx 的实现
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
