/*
 * Shows quick-directory entries in a RecyclerView, one row per QuickDir with its name and path.
 * Long presses on a row and taps on its delete button are reported by position to listeners the
 * owner sets. The tap listener is fixed into each holder when it is created, while the long-press
 * listener is read at each bind.
 */
package com.next.transfer.business.controller.activity.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.transfer.R;
import com.next.transfer.business.model.quickdir.QuickDir;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

public class QuickDirManageAdapter extends RecyclerView.Adapter<QuickDirManageAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to this list show after a notify
     * call.
     */
    private ArrayList<QuickDir> list;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Activity activity;


    public QuickDirManageAdapter(Activity activity, ArrayList<QuickDir> list) {
        this.list = list;
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // AutoSize 按照设计图的宽度适配
        AutoSize.autoConvertDensityOfGlobal(activity);
        QuickDir quickDir = list.get(position);
        holder.tv_file_name.setText(quickDir.getDirName());
        holder.tv_file_path.setText(quickDir.getDirPath());
        // The long-press listener is attached only if one was set before this bind, and it reports
        // the position captured at bind time.
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemLongClickListener.onItemLongClick(view, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_dir_manage, parent, false);
        // The tap listener current now is handed to the holder, so setOnItemClickListener must be
        // called before the RecyclerView creates its holders.
        return new ViewHolder(view, mClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;
        @BindView(R.id.tv_file_path)
        TextView tv_file_path;
        @BindView(R.id.btn_delete)
        ScaleButton btn_delete;
        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            // ButterKnife.bind must run before btn_delete is used below, or the field would still
            // be null.
            ButterKnife.bind(this, itemView);
            this.mListener = mListener;

            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the delete button is wired to the item click listener, and it reports
                    // the holder's current position.
                    QuickDirManageAdapter.ViewHolder.this.mListener.onItemClick(view, getPosition());
                }
            });
        }
    }


}
