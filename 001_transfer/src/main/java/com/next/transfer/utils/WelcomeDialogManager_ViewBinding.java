/*
 * ButterKnife binding for WelcomeDialogManager. It finds the welcome button, the privacy checkbox
 * and the privacy text in source, stores each in its field and routes all three clicks to
 * target.onClick. The checkbox is stored in btn_privacy, though its id is checkbox_privacy. Each
 * clicked view is also kept here so unbind can remove its listener.
 */
package com.next.transfer.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.ScaleCardView;

import skin.support.widget.SkinCompatCheckBox;

public class WelcomeDialogManager_ViewBinding implements Unbinder {
  private WelcomeDialogManager target;

  private View welcomeClickView;
  private View privacyClickView;
  private View privacyTextClickView;

  public WelcomeDialogManager_ViewBinding(final WelcomeDialogManager target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the view also receives a listener. Both steps throw if the
    // id is absent or the class differs, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'btn_welcome' and method 'onClick'");
    target.btn_welcome = Utils.castView(view, R.id.btn_welcome, "field 'btn_welcome'", ScaleCardView.class);
    welcomeClickView = view;
    // Every listener forwards the clicked view, and onClick tells the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_privacy, "field 'btn_privacy' and method 'onClick'");
    target.btn_privacy = Utils.castView(view, R.id.checkbox_privacy, "field 'btn_privacy'", SkinCompatCheckBox.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    privacyTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeDialogManager target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw above instead of clearing twice.
    this.target = null;

    target.btn_welcome = null;
    target.btn_privacy = null;
    target.tv_privacy = null;

    // Detaching the listeners releases their hold on target once the dialog is done.
    welcomeClickView.setOnClickListener(null);
    welcomeClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    privacyTextClickView.setOnClickListener(null);
    privacyTextClickView = null;
  }
}
