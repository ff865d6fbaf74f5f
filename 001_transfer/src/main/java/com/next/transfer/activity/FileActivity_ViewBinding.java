/*
 * Connects FileActivity's layout to the activity. The constructor looks up each required view
 * under a root view and stores fifteen of them in the activity's fields. It also attaches click
 * handlers to seven buttons, all forwarding to FileActivity.onClick, and the paste button also
 * forwards long presses to onLongClick. The helper keeps its own references to those seven buttons
 * so unbind can detach their listeners later; unbind clears the activity's view fields and every
 * listener set here, and a second call throws.
 */
package com.next.transfer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.LoadingView;
import com.next.transfer.widget.ScaleButton;
import com.next.transfer.widget.ScaleCardView;
import com.next.transfer.widget.SwipeRefreshLayout;

public class FileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private FileActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's btn_file_send field is nulled
   * separately.
   */
  private View btnFileSendView;

  private View btnPasteView;

  private View btnBacklastpathNofileView;

  private View btnBackView;

  private View btnFileSortView;

  private View btnBacklastpathView;

  private View btnMenuView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist in the
   * activity's current content view.
   */
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field if the
    // id is missing or the view is not of the given class, so a layout change that drops or
    // retypes one of these views fails at bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_file_send, "field 'btn_file_send' and method 'onClick'");
    target.btn_file_send = Utils.castView(view, R.id.btn_file_send, "field 'btn_file_send'", ScaleButton.class);
    btnFileSendView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the previous one has
    // been dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_filepath = Utils.findRequiredViewAsType(source, R.id.rv_filepath, "field 'rv_filepath'", RecyclerView.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_file_sort, "field 'img_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_file_sort, "field 'tv_sort'", TextView.class);
    // This view is stored in a field and also gets both click and long-click handlers; its
    // long-press return value comes straight from target.onLongClick, which decides whether the
    // press is consumed.
    view = Utils.findRequiredView(source, R.id.btn_paste, "field 'btn_paste', method 'onClick', and method 'onLongClick'");
    target.btn_paste = Utils.castView(view, R.id.btn_paste, "field 'btn_paste'", ScaleCardView.class);
    btnPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.img_paste = Utils.findRequiredViewAsType(source, R.id.img_paste, "field 'img_paste'", ImageView.class);
    target.tv_paste = Utils.findRequiredViewAsType(source, R.id.tv_paste, "field 'tv_paste'", TextView.class);
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
    target.tv_backlastpath_nofile = Utils.findRequiredViewAsType(source, R.id.tv_backlastpath_nofile, "field 'tv_backlastpath_nofile'", TextView.class);
    target.image_nofile = Utils.findRequiredViewAsType(source, R.id.image_nofile, "field 'image_nofile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_backlastpath_nofile, "field 'btn_backlastpath_nofile' and method 'onClick'");
    target.btn_backlastpath_nofile = Utils.castView(view, R.id.btn_backlastpath_nofile, "field 'btn_backlastpath_nofile'", ScaleCardView.class);
    btnBacklastpathNofileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // These four buttons are bound for their click handler only, so the activity has no field for
    // them and unbind only removes their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_file_sort, "method 'onClick'");
    btnFileSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backlastpath, "method 'onClick'");
    btnBacklastpathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClick'");
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the activity's hold on the layout; FileActivity code that
    // touches these fields after unbind sees null.
    target.tv_title = null;
    target.btn_file_send = null;
    target.rv_filepath = null;
    target.img_sort = null;
    target.tv_sort = null;
    target.btn_paste = null;
    target.img_paste = null;
    target.tv_paste = null;
    target.tv_nofile = null;
    target.tv_backlastpath_nofile = null;
    target.image_nofile = null;
    target.btn_backlastpath_nofile = null;
    target.loadingView = null;
    target.rv_file = null;
    target.swipeRefreshLayout = null;

    btnFileSendView.setOnClickListener(null);
    btnFileSendView = null;
    // The paste button is the only one with two listeners, so both are removed.
    btnPasteView.setOnClickListener(null);
    btnPasteView.setOnLongClickListener(null);
    btnPasteView = null;
    btnBacklastpathNofileView.setOnClickListener(null);
    btnBacklastpathNofileView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFileSortView.setOnClickListener(null);
    btnFileSortView = null;
    btnBacklastpathView.setOnClickListener(null);
    btnBacklastpathView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}
