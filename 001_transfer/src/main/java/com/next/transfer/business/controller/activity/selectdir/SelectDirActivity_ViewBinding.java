/*
 * Connects SelectDirActivity's @BindView fields and its @OnClick handler to the views of a layout.
 * The constructor looks up each view by id and fails when a required one is absent. It gives each
 * of the five buttons a listener that forwards to target.onClick. unbind undoes all of this
 * exactly once. The one-argument constructor binds against the activity window's decor view, so it
 * only finds the views after the content view has been set.
 */
package com.next.transfer.business.controller.activity.selectdir;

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
import com.next.transfer.frame.view.loadingview.LoadingView;
import com.next.transfer.frame.view.swiperefreshlayout.SwipeRefreshLayout;

public class SelectDirActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Setting it to null is also how a second unbind is detected.
     */
    private SelectDirActivity target;

    /**
     * The button views are kept so that unbind can detach their listeners later.
     */
    private View view7f080069;
    private View view7f080075;
    private View view7f08006a;
    private View view7f08007b;
    private View view7f080085;

    @UiThread
    public SelectDirActivity_ViewBinding(SelectDirActivity target) {
        // Uses the decor view as the root for every lookup by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDirActivity_ViewBinding(final SelectDirActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_filepath = Utils.findRequiredViewAsType(source, R.id.rv_filepath, "field 'rv_filepath'", RecyclerView.class);
        target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_file_sort, "field 'img_sort'", ImageView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_file_sort, "field 'tv_sort'", TextView.class);
        target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
        target.image_nofile = Utils.findRequiredViewAsType(source, R.id.image_nofile, "field 'image_nofile'", ImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
        target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_button_des = Utils.findRequiredViewAsType(source, R.id.tv_button_des, "field 'tv_button_des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f080069 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // button routes to the same target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_file_sort, "method 'onClick'");
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backlastpath, "method 'onClick'");
        view7f08006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClick'");
        view7f08007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDirActivity target = this.target;
        // A second call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the activity no longer refers to the layout's views.
        target.tv_title = null;
        target.rv_filepath = null;
        target.img_sort = null;
        target.tv_sort = null;
        target.tv_nofile = null;
        target.image_nofile = null;
        target.loadingView = null;
        target.rv_file = null;
        target.swipeRefreshLayout = null;
        target.tv_button_des = null;
        // Detaches each stored button's listener before dropping the reference, so the views no
        // longer call into the activity.
        view7f080069.setOnClickListener(null);
        view7f080069 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f08006a.setOnClickListener(null);
        view7f08006a = null;
        view7f08007b.setOnClickListener(null);
        view7f08007b = null;
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }
}
