package com.next.transfer.business.controller.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

/**
 * ButterKnife binding used by ButterKnife.bind in QuickDirAdapter.ViewHolder. It fills the name
 * view and throws if it is missing from the row. The row clicks are wired by the adapter.
 */
public class QuickDirAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickDirAdapter.ViewHolder target;

  public QuickDirAdapter$ViewHolder_ViewBinding(QuickDirAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickDirAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dir_name = null;
  }
}
