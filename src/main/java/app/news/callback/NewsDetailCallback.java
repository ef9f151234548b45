/*
 * Builds the whole NewsDetailActivity screen from one post-detail response and then starts the
 * first comment load. It stores the response in activity.detailData, decides whether the viewer is
 * the author and sets the follow button and isPending. It creates one BigImgViewFragment per image
 * with a computed display height, fills the text, tags, counters and like state, and creates a
 * fresh comment adapter and item list. loadComments comes last because CommentListCallback writes
 * into activity.items and activity.adapter and reads detailData for the comment total. A null
 * response shows an error and closes the activity.
 */
package app.news.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.adapter.ParentCommentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.NesDetailData;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public final class NewsDetailCallback implements OnResponseListener {

    public final NewsDetailActivity activity;

    public NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        NesDetailData data = (NesDetailData) response;
        if (data != null) {
            activity.detailData = data;
            // The viewer counts as the author only when logged in and their userId matches the
            // post's oppositeId; the author gets no follow button and remindId "0".
            if (activity.accountInfo != null && activity.userId.equals(activity.detailData.getOppositeId())) {
                activity.isAuthor = true;
                activity.remindId = "0";
                activity.tv_follow.setVisibility(View.GONE);
            } else {
                // For other viewers remindId takes the post's burn value, which every image
                // fragment receives as its "burn" argument.
                activity.remindId = activity.detailData.getBurn();
                activity.isAuthor = false;
                // Appending "" turns whatever getRealVerify returns into a string, so a numeric 1
                // and the text "1" both show the badge.
                if ("1".equals(activity.detailData.getRealVerify() + "")) {
                    activity.realverify_img.setVisibility(View.VISIBLE);
                } else {
                    activity.realverify_img.setVisibility(View.GONE);
                }
                // isPending records the followed state for FollowToggleCallback, which flips it
                // together with this same label, color and background.
                if (activity.detailData.getFollowed().equals("1")) {
                    activity.tv_follow.setText("已关注");
                    activity.isPending = true;
                    activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.color_5e3cee));
                    activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_6_5e3cee));
                } else {
                    activity.tv_follow.setText("+关注");
                    activity.isPending = false;
                    activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_one_step_6_bg));
                }
                activity.tv_follow.setVisibility(View.VISIBLE);
            }

            // Clearing first keeps a repeated response from adding the images a second time.
            activity.images.clear();
            if (activity.detailData.getImages() != null && activity.detailData.getImages().size() > 0) {
                activity.images.addAll(activity.detailData.getImages());
                // A new fragment list is built on every response; each fragment gets its position,
                // the post id, the burn value, its display height and the full image list.
                activity.fragments = new ArrayList<>();
                for (int i = 0; i < activity.images.size(); i++) {
                    Fragment fragment = new BigImgViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putString("newsId", activity.newsId);
                    bundle.putString("burn", activity.remindId);

                    //计算图片宽高
                    int screenWidth = AppUtils.getScreenWidth();
                    // Without a usable size the image is taken as screen-wide with a 3:4
                    // width-to-height shape, computed in integer math; on a 1080-pixel screen that
                    // is 1080 by 1440.
                    int picWidth = AppUtils.getScreenWidth();
                    double picHeight = picWidth * 4 / 3;
                    // imageSize is read as "width*height", e.g. "800*600"; a missing star, a
                    // number that will not parse or a zero side keeps the default.
                    if (!TextUtils.isEmpty(activity.detailData.getImageSize()) && activity.detailData.getImageSize().contains("*")) {
                        String imageSize = activity.detailData.getImageSize();
                        try {
                            int index = imageSize.indexOf("*");
                            String width = imageSize.substring(0, index);
                            String height = imageSize.substring(index + 1);
                            double picWidthDouble = Double.parseDouble(width);
                            double picHeightDouble = Double.parseDouble(height);
                            if (picWidthDouble != 0 && picHeightDouble != 0) {
                                picWidth = (int) picWidthDouble;
                                picHeight = (int) picHeightDouble;
                            }
                        } catch (Exception e) {
                            // malformed size, keep the default size
                        }
                    }
                    // The ratio is height over width, compared with 17/12 (about 1.417) to pick
                    // the long-picture case.
                    double ratio = (1.0d * picHeight / picWidth);
                    boolean isLongPic = AppUtils.isGreaterOrEqual(ratio, 17.0d / 12.0d);
                    int imgHeight;
                    // Long pictures get a fixed 4.25/3 of the screen width whatever their real
                    // height: "1000*2000" gives ratio 2 and, on a 1080 screen, 4.25 × 1000 / 3 ×
                    // 1080 / 1000 = 1530.
                    if (isLongPic) {
                        //长图计算大小比例
                        imgHeight = (int) (4.25d * picWidth / 3.0d * screenWidth / picWidth);
                    } else {
                        // Other pictures keep their own shape scaled to screen width: "800*600" on
                        // a 1080 screen gives 600 × 1080 / 800 = 810, and the default 1080 by 1440
                        // gives 1440.
                        imgHeight = (int) (picHeight * screenWidth / picWidth);
                    }
                    bundle.putInt("imgHeight", imgHeight);
                    bundle.putSerializable("imgList", activity.images);
                    fragment.setArguments(bundle);
                    activity.fragments.add(fragment);
                }
                activity.indicator.setIndicatorPageSelect(new NewsDetailPageSelectListener(activity));
                if (activity.images.size() > 1) {
                    activity.indicator.setVisibility(View.VISIBLE);
                    activity.indicator.initIndicator(activity.images.size(), 5, 0);
                } else {
                    activity.indicator.setVisibility(View.GONE);
                }
                // The pager is set up only after every fragment exists; setOffscreenPageLimit(3)
                // keeps three pages on each side of the current one alive, and the view opens on
                // the first image.
                activity.viewPager.setAdapter(new NewsDetailActivity.ImagePagerAdapter(activity, activity.getSupportFragmentManager()));
                activity.viewPager.addOnPageChangeListener(activity.indicator);
                activity.viewPager.setOffscreenPageLimit(3);
                activity.viewPager.setCurrentItem(0);
                activity.showPageNumber(0);
                activity.indicator.setVisibility(View.VISIBLE);
            } else {
                activity.indicator.setVisibility(View.GONE);
            }
            // Glide loads the author avatar cropped to a circle, with the app's default request
            // options applied after the crop.
            Glide.with(activity.activity)
                    .asDrawable()
                    .load(AppUtils.glideUrl(activity.detailData.getAvatar()))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(AppUtils.getDefaultRequestOptions())
                    .into(activity.iv_avatar);
            activity.tv_name.setText(activity.detailData.getNickName());
            activity.note_title_tv.setVisibility(View.GONE);
            String content = activity.detailData.getContent();
            String position = activity.detailData.getPosition();
            // Placeholder filling applies only when the post has cityId "0", a non-empty position
            // and a loaded area list; any other post shows its content unchanged.
            if (activity.detailData.getCityId().equals("0") && !TextUtils.isEmpty(position) && MFApplication.areaList != null && MFApplication.areaList.size() > 0) {
                if (!TextUtils.isEmpty(MFApplication.currentCity)) {
                    activity.tv_address.setVisibility(View.VISIBLE);
                } else {
                    activity.tv_address.setVisibility(View.GONE);
                }
                // AAA becomes the viewer's current city with every "市" removed, or an empty string
                // when no city is known.
                String city = MFApplication.currentCity;
                if (!TextUtils.isEmpty(city) && city.contains("市")) {
                    city = city.replace("市", "");
                }
                String provinceName = "";
                String[] provinces = position.split(",");
                int size = MFApplication.areaList.size();
                if (provinces != null && provinces.length > 0) {
                    // Each position part is a fraction scaled by the area list size and floored to
                    // an index: with 40 areas, "0.25,0.5" picks entry 10 for the province and
                    // entry 20 for the city.
                    int provinceIndex = (int) Math.floor(Double.parseDouble(provinces[0]) * size);
                    provinceName = MFApplication.areaList.get(provinceIndex).getName();
                    // An entry named 其它区 is replaced by the one before it, and the province name
                    // is cut to its first two characters for BBB.
                    if (provinceName.equals("其它区")) {
                        provinceName = MFApplication.areaList.get(provinceIndex - 1).getName();
                    }
                    if (provinceName.length() > 2) {
                        provinceName = provinceName.substring(0, 2);
                    }
                }
                String result = content;
                if (content.contains("AAA")) {
                    result = result.replace("AAA", city == null ? "" : city);
                }
                if (content.contains("BBB")) {
                    result = result.replace("BBB", provinceName);
                }
                if (content.contains("CCC")) {
                    String cityName = "";
                    if (provinces != null && provinces.length > 1) {
                        // CCC takes its name from the same area list using the second position
                        // part; with only one part it becomes an empty string.
                        int cityIndex = (int) Math.floor(Double.parseDouble(provinces[1]) * size);
                        cityName = MFApplication.areaList.get(cityIndex).getName();
                    }
                    result = result.replace("CCC", cityName);
                }
                activity.note_content_tv.setText(result);
            } else {
                activity.note_content_tv.setText(activity.detailData.getContent());
            }
            // The height and weight line reads "170cm | 55kg", or just one part when the other is
            // empty, and is written into tv_address.
            String describe = "";
            if (!TextUtils.isEmpty(activity.detailData.getHeight())) {
                describe = activity.detailData.getHeight() + "cm";
            }
            if (!TextUtils.isEmpty(activity.detailData.getWeight())) {
                if (!TextUtils.isEmpty(describe)) {
                    describe += " | " + activity.detailData.getWeight() + "kg";
                } else {
                    describe = activity.detailData.getWeight() + "kg";
                }
            }
            activity.tv_address.setText(describe);
            if (!TextUtils.isEmpty(activity.detailData.getTopic())) {
                activity.tv_tag_ll.setVisibility(View.VISIBLE);
                activity.tv_tag.setText(activity.detailData.getTopic());
            } else {
                activity.tv_tag_ll.setVisibility(View.GONE);
            }
            activity.tv_time.setText(activity.detailData.getDateStr());
            // The server's comment total. CommentListCallback raises it when the loaded comments
            // outnumber it.
            activity.tv_comment_count.setText("全部评论(" + activity.detailData.getComment() + ")");
            activity.tv_comment_num.setText("" + activity.detailData.getComment());
            TextView likeTv = activity.like_tv;
            // markNum has to be a whole-number string; counts over 10000 are shown in
            // ten-thousands with one decimal, so 12345 becomes 1.2万, while exactly 10000 stays
            // "10000".
            int markNum = Integer.parseInt(activity.detailData.getMarkNum());
            String likeText;
            if (markNum > 10000) {
                // shown in units of ten thousand with one decimal place
                double tenThousands = new BigDecimal(markNum / 10000.0d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                likeText = new DecimalFormat("0.0").format(tenThousands) + "万";
            } else {
                likeText = "" + Math.round(markNum);
            }
            likeTv.setText(likeText);
            // isLiked and the like icon's selected state both follow the post's marked flag being
            // "1".
            if (activity.detailData.getMarked().equals("1")) {
                activity.isLiked = true;
                activity.like_iv.setSelected(true);
            } else {
                activity.isLiked = false;
                activity.like_iv.setSelected(false);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity.activity);
            activity.recyclerView.setLayoutManager(layoutManager);
            // A new adapter and item list are built on every response. Registering (which replaces
            // any earlier binder of the class) lets
            // ReplyListBean be bound to the new ParentCommentAdapter, which knows the post
            // author's id.
            activity.adapter = new MultiTypeAdapter();
            activity.items = new Items();
            activity.commentAdapter = new ParentCommentAdapter(activity.newsId, activity.detailData.getOppositeId());
            activity.adapter.register(ReplyListBean.class, activity.commentAdapter);
            activity.adapter.setItems(activity.items);
            // Row clicks go to ReplyClickListener, which turns the reply box into a reply to that
            // row's author.
            activity.commentAdapter.itemClickListener = new ReplyClickListener(activity);
            activity.recyclerView.setAdapter(activity.adapter);
            // Setting the scroll listener replaces any earlier one, so repeated responses do not
            // stack listeners.
            activity.nestedScrollView.setOnScrollChangeListener(new NewsDetailScrollListener(activity));
            activity.loadComments();
            EventBus.getDefault().post(new EventMessage<>("news_change_position", 0));
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
            activity.finish();
        }
    }
}
