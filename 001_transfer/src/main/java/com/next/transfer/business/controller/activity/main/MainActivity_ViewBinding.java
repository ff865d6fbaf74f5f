/*
 * Connects MainActivity to its inflated views. The constructor looks up the three quick-directory
 * views into the activity's fields. It attaches listeners that forward taps on ten buttons to
 * MainActivity.onClick and a long press on the title to onLongClick. Each view given a listener is
 * also kept in a field so unbind can detach it. unbind clears the activity fields and listeners
 * and may run only once.
 */
package com.next.transfer.business.controller.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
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
  private View btnAddDirView;
  private View btnAddDirNoDirView;
  private View tvTitleView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so renaming an id in activity_main breaks binding when it runs.
    target.layout_quick_no_dir = Utils.findRequiredViewAsType(source, R.id.layout_quick_no_dir, "field 'layout_quick_no_dir'", ScaleCardView.class);
    target.layout_quick = Utils.findRequiredViewAsType(source, R.id.layout_quick, "field 'layout_quick'", ScaleCardView.class);
    target.rv_quick_dir = Utils.findRequiredViewAsType(source, R.id.rv_quick_dir, "field 'rv_quick_dir'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // rapid double taps do not start two screens.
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
    view = Utils.findRequiredView(source, R.id.btn_add_dir, "method 'onClick'");
    btnAddDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dir_no_dir, "method 'onClick'");
    btnAddDirNoDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onLongClick'");
    tvTitleView = view;
    // Plain listener with no debounce; the value returned by MainActivity.onLongClick decides
    // whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_quick_no_dir = null;
    target.layout_quick = null;
    target.rv_quick_dir = null;

    // Removing each listener drops the path from the view back to the activity through the
    // anonymous listener classes.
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
    btnAddDirView.setOnClickListener(null);
    btnAddDirView = null;
    btnAddDirNoDirView.setOnClickListener(null);
    btnAddDirNoDirView = null;
    tvTitleView.setOnLongClickListener(null);
    tvTitleView = null;
  }
}
