/*
 * Lets the user remove quick-access directories from a list, and closes itself when none remain.
 * The directory model comes from the shared Factory, and the adapter shows its list in a vertical
 * RecyclerView. Each item tap deletes that entry, refreshes the list and reports to the caller's
 * TaskCallback. The finish button closes the dialog at any time.
 */
package com.next.transfer.business.controller.dialog.quickcard;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.main.QuickDirManageAdapter;
import com.next.transfer.business.model.quickdir.QuickDirManage;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.TaskCallback;
import com.next.transfer.frame.view.scaleview.ScaleCardView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class QuickCardDialog extends BaseDialog {

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.btn_finish)
    ScaleCardView btn_finish;

    @BindView(R.id.rv_quick_dir_manage)
    RecyclerView rv_quick_dir_manage;

    /**
     * Looked up by name from Factory and cast; a different type stored under that key throws
     * ClassCastException in the constructor.
     */
    private QuickDirManage quickDirManage;

    private QuickDirManageAdapter quickDirManageAdapter;

    /**
     * Receives onSuccess after each deletion, before the dialog may close.
     */
    private TaskCallback taskCallback;


    public QuickCardDialog(TaskCallback callback) {
        this.quickDirManage = (QuickDirManage) Factory.getInstance().getModel("QuickDirManage");
        this.taskCallback = callback;
        initDialog(true, R.layout.dialog_quick_card_manage, false, true);
    }

    @Override
    protected void initData() {
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);

        quickDirManageAdapter = new QuickDirManageAdapter(activity, quickDirManage.getQuickDirList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_quick_dir_manage.setLayoutManager(linearLayoutManager);
        rv_quick_dir_manage.setAdapter(quickDirManageAdapter);
        rv_quick_dir_manage.setFocusable(false);
        rv_quick_dir_manage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a 26 dp gap below it except the last, which is found by
                // comparing with the model's current size: with three entries, positions 0 and 1
                // get 26 dp and position 2 gets 0.
                outRect.bottom = AutoSizeUtils.dp2px(activity, 26);
                if (parent.getChildLayoutPosition(view) == quickDirManage.listSize() - 1) {
                    outRect.bottom = AutoSizeUtils.dp2px(activity, 0);
                }
            }
        });

        quickDirManageAdapter.notifyDataSetChanged();
        quickDirManageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Deletes by adapter position, so the model's list and the adapter's rows must
                // stay in the same order.
                quickDirManage.deleteDir(position);
                quickDirManageAdapter.notifyDataSetChanged();
                taskCallback.onSuccess();

                // Deleting the last entry leaves nothing to manage, so the dialog closes; the
                // callback has already fired by then.
                if (quickDirManage.listSize() == 0) {
                    closeDialog();
                }
            }
        });
    }


    @OnClick({R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                closeDialog();
                break;
        }
    }
}
