/*
 * Connects DocumentCassificationActivity's annotated fields to views in its layout by ID, and
 * routes clicks on the send, empty-state back and back buttons to its onClick. Each lookup throws
 * an exception naming the field if the view is missing or of the wrong type. The three clickable
 * views are kept so unbind can detach their listeners; unbind also nulls the target and its
 * fields, and a second call throws.
 */
package com.next.transfer.activity;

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
import com.next.transfer.widget.LoadingView;
import com.next.transfer.widget.ScaleButton;
import com.next.transfer.widget.ScaleCardView;
import com.next.transfer.widget.SwipeRefreshLayout;

public class DocumentCassificationActivity_ViewBinding implements Unbinder {
  private DocumentCassificationActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View btnFileSendView;
  private View btnBackLastPathNofileView;
  private View btnBackView;

  public DocumentCassificationActivity_ViewBinding(DocumentCassificationActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentCassificationActivity_ViewBinding(DocumentCassificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is absent or the view is not of the given class. The
    // quoted text only feeds that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_search_normal = Utils.findRequiredViewAsType(source, R.id.layout_search_normal, "field 'layout_search_normal'", LinearLayout.class);
    target.image_search = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'image_search'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // btn_file_send is both a field and a click target, so it is found as a plain View, kept for
    // unbind, and then cast.
    view = Utils.findRequiredView(source, R.id.btn_file_send, "field 'btn_file_send' and method 'onClick'");
    target.btn_file_send = Utils.castView(view, R.id.btn_file_send, "field 'btn_file_send'", ScaleButton.class);
    btnFileSendView = view;
    // The debouncing listener ignores clicks that come in quick succession before it forwards one
    // to onClick.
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
    btnBackLastPathNofileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // btn_back has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentCassificationActivity target = this.target;
    // Clearing a second time counts as misuse and throws.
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

    // Removing the listeners means the views no longer reach the activity through their click
    // callbacks.
    btnFileSendView.setOnClickListener(null);
    btnFileSendView = null;
    btnBackLastPathNofileView.setOnClickListener(null);
    btnBackLastPathNofileView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
