/*
 * Binds SelectDirActivity's views and click handlers to a layout. The constructor looks up each
 * required view by id in the given root and assigns it to the matching activity field, then routes
 * five buttons to target.onClick through debouncing listeners and keeps references to those
 * buttons. unbind reverses all of this once: it nulls the activity fields, detaches and drops the
 * button listeners, and throws if called again.
 */
package com.next.transfer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.widget.LoadingView;
import com.next.transfer.widget.SwipeRefreshLayout;

/**
 * Holds the bound activity and the five clickable views so unbind can detach their listeners.
 */
public class SelectDirActivity_ViewBinding implements Unbinder {
  private SelectDirActivity target;

  private View btnBackView;
  private View btnFileSortView;
  private View btnBackLastPathView;
  private View btnMenuView;
  private View btnSelectView;

  @UiThread
  public SelectDirActivity_ViewBinding(SelectDirActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDirActivity_ViewBinding(final SelectDirActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method if the id is missing or the view
    // has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_filepath = Utils.findRequiredViewAsType(source, R.id.rv_filepath, "field 'rv_filepath'", RecyclerView.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_file_sort, "field 'img_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_file_sort, "field 'tv_sort'", TextView.class);
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
    target.image_nofile = Utils.findRequiredViewAsType(source, R.id.image_nofile, "field 'image_nofile'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // cannot run onClick twice, for example finishing twice or pushing two folders.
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
    btnBackLastPathView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDirActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_filepath = null;
    target.img_sort = null;
    target.tv_sort = null;
    target.tv_nofile = null;
    target.image_nofile = null;
    target.loadingView = null;
    target.rv_file = null;
    target.swipeRefreshLayout = null;

    // Removes each listener before dropping the view, so the views no longer call into the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFileSortView.setOnClickListener(null);
    btnFileSortView = null;
    btnBackLastPathView.setOnClickListener(null);
    btnBackLastPathView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
