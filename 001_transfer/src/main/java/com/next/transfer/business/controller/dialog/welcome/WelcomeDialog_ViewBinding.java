/*
 * Binds the welcome button, the privacy checkbox and the privacy text of a WelcomeDialog, and
 * sends clicks on all three to its single onClick, which tells them apart by id. unbind clears the
 * three fields and detaches the three listeners, and it may be called only once.
 */
package com.next.transfer.business.controller.dialog.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import skin.support.widget.SkinCompatCheckBox;

public class WelcomeDialog_ViewBinding implements Unbinder {
  private WelcomeDialog target;

  private View btnWelcomeView;
  private View btnPrivacyView;
  private View tvPrivacyView;

  public WelcomeDialog_ViewBinding(final WelcomeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'btn_welcome' and method 'onClick'");
    target.btn_welcome = Utils.castView(view, R.id.btn_welcome, "field 'btn_welcome'", ScaleCardView.class);
    btnWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named btn_privacy but is looked up by checkbox_privacy; the message names the
    // field, so a failed lookup points at it.
    view = Utils.findRequiredView(source, R.id.checkbox_privacy, "field 'btn_privacy' and method 'onClick'");
    target.btn_privacy = Utils.castView(view, R.id.checkbox_privacy, "field 'btn_privacy'", SkinCompatCheckBox.class);
    btnPrivacyView = view;
    // A click listener does not stop the checkbox's own toggle. WelcomeDialog.onClick then forces
    // the checked state to match isAgree.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_welcome = null;
    target.btn_privacy = null;
    target.tv_privacy = null;

    // Listeners are removed through the saved views, not the target fields, which were set to null
    // just above.
    btnWelcomeView.setOnClickListener(null);
    btnWelcomeView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
