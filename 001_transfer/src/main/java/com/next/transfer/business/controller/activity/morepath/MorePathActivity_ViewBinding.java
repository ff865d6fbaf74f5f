/*
 * Wires MorePathActivity's back button and seven category buttons so every click forwards to
 * MorePathActivity.onClick, passing the clicked view so one handler can serve all eight. Views are
 * not stored in the activity; the helper keeps each button only to remove its listener in unbind,
 * which may be called once.
 */
package com.next.transfer.business.controller.activity.morepath;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class MorePathActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the bindings as
   * released.
   */
  private MorePathActivity target;

  private View btnBackView;

  private View btnPictureView;

  private View btnMusicView;

  private View btnVideoView;

  private View btnWordView;

  private View btnApkView;

  private View btnZipView;

  private View btnPackageView;

  public MorePathActivity_ViewBinding(MorePathActivity target) {
    // Uses the decor view as lookup root, so all eight ids must be in the activity's content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MorePathActivity_ViewBinding(final MorePathActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException naming the quoted method if the id is
    // missing, so removing any of these buttons from the layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener ignores a repeat click arriving before the previous one is
    // dispatched, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music, "method 'onClick'");
    btnMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onClick'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_word, "method 'onClick'");
    btnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apk, "method 'onClick'");
    btnApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zip, "method 'onClick'");
    btnZipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_package, "method 'onClick'");
    btnPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only listeners are cleared, since this helper sets no view fields on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnMusicView.setOnClickListener(null);
    btnMusicView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnWordView.setOnClickListener(null);
    btnWordView = null;
    btnApkView.setOnClickListener(null);
    btnApkView = null;
    btnZipView.setOnClickListener(null);
    btnZipView = null;
    btnPackageView.setOnClickListener(null);
    btnPackageView = null;
  }
}
