/*
 * Shows a fixed list of menu buttons, each an icon and a title, in a RecyclerView. It uses the
 * click and long-press callback types from the frame.tool.callback package, not the adapter
 * package's own ones. The list is copied once in the constructor, and nothing here changes it
 * afterwards. Taps go through each holder to the click listener held when that holder was created.
 * The holder reports the tapped position.
 */
package com.next.transfer.business.controller.dialog.menubutton;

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

import com.next.transfer.R;
import com.next.transfer.business.model.menuButton.MenuButton;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.tool.callback.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class MenuButtonAdapter extends RecyclerView.Adapter<MenuButtonAdapter.ViewHolder> {

    private Activity activity;
    //列表数据
    private List<MenuButton> list = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public MenuButtonAdapter(Activity activity , List<MenuButton> list) {
        // Copies the caller's entries, so later changes to that list do not show here. A null list
        // makes addAll throw.
        this.list.addAll(list);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // 绑定View数据
        AutoSize.autoConvertDensityOfGlobal(activity);

        MenuButton bean = list.get(position);

        // The image comes from a drawable resource id held by the MenuButton.
        viewHolder.image.setImageResource(bean.getIconDrawableRes());
        viewHolder.tv_title.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_button, parent, false);
        // The holder keeps the listener present at creation, so setOnItemClickListener must run
        // before the list is first laid out.
        final ViewHolder viewHolder = new ViewHolder(view, mClickListener);

        return viewHolder;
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
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // onClick calls the listener without a null check and passes the holder's position at
            // tap time.
            mListener.onItemClick(v, getPosition());
        }
    }

}
