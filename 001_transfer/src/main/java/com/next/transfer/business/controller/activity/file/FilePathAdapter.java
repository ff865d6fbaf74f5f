/*
 * Shows a list of path strings in a RecyclerView, one text row per string. Taps reach the click
 * listener through the holder, and long presses go through a listener attached during binding.
 * add, remove and setListString change the list without notifying the adapter, so callers must
 * trigger a notify themselves before the rows update.
 */
package com.next.transfer.business.controller.activity.file;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.transfer.R;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class FilePathAdapter extends RecyclerView.Adapter<FilePathAdapter.ViewHolder> {

    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * The rows' data, read directly by getItemCount and onBindViewHolder.
     */
    private List<String> list_string = new ArrayList<>();
    private Activity activity;

    public FilePathAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<String> getListString() {
        return list_string;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here. A null
     * argument leaves a new empty list.
     */
    public void setListString(List<String> listString) {
        this.list_string = new ArrayList<>();
        if (listString != null) {
            this.list_string = listString;
        }
    }

    public void add(String s) {
        this.list_string.add(s);
    }

    public int size() {
        return this.list_string.size();
    }

    public void remove(int position) {
        this.list_string.remove(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Applies AutoSize's global density adjustment for the activity before filling the row.
        AutoSize.autoConvertDensityOfGlobal(activity);
        holder.tv_path.setText(list_string.get(position));
        // Attached only when a long-click listener exists at bind time. It reports the position
        // captured at this bind and returns true to consume the press.
        if (this.mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list_string.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filepath, parent, false);
        // The holder keeps whichever click listener is set at creation, so setOnItemClickListener
        // should be called first.
        return new ViewHolder(view, mClickListener);
    }

    /**
     * 调用此方法设置点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * adapter调用此方法设置长点击监听
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mListener;
        @BindView(R.id.item_path)
        TextView tv_path;


        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Forwards the tap with the holder's position, an index into list_string.
            mListener.onItemClick(v, getPosition());
        }
    }
}
