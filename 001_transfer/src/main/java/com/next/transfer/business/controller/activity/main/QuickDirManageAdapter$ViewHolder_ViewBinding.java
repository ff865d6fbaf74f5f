/*
 * Fills a QuickDirManageAdapter.ViewHolder's name, path and delete-button fields from its row
 * view, and clears them in unbind. Lookups throw if item_quick_dir_manage lacks one of the three
 * ids, and a second unbind throws IllegalStateException.
 */
package com.next.transfer.business.controller.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;

public class QuickDirManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickDirManageAdapter.ViewHolder target;

  public QuickDirManageAdapter$ViewHolder_ViewBinding(QuickDirManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_file_path = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tv_file_path'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    QuickDirManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_name = null;
    target.tv_file_path = null;
    target.btn_delete = null;
  }
}
