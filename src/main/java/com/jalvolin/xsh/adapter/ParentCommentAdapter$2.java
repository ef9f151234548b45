package com.jalvolin.xsh.adapter;

import android.view.View;

import com.jalvolin.xsh.bean.ReplyListBean;

/** @noinspection unused */
public class ParentCommentAdapter$2 implements View.OnClickListener {
    public final /* synthetic */ ParentCommentAdapter this$0;
    public final /* synthetic */ ReplyListBean val$item;
    public final /* synthetic */ ParentCommentAdapter.ViewHolder val$viewHolder;

    /**
     * Row click handler. It forwards the item and the holder's current adapter position.
     * itemClickListener must be set beforehand.
     */
    public ParentCommentAdapter$2(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean, ParentCommentAdapter.ViewHolder viewHolder) {
        this.this$0 = parentCommentAdapter;
        this.val$item = replyListBean;
        this.val$viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        this.this$0.itemClickListener.onItemClick(this.val$item, this.val$viewHolder.getAdapterPosition());
    }
}
