package com.jalvolin.xsh.adapter;

import android.view.View;

import com.jalvolin.xsh.bean.ReplyListBean;

/** @noinspection unused */
public class ParentCommentAdapter$3 implements View.OnClickListener {
    public final /* synthetic */ ParentCommentAdapter this$0;
    public final /* synthetic */ ReplyListBean val$item;

    /**
     * Avatar click handler. It compares the adapter's userId with the reply's oppositeId.
     */
    public ParentCommentAdapter$3(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean) {
        this.this$0 = parentCommentAdapter;
        this.val$item = replyListBean;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.userId.equals(this.val$item.getOppositeId())) {
        }
    }
}
