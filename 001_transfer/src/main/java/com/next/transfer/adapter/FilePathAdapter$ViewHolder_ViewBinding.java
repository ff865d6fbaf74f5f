/*
 * Connects FilePathAdapter.ViewHolder's single text field to its child view by resource id, and
 * nulls it again on unbind. The lookup throws if the id is missing or is not a TextView.
 */
package com.next.transfer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class FilePathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilePathAdapter.ViewHolder target;

  @UiThread
  public FilePathAdapter$ViewHolder_ViewBinding(FilePathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_path, "field 'tv_path'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePathAdapter.ViewHolder target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_path = null;
  }
}
