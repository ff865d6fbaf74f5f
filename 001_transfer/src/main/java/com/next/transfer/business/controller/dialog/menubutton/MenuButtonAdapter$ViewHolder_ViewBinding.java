/*
 * Connects MenuButtonAdapter.ViewHolder's icon and title fields to their child views by resource
 * id. Each lookup throws if its id is missing or has another type. unbind nulls both fields and
 * can run only once, since a cleared target makes a second call throw.
 */
package com.next.transfer.business.controller.dialog.menubutton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class MenuButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuButtonAdapter.ViewHolder target;

  @UiThread
  public MenuButtonAdapter$ViewHolder_ViewBinding(MenuButtonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuButtonAdapter.ViewHolder target = this.target;
    // A null target means the fields were already released, so the call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_title = null;
  }
}
