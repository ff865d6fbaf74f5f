/*
 * Shows a titled grid of menu buttons, five to a row, with a back button that closes the dialog.
 * The constructor copies the given buttons, keeps the item-click listener and calls initDialog
 * with the dialog_menu_button layout. The initData override then rounds the background, sets the
 * back label and builds a MenuButtonAdapter over the copied list, handing it the listener.
 * setTitle writes straight to the bound title view.
 */
package com.next.transfer.business.controller.dialog.menubutton;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.model.menuButton.MenuButton;
import com.next.transfer.frame.controller.BaseDialog;
import com.next.transfer.frame.tool.activity.UIManage;
import com.next.transfer.frame.tool.callback.OnItemClickListener;
import com.next.transfer.frame.view.scaleview.ScaleButton;

import java.util.ArrayList;
import java.util.List;

public class MenuButtonDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_back)
    ScaleButton btn_back;

    @BindView(R.id.layout)
    LinearLayout layout;


    @BindView(R.id.rv_menu_button)
    RecyclerView rv_menu_button;

    private List<MenuButton> list = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public MenuButtonDialog(List<MenuButton> list, OnItemClickListener onItemClickListener) {
        // Copies the buttons, so later changes to the caller's list do not reach the adapter; a
        // null list throws NullPointerException here.
        this.list.addAll(list);
        this.onItemClickListener = onItemClickListener;
        initDialog(true, R.layout.dialog_menu_button, false, true);
    }

    @Override
    protected void initData() {
        // The layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        UIManage.setRoundShape(activity, (GradientDrawable) layout.getBackground(), true);
        btn_back.setText(activity.getString(R.string.file_menu_back_1));

        // Five columns, so seven buttons fill one row of five and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        rv_menu_button.setLayoutManager(gridLayoutManager);

        MenuButtonAdapter menuButtonAdapter = new MenuButtonAdapter(activity, list);
        rv_menu_button.setAdapter(menuButtonAdapter);

        // The adapter only forwards item clicks; what a click does is left to the listener given
        // to the constructor.
        menuButtonAdapter.setOnItemClickListener(onItemClickListener);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                closeDialog();
                break;
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
