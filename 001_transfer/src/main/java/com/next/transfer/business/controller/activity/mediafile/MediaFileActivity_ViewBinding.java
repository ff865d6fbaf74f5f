/*
 * Connects MediaFileActivity to its layout. The constructor looks up each bound view by id and
 * casts it into the matching activity field, and three views get click listeners that forward to
 * onClick. unbind undoes all of this. Utils.findRequiredView and findRequiredViewAsType fail with
 * the quoted field description if a view is missing or of the wrong type. A second unbind on the
 * same instance throws.
 */
package com.next.transfer.business.controller.activity.mediafile;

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

public class MediaFileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private MediaFileActivity target;

  /**
   * These three View fields hold the clickable views so unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View view7f080074;

  private View view7f08006b;

  private View view7f080069;

  public MediaFileActivity_ViewBinding(MediaFileActivity target) {
    // Binding against the activity alone uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MediaFileActivity_ViewBinding(final MediaFileActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_search_normal = Utils.findRequiredViewAsType(source, R.id.layout_search_normal, "field 'layout_search_normal'", LinearLayout.class);
    target.image_search = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'image_search'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_file_send, "field 'btn_file_send' and method 'onClick'");
    target.btn_file_send = Utils.castView(view, R.id.btn_file_send, "field 'btn_file_send'", ScaleButton.class);
    view7f080074 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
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
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // btn_back has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the listeners lets the views be released and stops clicks
    // from reaching onClick after unbinding.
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

    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
