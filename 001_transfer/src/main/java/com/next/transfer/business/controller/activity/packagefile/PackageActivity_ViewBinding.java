/*
 * Connects PackageActivity's view fields to the views in its layout, routes four buttons to the
 * activity's single onClick handler, and undoes both on teardown. The constructor looks up each
 * view under source by id and casts it to the field's type. It keeps the clickable views in
 * private fields so unbind can detach their listeners later. The activity reference is held only
 * until unbind, which nulls the view fields, removes the listeners and drops the reference; a
 * second unbind throws. The title string is read from resources at bind time, not from a view.
 */
package com.next.transfer.business.controller.activity.packagefile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.loadingview.LoadingView;
import com.next.transfer.frame.view.scaleview.ScaleButton;
import com.next.transfer.frame.view.scaleview.ScaleCardView;
import com.next.transfer.frame.view.swiperefreshlayout.SwipeRefreshLayout;

public class PackageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private PackageActivity target;

  /**
   * Kept only so unbind can remove the listener; all four click-view fields are set in the
   * constructor.
   */
  private View btnFileSendClickView;

  private View btnBacklastpathNofileClickView;

  private View btnBackClickView;

  private View btnMenuClickView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the lookups fail.
   */
  public PackageActivity_ViewBinding(PackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackageActivity_ViewBinding(final PackageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing under source, naming the field from the
    // description text, so a layout lacking any of these ids cannot be bound.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_search_normal = Utils.findRequiredViewAsType(source, R.id.layout_search_normal, "field 'layout_search_normal'", LinearLayout.class);
    target.image_search = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'image_search'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // btn_file_send is both a field and a click source, so it is found once as a plain View, cast,
    // and the same instance is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_file_send, "field 'btn_file_send' and method 'onClick'");
    target.btn_file_send = Utils.castView(view, R.id.btn_file_send, "field 'btn_file_send'", ScaleButton.class);
    btnFileSendClickView = view;
    // All four listeners call the same target.onClick, which must tell the buttons apart by the
    // clicked view's id; the debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
    target.image_nofile = Utils.findRequiredViewAsType(source, R.id.image_nofile, "field 'image_nofile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_backlastpath_nofile, "field 'btn_backlastpath_nofile' and method 'onClick'");
    target.btn_backlastpath_nofile = Utils.castView(view, R.id.btn_backlastpath_nofile, "field 'btn_backlastpath_nofile'", ScaleCardView.class);
    btnBacklastpathNofileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // btn_back and btn_menu are click-only: no activity field receives them, only the private
    // fields that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClick'");
    btnMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // A resource string rather than a view, so unbind leaves it in place.
    target.title = source.getContext().getResources().getString(R.string.more_path_6);
  }

  @Override
  public void unbind() {
    PackageActivity target = this.target;
    // Reading this.target and then nulling it makes unbind single-use: a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.layout_search_normal = null;
    target.image_search = null;
    target.edit_search = null;
    target.btn_file_send = null;
    target.tv_nofile = null;
    target.image_nofile = null;
    target.btn_backlastpath_nofile = null;
    target.loadingView = null;
    target.rv_file = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer hold the activity.
    btnFileSendClickView.setOnClickListener(null);
    btnFileSendClickView = null;
    btnBacklastpathNofileClickView.setOnClickListener(null);
    btnBacklastpathNofileClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnMenuClickView.setOnClickListener(null);
    btnMenuClickView = null;
  }
}
