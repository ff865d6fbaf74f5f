/*
 * Binds FinishDialog's views from the inflated layout and routes clicks on four views to its
 * onClick. The constructor looks up each required view, stores it in the dialog, and keeps each
 * clickable view here so unbind can detach its listener. unbind then nulls the dialog's fields and
 * listeners; calling it a second time throws.
 */
package com.next.transfer.business.controller.dialog.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import skin.support.widget.SkinCompatCheckBox;

public class FinishDialog_ViewBinding implements Unbinder {

    private FinishDialog target;

    /**
     * These hold the click sources so unbind can remove their listeners after the dialog fields
     * are cleared.
     */
    private View lookUpFileView;
    private View moreView;
    private View deleteFileView;
    private View backView;


    public FinishDialog_ViewBinding(FinishDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        // One lookup serves both as the field value and as the click source, and castView checks
        // the type as a separate step.
        View view = Utils.findRequiredView(source, R.id.btn_look_up_file, "field 'btn_look_up_file' and method 'onClick'");

        target.btn_look_up_file = Utils.castView(view, R.id.btn_look_up_file, "field 'btn_look_up_file'", ScaleButton.class);

        lookUpFileView = view;

        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
        // double tap does not start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onClick'");

        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ScaleButton.class);

        moreView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });

        target.image_title = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'image_title'", ImageView.class);

        target.layout_send_error_tips = Utils.findRequiredViewAsType(source, R.id.layout_send_error_tips, "field 'layout_send_error_tips'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.layout_send_delete_file, "field 'layout_send_delete_file' and method 'onClick'");

        target.layout_send_delete_file = Utils.castView(view, R.id.layout_send_delete_file, "field 'layout_send_delete_file'", LinearLayout.class);

        deleteFileView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });

        target.btn_select_delete_file = Utils.findRequiredViewAsType(source, R.id.btn_select_delete_file, "field 'btn_select_delete_file'", SkinCompatCheckBox.class);

        // btn_back has no field in FinishDialog, only a click handler, so this reference is its
        // only holder.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");

        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        FinishDialog target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes a repeated unbind fail instead of touching views that were
        // already cleared.
        this.target = null;

        target.tv_title = null;
        target.btn_look_up_file = null;
        target.btn_more = null;
        target.image_title = null;
        target.layout_send_error_tips = null;
        target.layout_send_delete_file = null;
        target.btn_select_delete_file = null;

        // Detaching listeners stops the anonymous listeners from keeping the dialog reachable
        // through target.
        lookUpFileView.setOnClickListener(null);
        lookUpFileView = null;

        moreView.setOnClickListener(null);
        moreView = null;

        deleteFileView.setOnClickListener(null);
        deleteFileView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
