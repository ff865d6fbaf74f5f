/*
 * Binds InputDialog's five views from the inflated layout and wires only the back button to
 * onClick. unbind nulls the fields and detaches that listener. Calling unbind a second time
 * throws.
 */
package com.next.transfer.business.controller.dialog.input;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleButton;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class InputDialog_ViewBinding implements Unbinder {

    private InputDialog target;

    /**
     * Only the back button gets a listener here, so it is the only view kept for unbinding.
     */
    private View backView;
    
    
    public InputDialog_ViewBinding(InputDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        // The single lookup fills the btn_back field and also serves as the click source.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");

        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ScaleButton.class);

        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);

        target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);

        // The confirm button is bound without a listener, so the caller must attach its own click
        // handler.
        target.btn_determine = Utils.findRequiredViewAsType(source, R.id.btn_determine, "field 'btn_determine'", ScaleCardView.class);
    }

    @Override
    public void unbind() {

        InputDialog target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.tv_title = null;
        target.btn_back = null;
        target.layout = null;
        target.edit_input = null;
        target.btn_determine = null;

        // Removing the listener breaks the link from the view back to the dialog through the
        // anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
