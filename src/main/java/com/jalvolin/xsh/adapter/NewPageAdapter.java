/*
 * Binds feed entries to RecyclerView rows, choosing between an activity card and a home-feed post
 * layout by each entry's news type. The multi-type delegate set up in the constructor decides the
 * layout, and convert then sends each row to the matching bind method. Both bind methods fill
 * text, load avatars and images with Glide, set like state and register child click ids so the
 * adapter's child click listener receives those taps. The home-feed binder also picks one body per
 * post (a WeChat card, a verification card, a single image or an image grid) and then a video or
 * image frame. Nested adapters built during binding show joined avatars and multi-image grids.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.news.click.NewPageImageItemClickListener;
import app.news.click.NewPageImageClickListener;
import app.news.click.NewPageImage2ClickListener;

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
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows use two layouts: view type 3 for activity cards and view type 0 for everything else.
 */
public class NewPageAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    /**
     * Kept alongside the base class's mContext; only the joined-avatar layout manager in
     * convertActivityCenter is built from this field.
     */
    public Context context;

    /**
     * Starts with no data, so rows appear only after data is set later; the delegate must be
     * registered before any row is created.
     */
    public NewPageAdapter(Context context) {
        super((List<ListBean>) null);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ListBean>() {
            @Override
            public int getItemType(ListBean contentBean) {
                // The literal is compared first, so a null news type does not throw and simply
                // falls through to view type 0.
                if ("3".equals(contentBean.getNewsType())) {
                    return 3;
                }
                return 0;
            }
        });
        // Each type returned by getItemType needs a layout here; a new type without a registration
        // has no layout to inflate.
        getMultiTypeDelegate().registerItemType(3, R.layout.item_activity_center_view)
                .registerItemType(0, R.layout.item_home_page_view);
    }


    @Override
    public void convert(BaseViewHolder helper, ListBean item) {
        // The view type was fixed by the delegate when the holder was created, so it always
        // matches one of the two registered layouts.
        int itemViewType = helper.getItemViewType();
        // Any exception thrown while binding is printed and swallowed, leaving the row partly
        // filled; in that case the tag below is not set either.
        try {
            switch (itemViewType) {
                case 0:
                    convertHomePage(helper, item);
                    break;
                case 3:
                    convertActivityCenter(helper, item);
                    break;
            }
            // The row's root view is tagged with the raw news type after a successful bind.
            helper.itemView.setTag(item.getNewsType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds an activity card: poster info, cover image, city label, like state, the join or share
     * button and a strip of joined avatars.
     */
    public final void convertActivityCenter(BaseViewHolder helper, ListBean item) {
        // Center-crops first and then rounds all corners by 4 dp, so the rounding applies to the
        // cropped bitmap.
        MultiTransformation transformation =
                new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext
                        (mContext, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        // An empty avatar URL skips the load, so a recycled view may keep the previous row's
        // avatar.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
        }
        helper.setText(R.id.item_name_tv, item.getNickName());
        if (!TextUtils.isEmpty(item.getAge())) {
            helper.setText(R.id.item_age_tv, item.getAge());
        }

        ImageView item_age_iv = helper.getView(R.id.item_age_iv);
        LinearLayout item_age_ll = helper.getView(R.id.item_age_ll);
        // Sex "1" and "2" pick the male or female icon and background; any other value leaves
        // whatever the view already shows, and a null sex throws and is caught in convert.
        if (item.getSex().equals("1")) {
            item_age_iv.setImageResource(R.drawable.list_near_malegod_icon);
            item_age_ll.setBackgroundResource(R.drawable.shape_slide_boy_bg);
        } else if (item.getSex().equals("2")) {
            item_age_iv.setImageResource(R.drawable.meet_sex_girl_icon);
            item_age_ll.setBackgroundResource(R.drawable.shape_slide_sex_bg);
        }

        helper.setText(R.id.item_time_tv, item.getNewest());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.topic_tv, item.getTopic());
        // A null duration becomes an empty string, so only the trailing space is added after the
        // date.
        helper.setText(R.id.date_tv, item.getDate() + " " + StringUtils.nullToEmpty(item.getDuration()));

        ImageView item_iv = helper.getView(R.id.item_iv);
        Glide
                .with(mContext)
                .load(new GlideUrl(item.getImagePath(), Headers.DEFAULT))
                .apply(RequestOptions.bitmapTransform(transformation))
                .apply(AppUtils.getDefaultRequestOptions())
                .into(item_iv);

        String cityName = "";
        // The city label falls back in order: position, then MFApplication.currentCity when cityId
        // is "0", then the first city found for cityId. It stays empty if the lookup returns
        // nothing.
        if (!TextUtils.isEmpty(item.getPosition())) {
            cityName = item.getPosition();
        } else {
            if (!TextUtils.isEmpty(item.getCityId()) && item.getCityId().equals("0")) {
                cityName = MFApplication.currentCity;
            } else if (!TextUtils.isEmpty(item.getCityId()) && !item.getCityId().equals("0")) {
                ArrayList<AreaBean> citiesList = (ArrayList<AreaBean>) AppUtils.getCitiesByAreaId(item.getCityId());
                // Only the first city returned for the id is used.
                if (citiesList.size() > 0) {
                    cityName = citiesList.get(0).getName();
                }

            }
        }
        helper.setText(R.id.position_tv, cityName);

        ImageView like = helper.getView(R.id.iv_like);
        // A marked value of "0" means not liked, so the heart is unselected and the count is grey;
        // any other value selects it and colours the count red.
        if (item.getMarked().equals("0")) {
            like.setSelected(false);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_7c8491));
        } else {
            like.setSelected(true);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.color_ed4545));
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());
        helper.setText(R.id.tv_comment_num, item.getComment());

        TextView followed_tv = helper.getView(R.id.followed_tv);
        // The follow label is always hidden on activity cards, although its click id is still
        // registered below.
        followed_tv.setVisibility(View.GONE);


        // When the signed-in user posted the activity, the button shows the share label and stays
        // enabled; otherwise it shows the signed-up or sign-up label and is disabled once applied
        // is "1".
        if (MFApplication.accountInfo != null && item.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
            helper.setText(R.id.join_tv, "分享");
            helper.getView(R.id.join_tv).setEnabled(true);
        } else {
            helper.setText(R.id.join_tv, "1".equals(item.getApplied()) ? "已报名" : "我要报名");
            helper.getView(R.id.join_tv).setEnabled(!"1".equals(item.getApplied()));
        }
        RecyclerView joined_rlv = helper.getView(R.id.joined_rlv);
        // A new layout manager and adapter are built on every bind, so the strip never reuses
        // state from a recycled row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        joined_rlv.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<String, BaseViewHolder> joinedAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_joined_view) {

                    @Override
                    public void convert(BaseViewHolder helper, String item2) {
                        // Layout positions 0 to 3 show avatars; every later position shows a count
                        // badge instead. For example, with seven joined users the first four show
                        // avatars and positions 4 to 6 each show "+3".
                        if (helper.getLayoutPosition() < 4) {
                            Glide.with(mContext).asDrawable().load(item2).apply(RequestOptions
                                    .circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
                            helper.setGone(R.id.item_num_tv, false);
                            helper.setGone(R.id.item_avatar_iv, true);
                        } else {
                            // The badge is set only when more than four users joined, which must
                            // hold for position 4 or later to exist.
                            if (item.getJoined() != null && item.getJoined().size() > 4) {
                                helper.setGone(R.id.item_num_tv, true);
                                helper.setGone(R.id.item_avatar_iv, false);
                                helper.setText(R.id.item_num_tv, "+" + (item.getJoined().size() - 4));
                            }

                        }
                    }
                };
        joined_rlv.setAdapter(joinedAdapter);
        // Passing the joined list hands it to the nested adapter directly; a null list gives an
        // empty strip.
        joinedAdapter.setNewData(item.getJoined());


        // Registering these ids routes their taps to the adapter's child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.user_ll);
        helper.addOnClickListener(R.id.join_tv);
        helper.addOnClickListener(R.id.item_like_ll);
        helper.addOnClickListener(R.id.followed_tv);
        helper.addOnClickListener(R.id.ic_more_1);
        helper.addOnClickListener(R.id.share_ll);
    }

    /**
     * Binds a home-feed post: header, time and place line, like state, then exactly one body
     * (WeChat card, verification card, image grid, single image or nothing), and finally the video
     * or image frame.
     */
    public final void convertHomePage(BaseViewHolder helper, ListBean item) {
        // Shared by the single image and the grid adapter below, which keeps this instance while
        // it binds its own rows.
        MultiTransformation transformation =
                new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext
                        (mContext, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        helper.addOnClickListener(R.id.item_home_rl);
        helper.addOnClickListener(R.id.ic_more);
        helper.addOnClickListener(R.id.item_avatar_iv);
        helper.addOnClickListener(R.id.item_like_ll);
        helper.addOnClickListener(R.id.wx_ll);
        helper.addOnClickListener(R.id.share_ll);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // Building the GlideUrl can throw IllegalArgumentException for an unusable avatar
            // string; it is caught here so the rest of the row still binds.
            try {
                Glide.with(mContext).load(new GlideUrl(item.getAvatar(), Headers.DEFAULT)).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.item_avatar_iv));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.item_name_tv, item.getNickName());
        helper.setText(R.id.tv_comment_num, item.getComment());

        helper.setText(R.id.item_content_tv, item.getContent());
        // Empty content hides the text view so it takes no vertical space.
        helper.getView(R.id.item_content_tv).setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);

        helper.setText(R.id.item_age_tv, item.getAge());
        ImageView item_age_iv = helper.getView(R.id.item_age_iv);
        LinearLayout item_age_ll = helper.getView(R.id.item_age_ll);
        if (item.getSex().equals("1")) {
            item_age_iv.setImageResource(R.drawable.list_near_malegod_icon);
            item_age_ll.setBackgroundResource(R.drawable.shape_slide_boy_bg);
        } else if (item.getSex().equals("2")) {
            item_age_iv.setImageResource(R.drawable.meet_sex_girl_icon);
            item_age_ll.setBackgroundResource(R.drawable.shape_slide_sex_bg);
        }
        // Built from time, optional duration and a place: the post's position if set, otherwise
        // the current city when cityId is "0", otherwise no place part.
        String showTime = "";
        if (TextUtils.isEmpty(item.getPosition())) {
            // A single space is the default separator; with a duration, for example "3 min", it
            // becomes " 3 min" and is placed before the posted label.
            String feet = " ";
            if (!TextUtils.isEmpty(item.getDuration())) {
                feet = AppHelper.newStringBuilder(" ").append(item.getDuration()).toString();
            }
            if (!TextUtils.isEmpty(item.getCityId()) && item.getCityId().equals("0")) {
                showTime = item.getTimeStr() + feet + "发布 · " + MFApplication.currentCity;
            } else {
                showTime = item.getTimeStr() + feet + "发布";

            }
        } else {
            String feet = " ";
            if (!TextUtils.isEmpty(item.getDuration())) {
                feet = AppHelper.newStringBuilder(" ").append(item.getDuration()).toString();
            }
            showTime = item.getTimeStr() + feet + "发布 · " + item.getPosition();
        }

        helper.setText(R.id.item_time_tv, showTime);

        ImageView like = helper.getView(R.id.iv_like);

        // Only "0" counts as not liked; unlike activity cards, the count colour is not changed
        // here.
        if (item.getMarked().equals("0")) {
            like.setSelected(false);
        } else {
            like.setSelected(true);
        }
        helper.setText(R.id.tv_like_num, item.getMarkNum());


        String imageSize = item.getImageSize();
        ImageView item_iv = helper.getView(R.id.item_iv);
        ViewGroup.LayoutParams layoutParams = item_iv.getLayoutParams();

        // Sizes stay 0 if parsing fails, so the image view then gets a zero size.
        int width = 0, height = 0;
        // imageSize is expected as width*height. Square images become 180x180 dp, landscape
        // 180x124 dp and portrait 124x180 dp; for example "750*1000" is portrait, giving 124x180
        // dp. Values without a usable separator fall back to 180x180 dp.
        if (!TextUtils.isEmpty(imageSize) && imageSize.contains("*") && !imageSize.equals("*")) {
            try {
                // A value like "750*" splits into one element, so reading split[1] throws and is
                // caught below, leaving both sizes at 0.
                String[] split = imageSize.split("\\*");
                int w = Integer.parseInt(split[0]);
                int h = Integer.parseInt(split[1]);
                if (w == h) {
                    width = height = AppUtils.dpToPxWithContext(mContext, 180);
                } else if (w > h) {
                    width = AppUtils.dpToPxWithContext(mContext, 180);
                    height = AppUtils.dpToPxWithContext(mContext, 124);
                } else {
                    width = AppUtils.dpToPxWithContext(mContext, 124);
                    height = AppUtils.dpToPxWithContext(mContext, 180);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            width = height = AppUtils.dpToPxWithContext(mContext, 180);
        }


        layoutParams.width = width;
        layoutParams.height = height;
        item_iv.setLayoutParams(layoutParams);
        // Set for the WeChat and verification bodies; it later keeps the image frame hidden for
        // video posts without a file.
        boolean isVerifyUser = false;
        // A WeChat id takes precedence over a verification card and over any images.
        if (item.getExt() != null && !TextUtils.isEmpty(item.getExt().getWechatId())) {
            helper.setGone(R.id.item_iv, false);
            helper.setGone(R.id.item_rlv, false);
            helper.setGone(R.id.wx_ll, true);
            // Only when oppositeId equals MFApplication.gender is the id shown in full with the
            // add-WeChat prompt hidden.
            if (item.getOppositeId().equals(MFApplication.gender)) {
                helper.setText(R.id.wx_tv, item.getExt().getWechatId());
                helper.setGone(R.id.add_wechat_ly, false);
            } else {
                // The mask starts with one star and adds one per character, so a 6-character id
                // shows as 7 stars and the real length is not shown.
                int length = item.getExt().getWechatId().length();
                String masked = "*";
                for (int i = 0; i < length; i++) {
                    masked = AppHelper.concat2(masked, "*");
                }
                helper.setText(R.id.wx_tv, masked);
                helper.setGone(R.id.add_wechat_ly, true);
            }
            isVerifyUser = true;
        } else if (item.getExt() != null && !TextUtils.isEmpty(item.getExt().getUserId())) {
            helper.setGone(R.id.wx_ll, false);
            helper.setGone(R.id.item_iv, false);
            helper.setGone(R.id.item_rlv, false);
            helper.setGone(R.id.verifyType_rl, true);
            TextView verifyType_tv = helper.getView(R.id.verifyType_tv);
            ExtData ext = item.getExt();
            Glide.with(mContext).load(ext.getAvatar()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.avatar_iv));
            helper.setText(R.id.userId_tv, "ID " + ext.getUserId());
            helper.setText(R.id.name_tv, ext.getNickName());
            helper.setText(R.id.verifyChannel_tv, ext.getVerifyChannel());
            helper.setText(R.id.date_tv, ext.getDate());
            // The verify type is wrapped in curly quotes, so its length includes the two quote
            // characters.
            String verifyType = "“" + ext.getVerifyType() + "”";
            String percent = "99%";
            // Whatever text is in showTime is prepended to the percentage, and the highlighted
            // range below covers the whole resulting string.
            if (!TextUtils.isEmpty(showTime)) {
                percent = AppHelper.concat2(showTime, percent);
            }
            String msg =
                    AppHelper.concat5("通过了小鹿的火眼金睛,顺利获得", verifyType, "称号,颜值超过了", percent,
                            "的小姐姐，特此鼓励，希望珍惜荣誉，不要违反平台规则哦~");
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);


            // 15 is the length of the first text part, the second text part adds 8 more characters
            ForegroundColorSpan typeSpan = new ForegroundColorSpan(Color.parseColor("#FA78DD"));
            // For example, with verify type "Star" wrapped in quotes (length 6), this colours
            // characters 15 to 21 and the next span starts at 23 + 6 = 29.
            builder.setSpan(typeSpan, 15, 15 + verifyType.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan percentSpan = new ForegroundColorSpan(Color.parseColor("#5E5CFF"));
            builder.setSpan(percentSpan, 23 + verifyType.length(), 23 + verifyType.length() + percent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            verifyType_tv.setText(builder);
            isVerifyUser = true;
        } else {
            helper.setGone(R.id.wx_ll, false);
            helper.setGone(R.id.verifyType_rl, false);
            // Without WeChat or verification data, a non-empty images list wins over the single
            // imagePath field.
            if (item.getImages() != null && item.getImages().size() > 0) {

                if (item.getImages().size() == 1) {
                    helper.setGone(R.id.item_iv, true);
                    helper.setGone(R.id.item_rlv, false);
                    ImageView item_iv1 = helper.getView(R.id.item_iv);
                    Glide
                            .with(mContext)
                            .load(new GlideUrl(((ImagesData) item.getImages().get(0)).getImagePath(), Headers.DEFAULT))
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .apply(AppUtils.getDefaultRequestOptions())
                            .into(item_iv1);

                    // The click listener is replaced on each bind, so taps always refer to the
                    // current item.
                    item_iv1.setOnClickListener(new NewPageImageClickListener(this, item));

                } else {
                    helper.setGone(R.id.item_iv, false);
                    helper.setGone(R.id.item_rlv, true);

                    RecyclerView item_rlv = helper.getView(R.id.item_rlv);
                    // Two images use a two-column grid, and three or more use three columns.
                    int spanCount = 3;
                    if (item.getImages().size() == 2) {
                        spanCount = 2;
                    } else {
                        spanCount = 3;
                    }
                    item_rlv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                    BaseQuickAdapter<ImagesData, BaseViewHolder> imgAdapter =
                            new BaseQuickAdapter<ImagesData, BaseViewHolder>(R.layout.item_image_view) {

                                @Override
                                public void convert(BaseViewHolder helper, ImagesData item) {
                                    ImageView item_iv = helper.getView(R.id.item_image_iv);
                                    ViewGroup.LayoutParams layoutParams = item_iv.getLayoutParams();
                                    // Row size follows the nested adapter's own data: two images
                                    // use sizes computed by AppUtils from 101 dp, while other
                                    // counts get squares equal to the screen width minus 114 dp,
                                    // divided by 3.
                                    if (getData().size() == 2) {
                                        int width = AppUtils.getCenteredMargin(AppUtils.dpToPx(101));
                                        int height = AppUtils.computeScaledMargin(138, 172, AppUtils.dpToPx(101));
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                    } else {
                                        layoutParams.width = layoutParams.height = (AppUtils.getScreenWidth() -
                                                AppUtils.dpToPx(114)) / 3;
                                    }
                                    item_iv.setLayoutParams(layoutParams);
                                    Glide
                                            .with(mContext)
                                            .load(new GlideUrl(item.getImagePath(), Headers.DEFAULT))
                                            .apply(RequestOptions.bitmapTransform(transformation))
                                            .apply(AppUtils.getDefaultRequestOptions())
                                            .into(item_iv);
                                }
                            };
                    // The item-click listener receives this post so the tapped position can be
                    // matched to its images.
                    imgAdapter.setOnItemClickListener(new NewPageImageItemClickListener(this, item));
                    item_rlv.setAdapter(imgAdapter);
                    imgAdapter.setNewData(item.getImages());
                }
            } else {
                // 单图
                String imagePath = item.getImagePath();
                // With neither images nor an image path, both image views are hidden and the post
                // shows text only.
                if (!TextUtils.isEmpty(imagePath)) {
                    helper.setGone(R.id.item_iv, true);
                    helper.setGone(R.id.item_rlv, false);
                    ImageView item_iv1 = helper.getView(R.id.item_iv);
                    Glide
                            .with(mContext)
                            .load(imagePath)
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .apply(AppUtils.getDefaultRequestOptions())
                            .into(item_iv1);
                    item_iv1.setOnClickListener(new NewPageImage2ClickListener(this, imagePath));
                } else {
                    helper.setGone(R.id.item_iv, false);
                    helper.setGone(R.id.item_rlv, false);
                }
            }
        }
        GCVideoView videoView = helper.getView(R.id.video_view);
        // News type "2" marks a video post, which hides the image frame and shows the player.
        if ("2".equals(item.getNewsType())) {
            videoView.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_image).setVisibility(View.GONE);
            String filePath = item.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                // item_iv is the single-image view captured earlier, hidden here so it does not
                // show beside the player.
                if (item_iv.getVisibility() == View.VISIBLE) {
                    item_iv.setVisibility(View.GONE);
                }
                // The player is given the file path and, if present, the image path as its
                // thumbnail.
                videoView.setThumbPlay(true);
                videoView.setVisibility(View.VISIBLE);
                videoView.setUp(filePath, true, "");
                String imagePath = item.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    videoView.loadThumb(imagePath);
                }
            } else {
                String imagePath1 = item.getImagePath();
                // Without a video file, the image frame shows only when an image path exists and
                // no WeChat or verification card was bound.
                helper.getView(R.id.fl_image).setVisibility(TextUtils.isEmpty(imagePath1) || isVerifyUser ? View.GONE :
                        View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }
        } else {
            // Non-video posts always hide the player and show the image frame, undoing any state
            // left by a recycled video row.
            videoView.setVisibility(View.GONE);
            helper.getView(R.id.fl_image).setVisibility(View.VISIBLE);
        }
    }

}
