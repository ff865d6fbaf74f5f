/*
 * Callback receiving the long-pressed item view and its list position.
 */
package com.next.transfer.frame.tool.callback;

import android.view.View;

/**
 * RecyclerView长按事件
 */
public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
