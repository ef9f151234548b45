package com.jalvolin.xsh.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.EmojiEntity;

/** One cell of the reply bar's emoji grid: the emoji itself. */
public class NewReplySendUtil$3 extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {
    public final NewReplySendUtil util;

    public NewReplySendUtil$3(NewReplySendUtil util, int layoutResId) {
        super(layoutResId);
        this.util = util;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiEntity item) {
        helper.setText(R.id.item_face_tv, item.getUnicode());
    }
}
