/*
 * Supports a menu dialog. The outer class holds the context, the selection callback and public
 * view fields; the nested adapter binds string items, and the item-click listener reports the
 * chosen item and closes the dialog. The constructor sets only context and menuItemListener.
 * dialog, view, recyclerView and adapter are public and must be assigned before a click reaches
 * MenuItemClickListener, which calls dialog.dismiss().
 */
package com.jalvolin.xsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

public class CommMenuDialog {
    public Context context;
    public View view;
    public Dialog dialog;
    public MenuItemInf menuItemListener;

    public RecyclerView recyclerView;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    public CommMenuDialog(Context context, MenuItemInf menuItemListener) {
        this.context = context;
        this.menuItemListener = menuItemListener;
    }

    public interface MenuItemInf {
        void onMenuItemSelected(String item, int position);
    }

    public static class MenuItemAdapter extends BaseQuickAdapter {

        public MenuItemAdapter(CommMenuDialog commMenuDialog, final int layoutResId) {
            super(layoutResId);

        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The cast needs every item to be a String; a null item becomes the text "null"
            // through the string concatenation.
            helper.setText(R.id.comm_menu_item_tv, (String) item + "");
            // the divider is hidden on the last item
            if(helper.getLayoutPosition() == (getData()==null ? 0 : getData().size())-1)
            {
                helper.setGone(R.id.comm_menu_item_view, false);
            }else {
                helper.setGone(R.id.comm_menu_item_view, true);
            }
        }

    }

    public static class MenuItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        public final CommMenuDialog dialog;

        public MenuItemClickListener(final CommMenuDialog commMenuDialog) {

            dialog = commMenuDialog;
        }

        @Override
        public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

            // With no listener set, a click does nothing and the dialog stays open.
            if (dialog.menuItemListener != null) {
                dialog.menuItemListener.onMenuItemSelected(adapter.getItem(position).
                        toString(), position);
                dialog.dialog.dismiss();
            }
        }
    }

    public static class ThrowingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            // always fails with a NullPointerException
            throw null;
        }
    }

    public static class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
        }
    }
}
