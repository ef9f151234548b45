/*
 * Binds home-feed rows for a RecyclerView, choosing between a news layout and an activity layout
 * by each item's news type. convert sends every row to convertNewsItem or convertActivityItem. The
 * news binder rebuilds its media area on each bind, as a WeChat card, a verification card, one to
 * many images, or a video. The constructor builds two shared values, cornerTransform and
 * gridImageSize, which the nested ImageGridAdapter reads through its parent reference.
 * JoinedAvatarAdapter draws the horizontal strip of joined avatars on activity rows.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.news.click.HomeImage2ClickListener;
import app.news.click.HomeImageFirstClickListener;
import app.news.click.HomeImageHeaderClickListener;
import app.news.click.HomeImageItemClickListener;
import app.news.click.NewsDetailClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.ExtData;
import com.jalvolin.xsh.bean.ImagesData;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.StringUtils;
import com.jalvolin.xsh.view.GCVideoView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页最新动态adapter
 */
public class HomeNewsAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    /**
     * Constructor context, used only to build the joined-avatar LinearLayoutManager; the other
     * Glide and inflate calls use the base adapter's mContext.
     */
    public Context context;
    public MultiTransformation<Bitmap> cornerTransform;
    /**
     * Side length in px of each tile in the three-column image grid, computed once in the
     * constructor. Grid tiles only read it.
     */
    public int gridImageSize = 0;

    /**
     * Starts with no data (super(null)), so rows appear once data is given to the adapter. The
     * type delegate and the layout for each type are set here, before any binding.
     */
    public HomeNewsAdapter(Context context) {
        super(null);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ListBean>() {
            @Override
            public int getItemType(ListBean listBean) {
                // News type "3" is an activity row. Every other value, including null, falls to
                // type 0 and the news layout.
                if ("3".equals(listBean.getNewsType())) {
                    return 3;
                }
                return 0;
            }
        });
        // Each type id returned by getItemType must be registered here, or the adapter has no
        // layout for it.
        getMultiTypeDelegate().registerItemType(3, R.layout.item_activity_center_view).registerItemType(0, R.layout.item_home_newest_view);
        // Center-crop first, then round 4dp corners, so the corners are cut on the cropped bitmap.
        // Also read by the ImageGridAdapter grid tiles.
        cornerTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(context,4), 0, RoundedCornersTransformation.CornerType.ALL));
        // Splits the screen width, less 114dp, into three columns. If the screen is 1080 px and
        // dpToPx(114) gives 342 px, each tile is (1080 - 342) / 3 = 246 px.
        gridImageSize = (AppUtils.getScreenWidth() - AppUtils.dpToPx(114)) / 3;

    }


    /**
     * Dispatches on the view type chosen by the delegate. Any exception while binding is caught
     * and printed, so one malformed item cannot crash the list. The row is then left partly bound,
     * and its tag is not set.
     */
    @Override
    public void convert(BaseViewHolder helper, ListBean item) {
        try {
            switch (helper.getItemViewType()) {
                case 0:
                    convertNewsItem(helper, item);
                    break;
                case 3:
                    convertActivityItem(helper, item);
                    break;
            }
            // Stores the news type on the row view. The tag is set only after a bind that threw no
            // exception.
            helper.itemView.setTag(item.getNewsType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a "width*height" size string into a display frame {width, height} in px for the video
     * view.
     */
    public final int[] parseImageSize(String imageSize) {
        int imageWidth = 0;
        int imageHeight = 0;
        // Null, empty, a string with no "*", or exactly "*" all get the fixed 200x200dp frame.
        // Malformed pairs that pass this check, such as "100*" (split gives one element) or "*100"
        // (empty width), throw inside the try and return {0, 0}.
        if (!TextUtils.isEmpty(imageSize) && (imageSize.contains("*")) && !imageSize.equals("*")) {
            try {
                //视频实际长度
                String[] s = imageSize.split("\\*");
                int videoWidth = Integer.parseInt(s[0]);
                int videoHeight = Integer.parseInt(s[1]);

                // A square source is shown in a fixed 200dp square.
                if (videoWidth == videoHeight) {
                    //固定一个正方形外框，宽200dp*200dp
                    imageWidth = AppUtils.dpToPxWithContext(mContext, 200);
                    imageHeight = imageWidth;

                } else if (videoWidth > videoHeight) {
                    // For landscape sources the width is fixed at 287dp, and the height keeps the
                    // source ratio. For "1920*1080", if 287dp were 861 px, the height is 1080 *
                    // 861 / 1920 = 484 px. Integer division truncates the result.
                    double vWHRatio = videoHeight * 1.0 / videoWidth;
                    int maxWidth = AppUtils.dpToPxWithContext(mContext, 287);
                    if (AppUtils.isGreaterOrEqual(vWHRatio, 4.0 / 3)) {
                        imageHeight = maxWidth * 4 / 3;
                    } else {
                        imageHeight = videoHeight * maxWidth / videoWidth;
                    }
                    imageWidth = maxWidth;
                } else { // videoWidth < videoHeight
                    // Any portrait source gets the same 200x240dp frame, whatever its real ratio.
                    imageWidth = AppUtils.dpToPxWithContext(mContext, 200);
                    imageHeight = AppUtils.dpToPxWithContext(mContext, 240);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageWidth = AppUtils.dpToPxWithContext(mContext, 200);
            imageHeight = AppUtils.dpToPxWithContext(mContext, 200);
        }

        return new int[]{imageWidth, imageHeight};
    }

    /**
     * Binds an activity row: the poster's header, the post's text and image, like and comment
     * counts, a join or share button, and the strip of joined-user avatars. It also registers the
     * child clicks that the host handles.
     */
    public final void convertActivityItem(BaseViewHolder helper, ListBean item) {
        // This local transform hides the field of the same name, so the activity image gets its
        // own instance on every bind.
        MultiTransformation<Bitmap> cornerTransform =new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(mContext,4), 0, RoundedCornersTransformation.CornerType.ALL));
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).apply(RequestOptions.circleCropTransform()).into(((ImageView) helper.getView(R.id.item_avatar_iv)));
        }
        helper.setText(R.id.item_name_tv, item.getNickName());
        if (!TextUtils.isEmpty(item.getAge())) {
            helper.setText(R.id.item_age_tv, item.getAge());
        }
        ImageView roundingIv = (ImageView) helper.getView(R.id.item_age_iv);
        LinearLayout roundingLl =(LinearLayout) helper.getView(R.id.item_age_ll);
        // Sex "1" and "2" choose the badge icon and background. Any other value keeps whatever the
        // recycled view last showed. A null sex throws here, and convert catches it.
        if (item.getSex().equals("1")) {
            roundingIv.setImageResource(R.drawable.list_near_malegod_icon);
            roundingLl.setBackgroundResource(R.drawable.shape_slide_boy_bg);

        } else if (item.getSex().equals("2")) {
            roundingIv.setImageResource(R.drawable.meet_sex_girl_icon);
            roundingLl.setBackgroundResource(R.drawable.shape_slide_sex_bg);

        }
        helper.setText(R.id.item_time_tv, item.getNewest());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.topic_tv, item.getTopic());
        helper.setText(R.id.date_tv, item.getDate() + " " + StringUtils.nullToEmpty(item.getDuration()));
        ImageView cImage = (ImageView) helper.getView(R.id.item_iv);
        Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).centerCrop().into(cImage);
        // Region text falls back in this order: the post's position, then MFApplication.currentCity
        // when cityId is "0", then the first area found for cityId, and otherwise empty.
        String regionInfo = "";
        if (!TextUtils.isEmpty(item.getPosition())) {
            regionInfo = item.getPosition();
        } else {
            if (!TextUtils.isEmpty(item.getCityId()) && item.getCityId().equals("0")) {
                regionInfo = MFApplication.currentCity;
            } else {
                if (!TextUtils.isEmpty(item.getCityId()) && !item.getCityId().equals("0")) {
                    ArrayList<AreaBean> areaBeans = (ArrayList<AreaBean>) AppUtils.getCitiesByAreaId(item.getCityId());
                    if (areaBeans.size() > 0) {
                        regionInfo = areaBeans.get(0).getName();
                    }
                }
            }
        }
        helper.setText(R.id.position_tv, regionInfo);

        ImageView ivLike = helper.getView(R.id.iv_like);
        // Marked "0" means not liked: grey count and an unselected heart. Every other non-null
        // value shows the red, selected state.
        if (item.getMarked().equals("0")) {
            ivLike.setSelected(false);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_7c8491));
        } else {
            ivLike.setSelected(true);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_ed4545));
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());
        // An empty comment count shows "0" instead of a blank.
        if (TextUtils.isEmpty(item.getComment())) {
            helper.setText(R.id.tv_comment_num, "0");
        } else {
            helper.setText(R.id.tv_comment_num, item.getComment());
        }
        LinearLayout chatLl = helper.getView(R.id.chat_ll);
        chatLl.setVisibility(View.VISIBLE);
        // On the viewer's own activity, the button reads "share" and stays enabled. Otherwise
        // applied "1" shows "signed up" and disables the button, while any other value offers
        // "sign up".
        if (MFApplication.accountInfo != null && item.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
            helper.setText(R.id.join_tv, "分享");
            helper.getView(R.id.join_tv).setEnabled(true);
        } else {
            helper.setText(R.id.join_tv, "1".equals(item.getApplied()) ? "已报名" : "我要报名");
            helper.getView(R.id.join_tv).setEnabled(!"1".equals(item.getApplied()));
        }
        //判断是否关注
        if (!TextUtils.isEmpty(item.getFollowed())) {

            if (item.getFollowed().equals("1")) {
            } else {

            }
        }
        // A new layout manager and avatar adapter are attached on every bind. The strip therefore
        // never keeps the previous item's adapter when the row is recycled.
        RecyclerView userRlv = helper.getView(R.id.joined_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRlv.setLayoutManager(linearLayoutManager);
        // The avatar adapter keeps the whole item so it can work out the overflow count from the
        // full joined list.
        BaseQuickAdapter<String, BaseViewHolder> joinedAdapter = new JoinedAvatarAdapter(this, R.layout.item_joined_view, item);
        userRlv.setAdapter(joinedAdapter);
        joinedAdapter.setNewData(item.getJoined());
        // 点击事件
        helper.addOnClickListener(R.id.user_ll);
        helper.addOnClickListener(R.id.join_tv);
        helper.addOnClickListener(R.id.item_like_ll);
        helper.addOnClickListener(R.id.ic_more_1);
        helper.addOnClickListener(R.id.chat_ll);
        helper.addOnClickListener(R.id.share_ll);
    }
    /**
     * Binds a news row: the header with VIP styling, the text, location and topic chips, and like
     * and comment counts. It then rebuilds the media area from the item's ext data, images or
     * video, and finally sets the whole-row click that opens the detail view.
     */
    public final void convertNewsItem(BaseViewHolder helper, ListBean item) {
        View chatLl = helper.getView(R.id.chat_ll);

        // Hides the chat button when the string form of MFApplication.unreadCount equals the
        // item's sex value. Otherwise the button is shown.
        if (String.valueOf(MFApplication.unreadCount).equals(item.getSex())) {
            chatLl.setVisibility(View.GONE);
        } else {
            chatLl.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into(((ImageView) helper.getView(R.id.item_avatar_iv)));
        }

        helper.setText(R.id.item_name_tv, item.getNickName());
        if (!TextUtils.isEmpty(item.getVipLevel())) {
            // A VIP level above 0 shows the VIP icon and a red name. Zero, negative or empty
            // values get the plain black style. A non-numeric level throws in parseInt, and
            // convert catches it.
            if (Integer.parseInt(item.getVipLevel()) > 0) {
                helper.setGone(R.id.vip_iv, true);
                helper.setTextColor(R.id.item_name_tv, Color.parseColor("#E34D59"));
            } else {
                helper.setGone(R.id.vip_iv, false);
                helper.setTextColor(R.id.item_name_tv, Color.parseColor("#000000"));
            }
        } else {
            helper.setGone(R.id.vip_iv, false);
            helper.setTextColor(R.id.item_name_tv, Color.parseColor("#000000"));
        }

        helper.setText(R.id.content_tv, item.getContent());
        helper.getView(R.id.content_tv).setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getAge())) {
            helper.setText(R.id.item_age_tv, item.getAge());
        }
        ImageView roundingIv = (ImageView) helper.getView(R.id.item_age_iv);
        LinearLayout roundingLl = (LinearLayout) helper.getView(R.id.item_age_ll);
        if (item.getSex().equals("1")) {
            roundingIv.setImageResource(R.drawable.list_near_malegod_icon);
            roundingLl.setBackgroundResource(R.drawable.shape_slide_boy_bg);

        } else if (item.getSex().equals("2")) {
            roundingIv.setImageResource(R.drawable.meet_sex_girl_icon);
            roundingLl.setBackgroundResource(R.drawable.shape_slide_sex_bg);
        }

        helper.setText(R.id.item_time_tv, item.getNewest());
        String regionInfo = "";
        // The location chip shows the post's position, or MFApplication.currentCity when cityId is
        // "0". Unlike activity rows, there is no area lookup here, so any other cityId hides the
        // chip.
        if (!TextUtils.isEmpty(item.getPosition())) {
            regionInfo = item.getPosition();
            helper.setGone(R.id.position_ll, true);
        } else {
            if (!TextUtils.isEmpty(item.getCityId()) && item.getCityId().equals("0")) {
                regionInfo = MFApplication.currentCity;
                helper.setGone(R.id.position_ll, true);
            } else {
                helper.setGone(R.id.position_ll, false);
            }
        }
        helper.setText(R.id.position_tv, regionInfo);
        // The topic chip is shown only when the topic is non-empty.
        if (!TextUtils.isEmpty(item.getTopic())) {
            helper.setGone(R.id.position_ll_sb, true);
            helper.setText(R.id.position_sb_tv, item.getTopic());
        } else {
            helper.setGone(R.id.position_ll_sb, false);
        }

        ImageView ivLike = helper.getView(R.id.iv_like);
        if (item.getMarked().equals("0")) {
            ivLike.setSelected(false);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_7c8491));
        } else {
            ivLike.setSelected(true);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_ed4545));
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());
        helper.setText(R.id.tv_comment_num, item.getComment());
        // 点击事件
        helper.addOnClickListener(R.id.user_ll);
        helper.addOnClickListener(R.id.item_like_ll);
        helper.addOnClickListener(R.id.comment_ll);
        helper.addOnClickListener(R.id.ic_more_1);
        helper.addOnClickListener(R.id.chat_ll);
        helper.addOnClickListener(R.id.position_ll);
        helper.addOnClickListener(R.id.position_ll_sb);
        helper.addOnClickListener(R.id.fl_image);
        helper.addOnClickListener(R.id.share_ll);

        // 判断是否是 图片 和 视频
        FrameLayout imageViewLayout = helper.getView(R.id.fl_image);
        // 判断是否有内容
        if (imageViewLayout.getChildCount() > 0) {
            // Recycled rows still hold the previous item's media view, so the frame is cleared
            // before a new child is built.
            imageViewLayout.removeAllViews();
        }
        // Only one media view is built. A WeChat id in ext wins, then a user id in ext, then the
        // image list. With no ext data and a null or empty image list, view stays null and the
        // frame stays empty.
        View view = null;
        // 判断是微信还是正常图片
        if (!(item.getExt() == null || TextUtils.isEmpty(item.getExt().getWechatId()))) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_content_wecat_image, null);
            BaseViewHolder holder = new BaseViewHolder(view);
            //隐藏添加微信
            if (item.getOppositeId().equals(MFApplication.gender)) {
                // The add-WeChat block is hidden when the item's oppositeId equals
                // MFApplication.gender, and shown otherwise.
                holder.setGone(R.id.add_wechat_ly, false);
            } else {
                holder.setGone(R.id.add_wechat_ly, true);
            }
            ExtData wechatData = item.getExt();
            holder.setText(R.id.wx_tv, StringUtils.nullToEmpty(wechatData.getWechatId()));
        } else if (!(item.getExt() == null || TextUtils.isEmpty(item.getExt().getUserId()))) {
            // A verification card: the verified user's avatar, id, name, channel and date,
            // followed by a styled message.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_content_vertify_image, null);
            BaseViewHolder holder = new BaseViewHolder(view);

            TextView verifyType_s = holder.getView(R.id.verifyType_tv);

            ExtData vertifyData = item.getExt();
            Glide.with(mContext).load(vertifyData.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) holder.getView(R.id.avatar_iv));
            holder.setText(R.id.userId_tv, "ID" + " " + vertifyData.getUserId());
            holder.setText(R.id.name_tv, vertifyData.getNickName());
            holder.setText(R.id.verifyChannel_tv, vertifyData.getVerifyChannel());
            holder.setText(R.id.date_tv, vertifyData.getDate());

            // The type is wrapped in curly quotes, so verifyType.length() includes both quote
            // marks, and the span offsets below depend on that.
            String verifyType = "“" + vertifyData.getVerifyType() + "”";
            String regionInfo1 = "99%";
            // When a region was found above, it is passed with "99%" to AppHelper.concat2, and the
            // result becomes the coloured percent text. Its length sets where that colour span
            // ends.
            if (!TextUtils.isEmpty(regionInfo)) {
                regionInfo1 = AppHelper.concat2(regionInfo, regionInfo1);
            }
            String concat = AppHelper.concat5("通过了小林的火眼金睛,顺利获得", verifyType, "称号,颜值超过了", regionInfo1, "的小姐姐，特此鼓励，希望珍惜荣誉，不要违反平台规则哦~");
            SpannableStringBuilder style = new SpannableStringBuilder(concat);
            ForegroundColorSpan typeSpan = new ForegroundColorSpan(Color.parseColor("#FA78DD"));
            // The fixed prefix before the type is 15 characters, so the pink span starts at 15 and
            // covers exactly the quoted type.
            style.setSpan(typeSpan, 15, 15 + verifyType.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan percentSpan = new ForegroundColorSpan(Color.parseColor("#5E5CFF"));
            // The text between the type and the percent is 8 characters, so the blue span starts
            // at 15 + 8 + the type's length. Changing any fixed text piece means recounting both
            // offsets.
            style.setSpan(percentSpan, 23 + verifyType.length(), 23 + verifyType.length() + regionInfo1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            verifyType_s.setText(style);
        } else {
            // Image posts pick a layout by count: 1, 2, or more than 2. An empty list adds no
            // view.
            if (item.getImages() != null) {
                if (item.getImages().size() == 1) {
                    // Inflating with a null parent drops the root's layout_ attributes, so addView
                    // below gives the child the FrameLayout's default layout params.
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_news_content_1_image, null);
                    BaseViewHolder holder = new BaseViewHolder(view);
                    ImageView cImage = (ImageView) holder.getView(R.id.item_iv);
                    cImage.getLayoutParams();

                    // The single-image layout loads item.getImagePath(), not the image list entry,
                    // with the shared crop-and-round transform.
                    Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).into(cImage);
                    cImage.setOnClickListener(new HomeImage2ClickListener(this, item));
                } else if (item.getImages().size() == 2) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_news_content_2_image, null);
                    BaseViewHolder holder = new BaseViewHolder(view);
                    ImageView item1_iv = (ImageView) holder.getView(R.id.item1_iv);
                    ImageView item2_iv = (ImageView) holder.getView(R.id.item2_iv);
                    // Both images share one computed width and height, set on their layout params
                    // before loading, so the pair stays equal in size.
                    int imageWidth = AppUtils.getCenteredMargin(AppUtils.dpToPx(101));
                    int imageHeight = AppUtils.computeScaledMargin(138, 172, AppUtils.dpToPx(101));
                    ViewGroup.LayoutParams imageViewLayoutParams = item1_iv.getLayoutParams();
                    imageViewLayoutParams.width = imageWidth;
                    imageViewLayoutParams.height = imageHeight;
                    item1_iv.setLayoutParams(imageViewLayoutParams);
                    ViewGroup.LayoutParams imageView2LayoutParams = item2_iv.getLayoutParams();
                    imageView2LayoutParams.width = imageWidth;
                    imageView2LayoutParams.height = imageHeight;
                    item2_iv.setLayoutParams(imageView2LayoutParams);

                    // Each URL is wrapped in a GlideUrl with default headers before loading. The
                    // two tiles get different click listeners.
                    GlideUrl glideUrl = new GlideUrl(item.getImages().get(0).getImagePath(), Headers.DEFAULT);
                    Glide.with(mContext).asDrawable().load(glideUrl).apply(RequestOptions.bitmapTransform(cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).into(((ImageView) holder.getView(R.id.item1_iv)));

                    GlideUrl glideUrl1 = new GlideUrl(item.getImages().get(1).getImagePath(), Headers.DEFAULT);
                    Glide.with(mContext).asDrawable().load(glideUrl1).apply(RequestOptions.bitmapTransform(cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).into(((ImageView) holder.getView(R.id.item2_iv)));
                    holder.getView(R.id.item1_iv).setOnClickListener(new HomeImageFirstClickListener(this, item));
                    holder.getView(R.id.item2_iv).setOnClickListener(new HomeImageHeaderClickListener(this, item));
                } else if (item.getImages().size() > 2) {
                    // Three or more images go into a three-column grid. Tile sizing and rounding
                    // come from the parent's gridImageSize and cornerTransform.
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_news_content_3_image, null);
                    BaseViewHolder holder = new BaseViewHolder(view);
                    RecyclerView newsPicRecyclerview = (RecyclerView) holder.getView(R.id.news_pic_recyclerview);
                    // A new grid layout manager and adapter are made for each bind, matching the
                    // freshly inflated view.
                    newsPicRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
                    BaseQuickAdapter<ImagesData, BaseViewHolder> imageAdapter = new ImageGridAdapter(this, R.layout.item_image_view);
                    imageAdapter.setOnItemClickListener(new HomeImageItemClickListener(this, item));
                    newsPicRecyclerview.setAdapter(imageAdapter);
                    imageAdapter.setNewData(item.getImages());
                }
            }
        }
        // view is null when no media branch matched, so nothing is added and the frame stays
        // empty.
        if (view != null) {
            imageViewLayout.addView(view);
        }
        // News type "2" is a video. The image frame is hidden even if a view was just added to it,
        // and the video view is shown instead. Other types hide the video view.
        if ("2".equals(item.getNewsType())) {
            helper.getView(R.id.fl_image).setVisibility(View.GONE);
            helper.getView(R.id.video_view).setVisibility(View.VISIBLE);
            GCVideoView gcVideoView = helper.getView(R.id.video_view);
            String videoUrl = item.getFilePath();
            // With an empty file path, the video view is visible but not set up, and it keeps its
            // previous size.
            if (!TextUtils.isEmpty(videoUrl)) {
                gcVideoView.setThumbPlay(true);
                gcVideoView.setVisibility(View.VISIBLE);
                gcVideoView.setUp(videoUrl, true, "");
                // The player's thumb view is shrunk to a fixed 25dp square. A failure here is
                // caught so that the thumbnail and sizing steps below still run.
                int widthThumb = AppUtils.dpToPx(25);
                int heightThumb = AppUtils.dpToPx(25);
                try {
                    ImageView thumbView = (ImageView) gcVideoView.thumbImageView;
                    final ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                    layoutParams.height = heightThumb;
                    layoutParams.width = widthThumb;
                    thumbView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String image = item.getImagePath();
                if (!TextUtils.isEmpty(image)) {
                    gcVideoView.loadThumb(image);
                }
                try {
                    //处理视频大小
                    int[] size = parseImageSize(item.getImageSize());
                    // Sizes the video view from the item's "w*h" string through parseImageSize.
                    // Malformed strings that pass its first check yield a 0x0 view.
                    final ViewGroup.LayoutParams layoutParams = helper.getView(R.id.video_view).getLayoutParams();
                    layoutParams.height = size[1];
                    layoutParams.width = size[0];
                    helper.getView(R.id.video_view).setLayoutParams(layoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            helper.getView(R.id.fl_image).setVisibility(View.VISIBLE);
            helper.getView(R.id.video_view).setVisibility(View.GONE);
        }
        // Set last and on every bind, so the row click always points at the current item.
        helper.itemView.setOnClickListener(new NewsDetailClickListener(this, item));
    }

    /**
     * Draws the joined-user strip for one activity item. The first four positions show circular
     * avatars, and the rest show an overflow count instead.
     */
    public static class JoinedAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final ListBean listBean;

        public JoinedAvatarAdapter(HomeNewsAdapter adapter, int layoutResId, ListBean listBean) {
            super(layoutResId);
            this.listBean = listBean;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Positions 0 to 3 show the avatar and hide the count text. Each branch sets both
            // views' visibility, because holders are recycled.
            if (helper.getLayoutPosition() < 4) {
                Glide.with(mContext).asDrawable().load(item).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
                helper.setGone(R.id.item_num_tv, false);
                helper.setGone(R.id.item_avatar_iv, true);
                return;
            }
            // At position 4 or later, the count is the list size minus 4. For example, six joined
            // users give "+2".
            if (this.listBean.getJoined() != null && this.listBean.getJoined().size() > 4) {
                helper.setGone(R.id.item_num_tv, true);
                helper.setGone(R.id.item_avatar_iv, false);
                helper.setText(R.id.item_num_tv, "+" + (this.listBean.getJoined().size() - 4));
            }
        }
    }

    /**
     * Binds one square, rounded tile of the image grid. Its size and transform come from the outer
     * adapter's shared fields.
     */
    public static class ImageGridAdapter extends BaseQuickAdapter<ImagesData, BaseViewHolder> {
        public final HomeNewsAdapter adapter;

        public ImageGridAdapter(HomeNewsAdapter adapter, int layoutResId) {
            super(layoutResId);
            this.adapter = adapter;
        }

        @Override
        public void convert(BaseViewHolder helper, ImagesData item) {
            ImageView cImage = (ImageView) helper.getView(R.id.item_image_iv);
            ViewGroup.LayoutParams layoutParams = cImage.getLayoutParams();
            // Width and height both come from gridImageSize, so each tile is square regardless of
            // the image's own ratio.
            int size = this.adapter.gridImageSize;
            layoutParams.width = size;
            layoutParams.height = size;
            cImage.setLayoutParams(layoutParams);
            Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(this.adapter.cornerTransform)).apply(AppUtils.getDefaultRequestOptions()).into(cImage);
        }
    }
}
