/*
 * Binds comment rows (ReplyListBean) in a MultiType list. onBindViewHolder loads a circular
 * avatar, sets the nickname, appends the time to the content with its own styling, and shows the
 * like state, the like count and an author tag. A tap on the like area stores the current count in
 * the shared likeCount field and calls toggleLike, which posts a mark or unmark request for this
 * newsId. On success the callback flips the bean's liked flag and like number and updates the
 * views. likeCount is written on each click and read back in the response callback, so it holds
 * the count of the row clicked last.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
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

import me.drakeet.multitype.ItemViewBinder;

public class ParentCommentAdapter extends ItemViewBinder<ReplyListBean, ParentCommentAdapter.ViewHolder> {

    /**
     * Holds the views of one item_comment_view row; they are looked up once when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView authorTag;//作者标签
        public TextView content;
        public TextView nickname;
        public TextView likeNum;
        public ImageView likeIcon;
        public LinearLayout likeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.comment_item_logo);
            ImageView vipIcon = itemView.findViewById(R.id.iv_vip_icon);
            content = itemView.findViewById(R.id.comment_item_content);
            nickname = itemView.findViewById(R.id.comment_item_userName);
            likeNum = itemView.findViewById(R.id.comment_item_like_num);
            likeIcon = itemView.findViewById(R.id.comment_item_like);
            likeLayout = itemView.findViewById(R.id.comment_item_like_ll);
            authorTag = itemView.findViewById(R.id.item_author_tv);
        }
    }

    /**
     * Receives row taps. It has to be set before the list can be tapped, because the row handler
     * calls it without a null check.
     */
    public OnItemClickListener itemClickListener;
    /**
     * The like count captured at click time; toggleLike's callback adds or subtracts one from it.
     */
    public int likeCount = 0;
    /**
     * Color for the time suffix in the content text, read from color_999999 in the constructor.
     */
    public int defaultTextColor;
    /**
     * Compared with each reply's oppositeId to decide whether the row gets the author tag.
     */
    public String userId = "";
    /**
     * Sent as newsId with every like request.
     */
    public String newsId = "";

    public ParentCommentAdapter(String newsId, String userId) {
        new ArrayList<>();
        defaultTextColor = MFApplication.instance.getResources().getColor(R.color.color_999999);
        MFApplication.instance.getResources().getColor(R.color.color_3b7cd9);
        this.userId = userId;
        this.newsId = newsId;
    }

    /**
     * 绑定目标Item
     */
    @NonNull
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ReplyListBean item) {
        // Clears the recycled avatar before the asynchronous load, so a previous row's image is
        // not shown while the new one loads.
        holder.avatar.setImageBitmap(null);
        String imgUrl = item.getAvatar();
        try {
            RequestManager manager = Glide.with(MFApplication.instance);
            // Requests use the application context, so they follow the application lifecycle. An
            // IllegalArgumentException is printed and the row binds without a new avatar.
            GlideUrl url = new GlideUrl(imgUrl, Headers.DEFAULT);
            RequestBuilder builder = manager.asDrawable();
            builder = builder.load(url);
            builder.apply(RequestOptions.circleCropTransform())
                    .apply(AppUtils.getDefaultRequestOptions())
                    .into(holder.avatar);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        holder.nickname.setText(item.getNickName());
        // The nickname width is capped at the screen width minus 182dp, for example 1080 − 546 =
        // 534px at density 3.
        holder.nickname.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dpToPx(182));
        // Content and time are joined with two spaces, so "Nice" and "2h" give "Nice  2h".
        // TextRichUtil receives the time string, defaultTextColor and 11sp so that part is styled
        // apart from the content.
        String totalText = item.getContent() + "  " + item.getTimeStr();
        SpannableStringBuilder span = new SpannableStringBuilder(totalText);
        TextRichUtil.setTextColorAndSize(span, totalText, item.getTimeStr(), defaultTextColor, AppUtils.spToPx(11));
        holder.content.setText(span);

        //点赞状态
        if (item.getLiked().equals("1")) {
            // A liked value of "1" selects the icon; any other value shows the unliked state.
            holder.likeIcon.setSelected(true);
        } else {
            holder.likeIcon.setSelected(false);
        }
        // likeNum is a numeric string, and the click handler parses it with Integer.parseInt.
        holder.likeNum.setText(item.getLikeNum());//点赞数量
        // The request type follows the bean's liked flag at click time: "1" sends unmark, and
        // anything else sends mark.
        holder.likeLayout.setOnClickListener(v -> {
            likeCount = Integer.parseInt(item.getLikeNum());
            if (item.getLiked().equals("1")) {
                toggleLike(MFApplication.instance, item.getReplyId(), "unmark", holder.likeIcon, holder.likeNum, item);
            } else {
                toggleLike(MFApplication.instance, item.getReplyId(), "mark", holder.likeIcon, holder.likeNum, item);
            }
        });
        // The position is read at click time with getAdapterPosition, so it reflects moves made
        // since binding.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(item, holder.getAdapterPosition()));
        holder.avatar.setOnClickListener(v -> {
            if (userId.equals(item.getOppositeId())) {
                //判断点击的是自己的头像
            }
        });
        //判断是否是作者
        if (userId.equals(item.getOppositeId())) {
            // The author tag shows only when the reply's oppositeId equals the userId given to the
            // constructor.
            holder.authorTag.setVisibility(View.VISIBLE);
        } else {
            holder.authorTag.setVisibility(View.GONE);
        }

    }

    /**
     * 创建Viewholder
     *
     * @param inflater Inflater that can be used to inflate.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so that RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_comment_view, parent, false);
        return new ViewHolder(view);
    }

    //回复点赞操作
    public void toggleLike(Context context, String replyId, String type, ImageView likeImage, TextView likeText, ReplyListBean bean) {
        // Sends newsId, replyId and type through markNews. The bean and views passed in change
        // only when the response reports success and replyId is non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", this.newsId);
        params.put("replyId", replyId);
        params.put("type", type);
        RequestFactory.getInstance().markNews(params, new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean data) {
                if (data.isSuccess()) {
                    //刷新页面
                    if (!TextUtils.isEmpty(replyId)) {
                        // The new state is chosen from the bean's flag when the response arrives,
                        // not from the type that was sent. With likeCount 5 and liked "0", the
                        // icon is selected, liked becomes "1" and likeNum becomes "6". Evaluation
                        // runs left to right, so likeCount + 1 is computed before the string is
                        // appended.
                        if (bean.getLiked().equals("1")) {
                            likeImage.setSelected(false);
                            bean.setLiked("0");//更新数据；
                            AppHelper.setTextDifference(likeCount, 1, new StringBuilder(), "", likeText);
                            bean.setLikeNum(likeCount - 1 + "");
                        } else {
                            likeImage.setSelected(true);
                            bean.setLiked("1");//更新数据；
                            AppHelper.setTextSum(likeCount, 1, new StringBuilder(), "", likeText);
                            bean.setLikeNum(likeCount + 1 + "");
                        }
                    }
                } else {
                    // A failed response leaves the like state unchanged and shows the server's
                    // message.
                    Toaster.show(context, data.msg);
                }
            }
        }, context, false));
    }

    /**
     * The itemClickListener field uses this nested type, not the package-level interface.
     */
    public interface OnItemClickListener {
        void onItemClick(ReplyListBean bean, int position);
    }

    /** @noinspection unused */
    public static class LikeClickListener implements View.OnClickListener {
        public final ParentCommentAdapter adapter;
        public final ReplyListBean item;
        public final ParentCommentAdapter.ViewHolder viewHolder;

        public LikeClickListener(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean, ParentCommentAdapter.ViewHolder viewHolder) {
            this.adapter = parentCommentAdapter;
            this.item = replyListBean;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            // Repeats the like lambda in onBindViewHolder: it stores the parsed count on the
            // adapter, then calls toggleLike with unmark or mark.
            this.adapter.likeCount = Integer.parseInt(this.item.getLikeNum());
            if (this.item.getLiked().equals("1")) {
                this.adapter.toggleLike(MFApplication.instance, this.item.getReplyId(), "unmark", this.viewHolder.likeIcon, this.viewHolder.likeNum, this.item);
            } else {
                this.adapter.toggleLike(MFApplication.instance, this.item.getReplyId(), "mark", this.viewHolder.likeIcon, this.viewHolder.likeNum, this.item);
            }
        }
    }

    /** @noinspection unused */
    public static class RowClickListener implements View.OnClickListener {
        public final ParentCommentAdapter adapter;
        public final ReplyListBean item;
        public final ParentCommentAdapter.ViewHolder viewHolder;

        public RowClickListener(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean, ParentCommentAdapter.ViewHolder viewHolder) {
            this.adapter = parentCommentAdapter;
            this.item = replyListBean;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            // Reports a row tap with the holder's current adapter position, the same as the row
            // lambda.
            this.adapter.itemClickListener.onItemClick(this.item, this.viewHolder.getAdapterPosition());
        }
    }

    /** @noinspection unused */
    public static class AvatarClickListener implements View.OnClickListener {
        public final ParentCommentAdapter adapter;
        public final ReplyListBean item;

        public AvatarClickListener(ParentCommentAdapter parentCommentAdapter, ReplyListBean replyListBean) {
            this.adapter = parentCommentAdapter;
            this.item = replyListBean;
        }

        @Override
        public void onClick(View view) {
            if (this.adapter.userId.equals(this.item.getOppositeId())) {
            }
        }
    }
}
