/*
 * Callback for a long-pressed row, giving the view and the position the adapter passes in.
 */
package com.next.transfer.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    public void onItemLongClick(View view, int position);
}
