/*
 * Binds the replies to a news item: avatar, nickname, content with its time appended, like count
 * and state, and an author tag. Tapping the like area sends a mark or unmark request for that
 * reply through RequestFactory. On success the like flag and count change on both the row views
 * and the ReplyListBean, so later rebinds agree. Whole-row taps go to itemClickListener, and
 * newsId and currentUserId from the constructor feed the request and the author check.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.TextRichUtil;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * comments adapter
 */
public class CommentAdapter extends BaseQuickAdapter<ReplyListBean, CommentAdapter.ViewHolder> {
    /**
     * Called on a row tap without a null check, so it has to be set before rows can be tapped.
     */
    public ParentCommentAdapter.OnItemClickListener itemClickListener;
    /**
     * Like count parsed from the tapped reply on each like click and read by the success callback
     * to compute the new count; one field is shared by all rows.
     */
    public int likeCount = 0;

    public CommentAdapter(String newsId, String currentUserId) {
        super(R.layout.item_comment_view);
        new ArrayList<>();
        // The time color is resolved once here and reused for every row.
        timeColor = MFApplication.instance.getResources().getColor(R.color.color_999999);
        MFApplication.instance.getResources().getColor(R.color.color_3b7cd9);
        this.currentUserId = currentUserId;
        this.newsId = newsId;
    }

    public String currentUserId = "";
    public String newsId = "";

    @Override
    public void convert(ViewHolder holder, ReplyListBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ReplyListBean bean = (ReplyListBean)item;

        // Clearing first keeps a recycled holder from showing the previous row's avatar while the
        // new one loads.
        viewHolder.avatar.setImageBitmap(null);
        String avatar = bean.getAvatar();
        // The avatar loads circle-cropped with the app's default options; an
        // IllegalArgumentException while building the request is only logged, leaving the avatar
        // blank.
        try {
            RequestManager manager = Glide.with(MFApplication.instance);
            GlideUrl url = new GlideUrl(avatar, Headers.DEFAULT);
            RequestBuilder builder = manager.asDrawable();
            builder = builder.load(url);
            builder.apply(RequestOptions.circleCropTransform())
                    .apply(com.jalvolin.xsh.utils.AppUtils.getDefaultRequestOptions())
                    .into(viewHolder.avatar);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        viewHolder.nameText.setText(bean.getNickName());
        // Caps the nickname width at the screen width minus 182dp.
        viewHolder.nameText.setMaxWidth(com.jalvolin.xsh.utils.AppUtils.getScreenWidth() - com.jalvolin.xsh.utils.AppUtils.dpToPx(182f));

        // Example: content "Nice" and time "2h" give "Nice  2h", and TextRichUtil gives the "2h"
        // part timeColor at 11sp.
        String msgContent = bean.getContent() + "  " + bean.getTimeStr();
        SpannableStringBuilder style = new SpannableStringBuilder(msgContent);
        TextRichUtil.setTextColorAndSize(style, msgContent, bean.getTimeStr(), timeColor, com.jalvolin.xsh.utils.AppUtils.spToPx(11f));
        viewHolder.contentText.setText(style);
        viewHolder.likeNumText.setText(bean.getLikeNum());

        //发布者Id是否为当前用户Id
        if (currentUserId.equals(bean.getOppositeId())) {
            viewHolder.authorText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authorText.setVisibility(View.GONE);
        }

        // Liked means the string "1"; any other value shows the unliked icon.
        if (bean.getLiked().equals("1")) {
            viewHolder.likeIcon.setSelected(true);
        } else {
            viewHolder.likeIcon.setSelected(false);
        }

        viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the bean at tap time, so earlier successful toggles are included;
                // likeNum must parse as an integer or parseInt throws NumberFormatException.
                likeCount = Integer.parseInt(bean.getLikeNum());

                // A liked reply sends unmark, otherwise mark; nothing on screen changes until the
                // server answers.
                if (bean.getLiked().equals("1")) { //is liked
                    likeReplyNews(MFApplication.instance, bean.getReplyId(), "unmark",
                            viewHolder.likeIcon, viewHolder.likeNumText, bean);
                } else {  //is not liked
                    likeReplyNews(MFApplication.instance, bean.getReplyId(), "mark",
                            viewHolder.likeIcon, viewHolder.likeNumText, bean);
                }
            }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(bean, viewHolder.getAdapterPosition());
            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUserId.equals(bean.getOppositeId())) {
                    return;
                }
            }
        });
    }

    //点赞
    public void likeReplyNews(Context context, String replyId, String type, ImageView likeIcon,
                              TextView likeNumText, ReplyListBean bean) {
        // Request body: newsId from the constructor, the reply id, and type mark or unmark.
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);  //newsId
        map.put("replyId", replyId);
        map.put("type", type);   //mark / unmark

        RequestFactory.getInstance().markNews(map, new ProgressObserver(new OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                ResponseBean response = (ResponseBean) object;
                if (response.isSuccess()) {
                    // The flip follows the bean's current liked flag, not type. Example: likeNum
                    // "5" with liked "0" becomes liked "1" and likeNum "6" while AppHelper updates
                    // the shown number; with an empty replyId nothing changes.
                    if (!TextUtils.isEmpty(replyId)) {
                        if (bean.getLiked().equals("1")) {
                            likeIcon.setSelected(false);
                            bean.setLiked("0");
                            AppHelper.setTextDifference(likeCount, 1, new StringBuilder(), "", likeNumText);
                            bean.setLikeNum((likeCount - 1)+"");
                        } else {
                            likeIcon.setSelected(true);
                            bean.setLiked("1");
                            AppHelper.setTextSum(likeCount, 1, new StringBuilder(), "", likeNumText);
                            bean.setLikeNum((likeCount + 1)+"");
                        }
                    }
                } else {
                    // A failed response leaves the like state alone and shows the server message.
                    Toaster.show(context, response.msg);
                }
            }
        }, context, false));
    }

    /**
     * Color for the time part of each content line, set in the constructor.
     */
    public int timeColor;

    /**
     * Looks up the row views once per inflated item.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ImageView avatar;  //logo
        public TextView contentText;  //content
        public TextView nameText;     //name
        public TextView likeNumText;  //like num
        public ImageView likeIcon;    //like
        public LinearLayout likeLayout;
        public TextView authorText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.comment_item_logo);
            ImageView ivVip = itemView.findViewById(R.id.iv_vip_icon);
            contentText = itemView.findViewById(R.id.comment_item_content);
            nameText = itemView.findViewById(R.id.comment_item_userName);
            likeNumText = itemView.findViewById(R.id.comment_item_like_num);
            likeIcon = itemView.findViewById(R.id.comment_item_like);
            likeLayout = itemView.findViewById(R.id.comment_item_like_ll);
            authorText = itemView.findViewById(R.id.item_author_tv);
        }
    }

    public interface OnItemClickListener {
    }
}
