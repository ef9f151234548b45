package com.jalvolin.xsh.popupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EmojiEntity;

/** One cell of the comment sheet's emoji grid: the emoji itself. */
public class BottomSheetBar$2 extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {
    public final BottomSheetBar bar;

    public BottomSheetBar$2(BottomSheetBar bar, int layoutResId) {
        super(layoutResId);
        this.bar = bar;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiEntity item) {
        helper.setText(R.id.item_face_tv, item.getUnicode());
    }
}
