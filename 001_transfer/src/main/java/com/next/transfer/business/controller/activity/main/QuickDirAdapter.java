/*
 * Shows QuickDir entries as RecyclerView rows, each with the directory name, and passes taps and
 * long presses to listeners set from outside, together with the row's current adapter position.
 * The list is kept by reference, not copied, so the caller's later changes show up once the
 * adapter is notified, and getItemCount reads its size on every call. onCreateViewHolder inflates
 * the rows, and the ViewHolder finds their views through ButterKnife.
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

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

/**
 * 主页的快捷文件夹列表。点击一行打开该文件夹，长按进入管理
 */
public class QuickDirAdapter extends RecyclerView.Adapter<QuickDirAdapter.ViewHolder> {

    private ArrayList<QuickDir> list;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Activity activity;


    public QuickDirAdapter(Activity activity, ArrayList<QuickDir> list) {
        this.list = list;
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // AutoSize 按照设计图的宽度适配
        AutoSize.autoConvertDensityOfGlobal(activity);
        // position must be inside the list. A null name shows as empty text.
        holder.tv_dir_name.setText(list.get(position).getDirName());
        // 监听器在点击时才读取，所以设置的先后不影响
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the index stays right after rows above this one are inserted or removed. It
                    // can be NO_POSITION (-1) while the row is being removed.
                    mClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener, returning false lets the long press go on to normal handling.
                // Returning true marks it consumed.
                if (mOnItemLongClickListener == null) return false;
                mOnItemLongClickListener.onItemLongClick(view, holder.getAdapterPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_dir, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }


    /**
     * The generated binding fills tv_dir_name and throws if the row layout lacks that id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dir_name)
        TextView tv_dir_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
