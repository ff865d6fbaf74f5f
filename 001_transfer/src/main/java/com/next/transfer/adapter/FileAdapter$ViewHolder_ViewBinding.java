/*
 * Connects a FileAdapter.ViewHolder's five view fields to the matching child views of an item
 * view, and clears them again. The constructor looks up each view by resource id and casts it to
 * the field's type. unbind then sets every field back to null.
 */
package com.next.transfer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

import skin.support.widget.SkinCompatCheckBox;

public class FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileAdapter.ViewHolder target;

  @UiThread
  public FileAdapter$ViewHolder_ViewBinding(FileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.image_file = Utils.findRequiredViewAsType(source, R.id.image_file, "field 'image_file'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_filetime, "field 'tv_time'", TextView.class);
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", SkinCompatCheckBox.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", ScaleCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws. A binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_file = null;
    target.tv_name = null;
    target.tv_time = null;
    target.btn_select = null;
    target.layout = null;
  }
}
