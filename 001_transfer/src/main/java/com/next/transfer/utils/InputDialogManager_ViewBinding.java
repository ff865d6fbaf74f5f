/*
 * Connects InputDialogManager to its inflated layout. Each of the five fields is found by id in
 * the source view, cast and assigned. Only the back button gets a listener, a debounced one that
 * forwards to onClick, so btn_determine is bound as a plain field with no handler. unbind may run
 * once: it clears the fields and removes the back button's listener.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleButton;
import com.next.transfer.widget.ScaleCardView;

public class InputDialogManager_ViewBinding implements Unbinder {
  private InputDialogManager target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View btnBackView;

  public InputDialogManager_ViewBinding(final InputDialogManager target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method because this view fills btn_back and
    // also carries the click binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ScaleButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.btn_determine = Utils.findRequiredViewAsType(source, R.id.btn_determine, "field 'btn_determine'", ScaleCardView.class);
  }

  @Override
  public void unbind() {
    InputDialogManager target = this.target;
    // A second unbind fails here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.layout = null;
    target.edit_input = null;
    target.btn_determine = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
