/*
 * Binds ReceiveActivity's QR card, image, labels and info panels from its layout and sends taps on
 * btn_qr and btn_back to the activity's onClick, undoing all of it in unbind. The constructor
 * keeps both clickable views so unbind can detach their listeners. unbind nulls the activity's
 * fields, drops the activity reference and throws if called twice.
 */
package com.next.transfer.business.controller.activity.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

public class ReceiveActivity_ViewBinding implements Unbinder {
  private ReceiveActivity target;

  private View btnQrClickView;

  private View btnBackClickView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    this.target = target;

    View view;
    // btn_qr is looked up once and serves as both the btn_qr field and the click source stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_qr, "field 'btn_qr' and method 'onClick'");
    target.btn_qr = Utils.castView(view, R.id.btn_qr, "field 'btn_qr'", ScaleCardView.class);
    btnQrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_qr = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'image_qr'", ImageView.class);
    target.tv_wifiName_0 = Utils.findRequiredViewAsType(source, R.id.tv_wifiname_0, "field 'tv_wifiName_0'", TextView.class);
    target.tv_wifiName_1 = Utils.findRequiredViewAsType(source, R.id.tv_wifiname_1, "field 'tv_wifiName_1'", TextView.class);
    target.tv_ip_0 = Utils.findRequiredViewAsType(source, R.id.tv_ip_0, "field 'tv_ip_0'", TextView.class);
    target.tv_ip_1 = Utils.findRequiredViewAsType(source, R.id.tv_ip_1, "field 'tv_ip_1'", TextView.class);
    target.layout_info_0 = Utils.findRequiredViewAsType(source, R.id.layout_info_0, "field 'layout_info_0'", LinearLayout.class);
    target.layout_info_1 = Utils.findRequiredViewAsType(source, R.id.layout_info_1, "field 'layout_info_1'", LinearLayout.class);
    // btn_back has no field in the activity and is kept only for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_qr = null;
    target.image_qr = null;
    target.tv_wifiName_0 = null;
    target.tv_wifiName_1 = null;
    target.tv_ip_0 = null;
    target.tv_ip_1 = null;
    target.layout_info_0 = null;
    target.layout_info_1 = null;

    btnQrClickView.setOnClickListener(null);
    btnQrClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
