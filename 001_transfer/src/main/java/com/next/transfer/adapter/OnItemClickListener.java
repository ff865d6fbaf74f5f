/*
 * Callback for a tapped row, giving the tapped view and its adapter position.
 */
package com.next.transfer.adapter;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
