/*
 * Shows a list of strings in a RecyclerView, one text row each, with no filtering. setListString,
 * add and remove change the list but never notify the RecyclerView, so callers must trigger a
 * refresh themselves. Taps go to the listener held when a holder was created. The long-press
 * listener is attached on each bind.
 */
package com.next.transfer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.transfer.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class FilePathAdapter extends RecyclerView.Adapter<FilePathAdapter.ViewHolder> {

    private Activity activity;
    //列表数据
    private List<String> list_string = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public FilePathAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<String> getListString() {
        return list_string;
    }

    /**
     * The old list is let go, not emptied. A non-null argument then becomes the backing list
     * itself, so later edits by the caller show here. On null the list is empty.
     */
    public void setListString(List<String> list_string) {
        this.list_string = new ArrayList<>();
        if (list_string != null) {
            this.list_string = list_string;
        }
    }

    public void add(String text) {
        // No change notification is sent here; the caller has to refresh the view.
        list_string.add(text);
    }

    public int size() {
        return list_string.size();
    }

    public void remove(int position) {
        // An int argument picks List.remove(int), so this removes by index and returns the string.
        list_string.remove(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // 绑定View数据
        AutoSize.autoConvertDensityOfGlobal(activity);

        // Reads the backing list directly, which after setListString may be the caller's own list.
        viewHolder.tv_path.setText(list_string.get(position));
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports the position captured at bind time, not the holder's current one.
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filepath, parent, false);
        // The holder keeps the click listener present now, so it must be set before rows are
        // created.
        return new ViewHolder(view, mClickListener);
    }

    // 点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    // 长按监听器
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_path)
        TextView tv_path;

        OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position at tap time.
            mListener.onItemClick(v, getPosition());
        }
    }

}
