package com.jalvolin.xsh.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;

public class CommMenuDialog$1 extends BaseQuickAdapter {

    public CommMenuDialog$1(CommMenuDialog commMenuDialog, final int layoutResId) {
        super(layoutResId);

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // A null item shows as the text "null" because of the string concatenation.
        helper.setText(R.id.comm_menu_item_tv, (String) item + "");
        // the divider is hidden on the last item
        if(helper.getLayoutPosition() == (getData()==null ? 0 : getData().size())-1)
        {
            // The setGone flag means visible, so false hides the view. Null data gives -1, which
            // never matches a position.
            helper.setGone(R.id.comm_menu_item_view, false);
        }else {
            helper.setGone(R.id.comm_menu_item_view, true);
        }
    }

}
