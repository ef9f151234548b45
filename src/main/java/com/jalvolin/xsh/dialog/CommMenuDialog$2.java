package com.jalvolin.xsh.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommMenuDialog$2 implements BaseQuickAdapter.OnItemClickListener {

    public final CommMenuDialog dialog;

    public CommMenuDialog$2(final CommMenuDialog commMenuDialog) {

        dialog = commMenuDialog;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

        // With no listener set, a tap neither reports the item nor dismisses the dialog.
        if (dialog.menuItemListener != null) {
            dialog.menuItemListener.onMenuItemSelected(adapter.getItem(position).
                    toString(), position);
            // Runs after the listener, so dialog.dialog must already be set by then.
            dialog.dialog.dismiss();
        }
    }
}
