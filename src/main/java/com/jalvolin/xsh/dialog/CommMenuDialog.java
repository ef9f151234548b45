package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommMenuDialog {
    public Context context;
    public View view;
    public Dialog dialog;
    public MenuItemInf menuItemListener;

    public RecyclerView recyclerView;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Only context and listener are set here; view, dialog, recyclerView and adapter stay null.
     */
    public CommMenuDialog(Context context, MenuItemInf menuItemListener) {
        this.context = context;
        this.menuItemListener = menuItemListener;
    }

    /**
     * Receives the chosen item's text and its adapter position.
     */
    public interface MenuItemInf {
        void onMenuItemSelected(String item, int position);
    }
}
