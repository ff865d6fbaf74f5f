/*
 * Connects TipsDialogManager's view fields to the views of an inflated dialog and releases them
 * again, following the ButterKnife Unbinder contract. The constructor fills each field from source
 * by id, and unbind nulls them.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

public class TipsDialogManager_ViewBinding implements Unbinder {
  private TipsDialogManager target;

  public TipsDialogManager_ViewBinding(TipsDialogManager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", ScaleCardView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TipsDialogManager target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.tv_tips = null;
    target.tv_setting = null;
    target.btn_setting = null;
    target.layout = null;
    target.layout_tips = null;
  }
}
