/*
 * Connects ScanActivity's view fields and its onClick handler to its layout. The constructor looks
 * up rim and layout_icon into the activity's fields and routes clicks on btn_back and btn_gallery
 * through debouncing listeners to onClick. unbind reverses this once, clearing the fields and the
 * listeners, and throws if called again.
 */
package com.next.transfer.business.controller.activity.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View viewBtnBack;

  private View viewBtnGallery;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method needing each view, for the error raised
    // when a required id is absent.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    target.layout_icon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layout_icon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onClick'");
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a second unbind fails the check above.
    this.target = null;

    target.frameLayout = null;
    target.layout_icon = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
  }
}
