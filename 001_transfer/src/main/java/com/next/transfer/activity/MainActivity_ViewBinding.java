/*
 * Wires MainActivity's home screen. The constructor finds eight buttons under a root view and
 * gives each a click listener forwarding to MainActivity.onClick, and gives tv_title a long-click
 * listener forwarding to onLongClick. No views are stored in the activity's fields; the helper
 * keeps its own references only so unbind can remove those listeners, and a second unbind throws.
 */
package com.next.transfer.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind fail.
   */
  private MainActivity target;

  private View btnSendView;

  private View btnReceiveView;

  private View btnFileView;

  private View btnDownloadView;

  private View btnPictureView;

  private View btnMusicView;

  private View btnMoreView;

  private View btnAboutView;

  private View tvTitleView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the window's decor view, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException naming the quoted method if the id is
    // absent, so every listed button must exist in activity_main.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    // The debouncing listener drops a repeat click arriving before the previous one is dispatched,
    // so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onClick'");
    btnReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_file, "method 'onClick'");
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    btnDownloadView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onClick'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onLongClick'");
    tvTitleView = view;
    // tv_title gets only a long-click listener, and its result decides whether the press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check and the reset below make unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnMusicView.setOnClickListener(null);
    btnMusicView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    // tv_title had no click listener, so only its long-click listener is removed.
    tvTitleView.setOnLongClickListener(null);
    tvTitleView = null;
  }
}
