/*
 * Fills the path row holder's tv_path field from the R.id.item_path text view. On unbind it clears
 * that field, and a second unbind throws because the target is already null.
 */
package com.next.transfer.business.controller.activity.file;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class FilePathAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilePathAdapter.ViewHolder target;

    public FilePathAdapter$ViewHolder_ViewBinding(FilePathAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_path, "field 'tv_path'", TextView.class);
    }

    @Override
    public void unbind() {
        FilePathAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_path = null;
    }
}
