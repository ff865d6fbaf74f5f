/*
 * Connects AboutActivity's four view fields and its tap handlers to the inflated views. The
 * constructor looks up each required view by ID, assigns the typed fields, and attaches listeners
 * that forward to target.onClick or target.onLongClick. unbind reverses this: it clears the
 * activity fields and detaches every listener it attached. Tap listeners are
 * DebouncingOnClickListener instances, and long-press listeners are plain View.OnLongClickListener
 * instances. unbind may run only once.
 */
package com.next.transfer.business.controller.activity.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that the bindings have been cleared.
   */
  private AboutActivity target;

  /**
   * Each view field like this keeps one view that received a listener, only so unbind can remove
   * that listener later.
   */
  private View view7f0800ee;

  private View view7f080104;

  private View view7f080118;

  private View view7f080119;

  private View view7f08011d;

  private View view7f08022f;

  private View view7f080202;

  private View view7f080117;

  private View view7f0800f2;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has a different type. The quoted text
    // names the field in that error.
    target.btn_widgets = Utils.findRequiredViewAsType(source, R.id.btn_widgets, "field 'btn_widgets'", ScaleCardView.class);
    target.tv_storage_location = Utils.findRequiredViewAsType(source, R.id.tv_storage_location, "field 'tv_storage_location'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0800ee = view;
    // Every tappable view forwards to the single onClick switch, which tells the views apart by
    // ID. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_name, "method 'onClick'");
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_0, "method 'onClick'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_1, "method 'onClick'");
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_more, "method 'onClick'");
    view7f08011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onClick'");
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_group and btn_storage_location both get two listeners. The long-press listener
    // returns the activity's result, which is always true.
    view = Utils.findRequiredView(source, R.id.layout_group, "method 'onClick' and method 'onLongClick'");
    view7f080202 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_storage_location, "method 'onClick' and method 'onLongClick'");
    view7f080117 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_download_watch, "method 'onClick'");
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Because target is cleared first, a second unbind call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbind.
    target.btn_widgets = null;
    target.tv_storage_location = null;
    target.tv_device_name = null;
    target.tv_version = null;

    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f08011d.setOnClickListener(null);
    view7f08011d = null;
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    // Views that carry both a tap and a long-press listener need both removed before their
    // reference is dropped.
    view7f080202.setOnClickListener(null);
    view7f080202.setOnLongClickListener(null);
    view7f080202 = null;
    view7f080117.setOnClickListener(null);
    view7f080117.setOnLongClickListener(null);
    view7f080117 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
  }
}
