/*
 * Shows a filterable list of file entries in a RecyclerView. list_bean holds every entry and
 * list_search holds the rows on screen. Each mutator edits list_bean and then reruns search with
 * the last filter text, which rebuilds list_search and refreshes the view. Rows bind from
 * list_search, but getItemBean, set and remove index list_bean, so the two share positions only
 * while the filter text is empty. Taps go to the listener held when a holder was created. The
 * long-press listener is attached on each bind.
 */
package com.next.transfer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.next.transfer.R;
import com.next.transfer.bean.FileBean;
import com.next.transfer.utils.FileUtil;
import com.next.transfer.widget.ScaleCardView;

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

    private Activity activity;
    /**
     * Starts empty, so every entry is shown until search is called with other text.
     */
    private String searchText = "";

    /**
     * Returned as is by getListBean, so edits made through that reference show on screen only
     * after the next search call.
     */
    private List<FileBean> list_bean = new ArrayList<>();
    private List<FileBean> list_search = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public FileAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<FileBean> getListBean() {
        return list_bean;
    }

    public List<FileBean> getListSearchBean() {
        return list_search;
    }

    /**
     * Copies the entries into the existing list rather than keeping the caller's list. A null
     * argument leaves the list empty.
     */
    public void setListBean(List<FileBean> list_bean) {
        this.list_bean.clear();
        if (list_bean != null) {
            this.list_bean.addAll(list_bean);
        }
        search(searchText);
    }

    public void add(FileBean bean) {
        list_bean.add(bean);
        search(searchText);
    }

    /**
     * position indexes the full list, not the filtered rows on screen.
     */
    public void set(int position, FileBean bean) {
        list_bean.set(position, bean);
        search(searchText);
    }

    public int size() {
        return list_bean.size();
    }

    public void remove(int position) {
        this.list_bean.remove(position);
        search(searchText);
    }

    /**
     * With no scheduler given, the emitter and consumer run at once on the calling thread, so
     * list_search is rebuilt and notified before search returns. text must not be null, since its
     * length is read first.
     */
    public void search(String text) {
        searchText = text;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(text);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String text) throws Exception {
                list_search.clear();
                // Empty text copies every entry in order. The shown rows then match list_bean
                // position for position.
                if (text.length() == 0) {
                    list_search.addAll(list_bean);
                    notifyDataSetChanged();
                    return;
                }

                for (FileBean bean : list_bean) {
                    // Case-insensitive substring match. For example, "Doc" keeps "mydocs.txt"
                    // because "mydocs.txt".indexOf("doc") is 2, not -1.
                    if (bean.getName().toLowerCase().indexOf(text.toLowerCase()) != -1) {
                        list_search.add(bean);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the full list, so with a filter active this may not be the entry shown at that row.
     */
    public FileBean getItemBean(int position){
        return list_bean.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // 绑定View数据
        AutoSize.autoConvertDensityOfGlobal(activity);
        // Adapter positions refer to the filtered list.
        FileBean bean = list_search.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_time.setText(bean.getDescribe());
        // With no icon of its own, the entry gets an icon that FileUtil picks from the file at its
        // path. Both branches load at 148 by 148 pixels without disk caching.
        if (bean.getIcon() == null) {
            Glide.with(activity)
                    .load(FileUtil.getFileTypeIcon(activity, new File(bean.getPath())))
                    .override(148, 148)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.image_file);
        } else {
            Glide.with(activity)
                    .load(bean.getIcon())
                    .override(148, 148)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.image_file);
        }
        // Mode 0 hides the checkbox and mode 1 shows it unchecked. Any other value shows it
        // checked.
        if (bean.getMode() == 0) {
            viewHolder.btn_select.setVisibility(View.GONE);
        } else if (bean.getMode() == 1) {
            viewHolder.btn_select.setVisibility(View.VISIBLE);
            viewHolder.btn_select.setChecked(false);
        } else {
            viewHolder.btn_select.setVisibility(View.VISIBLE);
            viewHolder.btn_select.setChecked(true);
        }
        // The row keeps the position it had at bind time, whereas a tap reads the holder's
        // position at click time.
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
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
        // Counts only the filtered rows.
        return list_search.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        // The holder keeps the click listener set at this moment. setOnItemClickListener must
        // therefore run before rows are created, because onClick calls the listener without a null
        // check.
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
        @BindView(R.id.btn_select)
        SkinCompatCheckBox btn_select;
        @BindView(R.id.tv_filename)
        TextView tv_name;
        @BindView(R.id.tv_filetime)
        TextView tv_time;
        @BindView(R.id.item_layout)
        ScaleCardView layout;
        @BindView(R.id.image_file)
        ImageView image_file;

        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            // These children are made non-clickable so they do not take the tap. The touch then
            // reaches the item view's own click handler.
            btn_select.setClickable(false);
            image_file.setClickable(false);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the holder's current position at tap time. That position refers to
            // the filtered list.
            mListener.onItemClick(v, getPosition());
        }
    }

}
