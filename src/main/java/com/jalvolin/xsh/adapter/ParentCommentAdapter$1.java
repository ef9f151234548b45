package com.jalvolin.xsh.adapter;

import android.view.View;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ReplyListBean;

/** @noinspection unused */
public class ParentCommentAdapter$1 implements View.OnClickListener {
    public final /* synthetic */ ParentCommentAdapter this$0;
    public final /* synthetic */ ReplyListBean val$item;
    public final /* synthetic */ ParentCommentAdapter.ViewHolder val$viewHolder;

    /**
     * Like-area click handler for one row. It holds that row's item and holder, records the row's
     * like count, and then asks toggleLike to mark or unmark depending on the current liked flag.
     */
    public ParentCommentAdapter$1(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean, ParentCommentAdapter.ViewHolder viewHolder) {
        this.this$0 = parentCommentAdapter;
        this.val$item = replyListBean;
        this.val$viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // likeNum must parse as an integer.
        this.this$0.likeCount = Integer.parseInt(this.val$item.getLikeNum());
        if (this.val$item.getLiked().equals("1")) {
            this.this$0.toggleLike(MFApplication.instance, this.val$item.getReplyId(), "unmark", this.val$viewHolder.likeIcon, this.val$viewHolder.likeNum, this.val$item);
        } else {
            this.this$0.toggleLike(MFApplication.instance, this.val$item.getReplyId(), "mark", this.val$viewHolder.likeIcon, this.val$viewHolder.likeNum, this.val$item);
        }
    }
}
