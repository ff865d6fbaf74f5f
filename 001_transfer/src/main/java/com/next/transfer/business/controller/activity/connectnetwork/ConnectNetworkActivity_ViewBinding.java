/*
 * Binds the connect-network screen's back and settings buttons to the activity's onClick through
 * debouncing click listeners, and removes those listeners on unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument form accepts any root view. unbind
 * works once per binding: a second call throws because target has already been set to null.
 */
package com.next.transfer.business.controller.activity.connectnetwork;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.transfer.R;

public class ConnectNetworkActivity_ViewBinding implements Unbinder {
    private ConnectNetworkActivity target;

    /**
     * Kept only so unbind can later remove the listener set on each button.
     */
    private View view7f080069;
    private View view7f08008b;

    public ConnectNetworkActivity_ViewBinding(ConnectNetworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectNetworkActivity_ViewBinding(final ConnectNetworkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f080069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
        view7f08008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so clearing it first makes any repeated unbind fail at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f080069.setOnClickListener(null);
        view7f080069 = null;
        view7f08008b.setOnClickListener(null);
        view7f08008b = null;
    }
}
