/*
 * Fills a file row holder's icon, name, time and selection checkbox fields from the row's view.
 * The name and time fields are looked up by the R.id.tv_filename and R.id.tv_filetime ids. No
 * listeners are set, so unbind only nulls the four fields, and it throws if called a second time.
 */
package com.next.transfer.business.controller.activity.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

import skin.support.widget.SkinCompatCheckBox;

public class FileAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FileAdapter.ViewHolder target;

    public FileAdapter$ViewHolder_ViewBinding(FileAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image_file = Utils.findRequiredViewAsType(source, R.id.image_file, "field 'image_file'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_filetime, "field 'tv_time'", TextView.class);
        target.btn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btn_select'", SkinCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the holder's fields can be cleared after the binding drops its own
        // reference.
        FileAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_file = null;
        target.tv_name = null;
        target.tv_time = null;
        target.btn_select = null;
    }
}
