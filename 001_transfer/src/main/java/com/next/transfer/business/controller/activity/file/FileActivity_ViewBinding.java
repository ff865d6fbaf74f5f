/*
 * Fills the file browser activity's view fields from its layout and sends taps on its buttons to
 * the activity's onClick. The paste card also sends long presses to onLongClick. The constructor
 * looks up each required view under the source root, casts it to the field's declared type, and
 * installs debouncing click listeners. Views that only carry listeners are kept in the view7f…
 * fields of this binding. unbind nulls every injected field on the activity and removes each
 * listener it set. It may run only once.
 */
package com.next.transfer.business.controller.activity.file;

import android.view.View;
import android.widget.ImageView;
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

public class FileActivity_ViewBinding implements Unbinder {
    private FileActivity target;

    /**
     * Each holds a view that received a listener, so unbind can remove that listener. Several of
     * these views have no matching field on the activity.
     */
    private View view7f080074;
    private View view7f080080;
    private View view7f080075;
    private View view7f08006b;
    private View view7f08006a;
    private View view7f08007b;
    private View view7f080069;

    public FileActivity_ViewBinding(FileActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs. Otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public FileActivity_ViewBinding(final FileActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The send button is both a field and a click source. It is looked up once as a plain
        // View, then cast for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_file_send, "field 'btn_file_send' and method 'onClick'");
        target.btn_file_send = Utils.castView(view, R.id.btn_file_send, "field 'btn_file_send'", ScaleButton.class);
        view7f080074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field injections with no listener. Each lookup throws if the id is missing or the
        // view is not of the requested class.
        target.rv_filepath = Utils.findRequiredViewAsType(source, R.id.rv_filepath, "field 'rv_filepath'", RecyclerView.class);
        target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_file_sort, "field 'img_sort'", ImageView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_file_sort, "field 'tv_sort'", TextView.class);
        // Paste gets two listeners. Taps are debounced and forwarded to onClick. For long presses,
        // the boolean from onLongClick is returned as is, which decides whether the press is
        // consumed.
        view = Utils.findRequiredView(source, R.id.btn_paste, "field 'btn_paste', method 'onClick', and method 'onLongClick'");
        target.btn_paste = Utils.castView(view, R.id.btn_paste, "field 'btn_paste'", ScaleCardView.class);
        view7f080080 = view;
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
        target.img_paste = Utils.findRequiredViewAsType(source, R.id.img_paste, "field 'img_paste'", ImageView.class);
        target.tv_paste = Utils.findRequiredViewAsType(source, R.id.tv_paste, "field 'tv_paste'", TextView.class);
        target.tv_nofile = Utils.findRequiredViewAsType(source, R.id.tv_nofile, "field 'tv_nofile'", TextView.class);
        target.tv_backlastpath_nofile = Utils.findRequiredViewAsType(source, R.id.tv_backlastpath_nofile, "field 'tv_backlastpath_nofile'", TextView.class);
        target.image_nofile = Utils.findRequiredViewAsType(source, R.id.image_nofile, "field 'image_nofile'", ImageView.class);
        // The back-to-last-path card in the empty-folder state is both an injected field and a tap
        // source, handled the same way as the send button.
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
        // The back, sort, back-to-last-path and menu buttons have no activity field. They are
        // recorded only here so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f080069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_file_sort, "method 'onClick'");
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backlastpath, "method 'onClick'");
        view7f08006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClick'");
        view7f08007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        FileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every injected reference keeps the activity from holding views after unbinding.
        // This covers the same fields the constructor filled.
        target.tv_title = null;
        target.btn_file_send = null;
        target.rv_filepath = null;
        target.img_sort = null;
        target.tv_sort = null;
        target.btn_paste = null;
        target.img_paste = null;
        target.tv_paste = null;
        target.tv_nofile = null;
        target.tv_backlastpath_nofile = null;
        target.image_nofile = null;
        target.btn_backlastpath_nofile = null;
        target.loadingView = null;
        target.rv_file = null;
        target.swipeRefreshLayout = null;

        // Only the listeners are removed here. The activity's fields for these views were already
        // cleared above.
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
        // The paste view had both a click and a long-click listener, so both are removed.
        view7f080080.setOnClickListener(null);
        view7f080080.setOnLongClickListener(null);
        view7f080080 = null;
        view7f08006b.setOnClickListener(null);
        view7f08006b = null;
        view7f080069.setOnClickListener(null);
        view7f080069 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f08006a.setOnClickListener(null);
        view7f08006a = null;
        view7f08007b.setOnClickListener(null);
        view7f08007b = null;
    }
}
