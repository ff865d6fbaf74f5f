/*
 * Callback receiving the clicked item view and its list position.
 */
package com.next.transfer.frame.tool.callback;

import android.view.View;

/**
 * RecyclerView手势点击事件
 *
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
