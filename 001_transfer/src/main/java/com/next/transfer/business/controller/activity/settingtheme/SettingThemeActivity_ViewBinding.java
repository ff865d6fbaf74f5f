/*
 * Connects SettingThemeActivity's back button and five theme buttons to its single onClick method.
 * The two-argument constructor finds each required view under the given root and gives it a
 * debounced listener that forwards the click to target.onClick. It keeps each view in its own
 * field so unbind can remove the listener later. No activity fields are bound, so unbind only
 * detaches the six listeners and drops the target. After unbind the object cannot be reused,
 * because a second call throws.
 */
package com.next.transfer.business.controller.activity.settingtheme;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class SettingThemeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  private SettingThemeActivity target;

  private View view2131230825;

  private View view2131230861;

  private View view2131230862;

  private View view2131230863;

  private View view2131230864;

  private View view2131230865;

  public SettingThemeActivity_ViewBinding(SettingThemeActivity target) {
    // Searches the whole activity layout by starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingThemeActivity_ViewBinding(final SettingThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is not in the layout. Each button is saved to its
    // field before its listener is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_0, "method 'onClick'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_1, "method 'onClick'");
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_2, "method 'onClick'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_3, "method 'onClick'");
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_theme_4, "method 'onClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingThemeActivity target = this.target;
    // Throws on a second call rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is dropped, so no button keeps a reference to the
    // activity.
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
