/*
 * Backs a RecyclerView of files with two lists: list_bean holds every entry, and list_search holds
 * the subset whose name contains the current search text, ignoring case. add, set, remove and
 * setListBean change list_bean, then rerun search with the stored text. That rebuilds list_search
 * and calls notifyDataSetChanged. Rows are bound from list_search, with a Glide-loaded image and a
 * checkbox driven by each entry's mode. Taps reach the click listener through the holder. Long
 * presses go through a listener attached at bind time.
 */
package com.next.transfer.business.controller.activity.file;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.next.transfer.R;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;
import com.next.transfer.frame.tool.file.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import skin.support.widget.SkinCompatCheckBox;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * The full, unfiltered data. Positions passed to set, remove and getItemBean index into this
     * list, not into the rows shown.
     */
    private List<FileInfo> list_bean = new ArrayList<>();
    /**
     * The filtered subset actually displayed. getItemCount and onBindViewHolder read only this
     * list.
     */
    private List<FileInfo> list_search = new ArrayList<>();
    private Activity activity;
    /**
     * The last filter text. An empty string means no filtering, so a new adapter shows every
     * entry.
     */
    private String searchText = "";

    public FileAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<FileInfo> getListBean() {
        return list_bean;
    }

    public List<FileInfo> getListSearchBean() {
        return list_search;
    }

    /**
     * Copies the given entries into the existing list rather than keeping the caller's reference.
     * A null argument just leaves the list empty.
     */
    public void setListBean(List<FileInfo> listBean) {
        this.list_bean.clear();
        if (listBean != null) {
            this.list_bean.addAll(listBean);
        }
        search(searchText);
    }

    public void add(FileInfo bean) {
        this.list_bean.add(bean);
        search(searchText);
    }

    public void set(int position, FileInfo bean) {
        this.list_bean.set(position, bean);
        search(searchText);
    }

    public int size() {
        return this.list_bean.size();
    }

    public void remove(int position) {
        this.list_bean.remove(position);
        search(searchText);
    }

    /**
     * No scheduler is given, so the Observable emits and the consumer runs synchronously on the
     * calling thread. list_search is rebuilt and the adapter notified before search returns.
     */
    public void search(String text) {
        searchText = text;
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                subscriber.onNext(text);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String text) throws Exception {
                list_search.clear();
                // Empty text copies every entry and skips the per-name test.
                if (text.length() == 0) {
                    list_search.addAll(list_bean);
                    notifyDataSetChanged();
                    return;
                }
                // Case-insensitive substring match. With text "Doc", the names "MyDocs.pdf" and
                // "doc.txt" both match, while "notes.txt" is dropped.
                for (FileInfo bean : list_bean) {
                    String name = bean.getName().toLowerCase();
                    if (name.indexOf(text.toLowerCase()) != -1) {
                        list_search.add(bean);
                    }
                }


                notifyDataSetChanged();
            }
        });
    }

    public FileInfo getItemBean(int index) {

        return list_bean.get(index);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Applies AutoSize's global density adjustment for the activity before the row is laid
        // out.
        AutoSize.autoConvertDensityOfGlobal(activity);
        // position indexes the filtered list, not list_bean.
        final FileInfo bean = list_search.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_time.setText(bean.getDescribe());
        // Entries without their own icon get an image loaded from the file on disk. The file-type
        // icon from FileUtil is shown while loading and if the load fails.
        if (bean.getIcon() == null) {


            Glide.with(activity).load(new File(bean.getPath()))
                    .placeholder(FileUtil.getFileTypeIcon(activity, new File(bean.getPath())))//占位符
                    .error(FileUtil.getFileTypeIcon(activity, new File(bean.getPath())))//出错是显示
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存
                    .override(148, 148)
                    .into(holder.image_file);//占位符和出错时的图像一样
        } else {
            // An icon supplied with the entry is loaded instead of the file, at the same 148 by
            // 148 size and also without disk caching.
            Glide.with(activity).load(bean.getIcon())
                    .override(148, 148)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存
                    .into(holder.image_file);
        }
        // Mode 0 hides the checkbox, mode 1 shows it unchecked, and any other value shows it
        // checked.
        if (bean.getMode() == 0) {
            holder.btn_select.setVisibility(View.GONE);
        } else if (bean.getMode() == 1) {
            holder.btn_select.setVisibility(View.VISIBLE);
            holder.btn_select.setChecked(false);
        } else {
            holder.btn_select.setVisibility(View.VISIBLE);
            holder.btn_select.setChecked(true);
        }


        // Attached only if a long-click listener is registered when the row is bound. It reports
        // the position captured at that bind and returns true to consume the press.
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
        return list_search.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        // The holder receives the click listener current at creation, so the listener should be
        // registered before rows are first created.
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
     * 长点击监听
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;

        @BindView(R.id.image_file)
        ImageView image_file;//文件图标

        @BindView(R.id.tv_filename)
        TextView tv_name;

        @BindView(R.id.tv_filetime)
        TextView tv_time;

        @BindView(R.id.btn_select)
        SkinCompatCheckBox btn_select;


        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            // Making the checkbox and icon non-clickable keeps them from taking taps, so the row's
            // own click handler receives them.
            btn_select.setClickable(false);
            image_file.setClickable(false);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position, an index into the displayed, filtered list.
            mListener.onItemClick(v, getPosition());
        }
    }
}
