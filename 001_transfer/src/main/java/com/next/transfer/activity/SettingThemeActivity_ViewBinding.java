/*
 * Connects SettingThemeActivity's onClick to its back button and five theme buttons found under a
 * root view, and removes those listeners on unbind. The one-argument constructor uses the window's
 * decor view as that root. Each button gets its own debouncing listener that passes the clicked
 * view along, so onClick tells them apart by id. The views are held only so unbind can detach
 * them.
 */
package com.next.transfer.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class SettingThemeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; since this activity has no bound fields, it serves only to mark the
   * binding as released.
   */
  private SettingThemeActivity target;

  private View btnBackView;

  private View btnTheme0View;

  private View btnTheme1View;

  private View btnTheme2View;

  private View btnTheme3View;

  private View btnTheme4View;

  public SettingThemeActivity_ViewBinding(SettingThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingThemeActivity_ViewBinding(final SettingThemeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with the quoted description, so the layout must contain
    // all six buttons.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_0, "method 'onClick'");
    btnTheme0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_1, "method 'onClick'");
    btnTheme1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_2, "method 'onClick'");
    btnTheme2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_3, "method 'onClick'");
    btnTheme3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_4, "method 'onClick'");
    btnTheme4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTheme0View.setOnClickListener(null);
    btnTheme0View = null;
    btnTheme1View.setOnClickListener(null);
    btnTheme1View = null;
    btnTheme2View.setOnClickListener(null);
    btnTheme2View = null;
    btnTheme3View.setOnClickListener(null);
    btnTheme3View = null;
    btnTheme4View.setOnClickListener(null);
    btnTheme4View = null;
  }
}
