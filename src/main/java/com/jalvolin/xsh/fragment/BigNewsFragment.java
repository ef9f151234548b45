/*
 * Renders one post in a full-screen feed: author row, follow state, text, place, topic, comment
 * and like counts, and either a video player or an autoplaying image banner. onViewCreated reads a
 * ListBean from the "DATA" argument and fills every ButterKnife-bound view from it. onViewClick
 * then uses that same listBean to open the profile, chat, city or topic pages or the comment
 * popup, or to send follow and like requests whose responses go to listener objects holding this
 * fragment. onStop and onDestroyView pause the video and stop banner autoplay.
 */
package com.jalvolin.xsh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.listener2.BigNewsFollowResponseListener;
import app.listener2.BigNewsLikeResponseListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.ImagesData;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.home.CityCenterActivity;
import com.jalvolin.xsh.home.TopicCenterActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.StringUtils;
import com.jalvolin.xsh.view.GCVideoView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc 大图视图
 */
public class BigNewsFragment extends BaseFragment {

    public static final int START_INDEX = 0;

    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;

    @BindView(R.id.tv_nick_name)
    public TextView tv_nick_name;

    @BindView(R.id.tv_follow)
    public TextView tv_follow;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.position_tv)
    public TextView position_tv;

    @BindView(R.id.tv_comment_num)
    public TextView tv_comment_num;

    @BindView(R.id.tv_like_num)
    public TextView tv_like_num;

    @BindView(R.id.iv_like)
    public ImageView iv_like;

    @BindView(R.id.vp_images)
    public Banner vp_images;

    @BindView(R.id.rl_comment_bottom)
    public RelativeLayout rl_comment_bottom;

    @BindView(R.id.pl_video)
    public GCVideoView pl_video;

    @BindView(R.id.tv_page)
    public TextView tv_page;
    // 话题容器
    @BindView(R.id.position_ll_sb)
    public LinearLayout position_ll_sb;
    // 话题
    @BindView(R.id.position_sb_tv)
    public TextView position_sb_tv;
    // 位置容器
    @BindView(R.id.position_ll)
    public LinearLayout position_ll;
    /**
     * Set once in onViewCreated; every click handler reads it, so clicks assume the view was
     * created with a DATA argument.
     */
    public ListBean listBean;
    /**
     * Rebuilt from the post's images in onViewCreated and cleared first, so a recreated view does
     * not append duplicate URLs.
     */
    public List<String> imageUrls = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_news;
    }


    @Override
    public void onDestroyView() {
        // Stops the banner's autoplay while vp_images is still bound, before super.onDestroyView
        // runs.
        vp_images.stopAutoPlay();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A playing video is paused so it can resume later; one that is not playing is reset
        // instead.
        if (pl_video.isPlayingState()) {
            pl_video.onVideoPause();
        } else {
            pl_video.onVideoReset();
        }
    }

    @OnClick({R.id.item_like_ll, R.id.tv_follow, R.id.iv_avatar, R.id.iv_say_hi,
            R.id.position_ll, R.id.comment_ll, R.id.edit_tv, R.id.position_ll_sb})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                NewsPageActivity.start(activity, listBean.getOppositeId(), "", listBean.getNickName(), listBean.getAvatar());
                break;
            case R.id.tv_follow:
                // Follow sends only the author's oppositeId; BigNewsFollowResponseListener
                // receives the result along with a reference to this fragment.
                HashMap<String, String> followParam = new HashMap<>();
                followParam.put("oppositeId", listBean.getOppositeId());
                requestFactory.followUser(followParam, new ProgressObserver(new BigNewsFollowResponseListener(this), activity, false));
                break;
            case R.id.iv_say_hi:
                RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, listBean.getOppositeId());
                break;
            case R.id.position_ll:// 位置故事
                CityCenterActivity.launch(activity, listBean.getCityId());
                break;
            case R.id.position_ll_sb: //话题
                TopicCenterActivity.start(activity, listBean.getTopic());
                break;
            case R.id.comment_ll:
            case R.id.edit_tv:
                // The popup is anchored to the bottom comment bar at Gravity.BOTTOM with no
                // offset.
                BottomCommentListPouWin pouWin = new BottomCommentListPouWin(activity, listBean.getOppositeId(), listBean.getNewsId());
                pouWin.showAtLocation(rl_comment_bottom, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.item_like_ll:
                String marked = listBean.getMarked();
                // markNum must parse as an int; the old marked flag and this count go to the
                // response listener, because the request itself only says which way to toggle.
                int likeNum = Integer.parseInt(listBean.getMarkNum());
                HashMap<String, String> param = new HashMap<>();
                param.put("newsId", listBean.getNewsId());
                // Toggle: marked "1" sends unmark, and anything else, including null, sends mark.
                param.put("type", "1".equals(marked) ? "unmark" : "mark");
                requestFactory.markNews(param, new ProgressObserver(new BigNewsLikeResponseListener(this, marked, likeNum), activity, false));
                break;
            default:
                break;
        }
    }

    /**
     * Only "1" counts as followed; null or any other value shows the unfollowed button style.
     */
    public final void setFollowState(String followed) {
        if ("1".equals(followed)) {
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.color_5e3cee));
            tv_follow.setSelected(true);
            tv_follow.setBackgroundResource(R.drawable.shape_6_5e3cee);
        } else {
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.white));
            tv_follow.setSelected(false);
            tv_follow.setBackgroundResource(R.drawable.shape_one_step_6_bg);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        listBean = (ListBean) bundle.getSerializable("DATA");

        // The circle-cropped avatar falls back to the default head drawable when loading fails.
        Glide.with(activity)
                .load(listBean.getAvatar())
                .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                .apply(RequestOptions.circleCropTransform())
                .into(iv_avatar);
        tv_nick_name.setText(listBean.getNickName());
        setFollowState(listBean.getFollowed());
        tv_time.setText(StringUtils.nullToEmpty(listBean.getNewest()));
        // Empty or null content shows a placeholder text instead of leaving the line blank.
        tv_content.setText(TextUtils.isEmpty(listBean.getContent()) ? "暂时没有想说的" : listBean.getContent());
        // Position text falls back in order: the post's position first. With none, cityId "0" uses
        // MFApplication.currentCity, and any other cityId uses the first area name found. Otherwise
        // it stays empty, which hides the container.
        String position = TextUtils.isEmpty(listBean.getPosition()) ? "" : listBean.getPosition();
        String cityId = TextUtils.isEmpty(listBean.getCityId()) ? "" : listBean.getCityId();
        if (TextUtils.isEmpty(listBean.getPosition())) {
            if (!TextUtils.isEmpty(cityId) && "0".equals("" + cityId)) {
                position = MFApplication.currentCity;
            } else if (!TextUtils.isEmpty(cityId) && !"0".equals("" + cityId)) {
                ArrayList<AreaBean> cities = (ArrayList<AreaBean>) AppUtils.getCitiesByAreaId(listBean.getCityId());
                if (cities.size() > 0) {
                    position = cities.get(0).getName();
                }
            }
        }
        position_tv.setText(position);
        position_ll.setVisibility(TextUtils.isEmpty(position) ? View.GONE : View.VISIBLE);
        // 话题
        position_ll_sb.setVisibility(TextUtils.isEmpty(listBean.getTopic()) ? View.GONE : View.VISIBLE);
        position_sb_tv.setText(listBean.getTopic());
        //评论
        tv_comment_num.setText(listBean.getComment());
        //点赞
        tv_like_num.setText(listBean.getMarkNum());
        // The like icon reflects the same "1" flag that the click handler toggles on.
        iv_like.setImageResource("1".equals(listBean.getMarked()) ? R.drawable.ic_chg54 : R.drawable.ic_white_like);
        //图片
        String type = TextUtils.isEmpty(listBean.getNewsType()) ? "" : listBean.getNewsType();
        // Video mode needs both newsType "2" and a file path; a type-2 post without a path falls
        // through to the banner branch.
        if ("2".equals(type) && !TextUtils.isEmpty(listBean.getFilePath())) {
            pl_video.setVisibility(View.VISIBLE);
            vp_images.setVisibility(View.GONE);
            // The thumbnail is loaded only when an image path exists, and the fullscreen button is
            // hidden so playback stays inside the card.
            pl_video.setUp(listBean.getFilePath(), true, "");
            //增加封面
            if (!TextUtils.isEmpty(listBean.getImagePath())) {
                pl_video.loadThumb(listBean.getImagePath());
            }
            pl_video.getFullscreenButton().setVisibility(View.GONE);
        } else {
            pl_video.setVisibility(View.GONE);
            vp_images.setVisibility(View.VISIBLE);
            List<ImagesData> images = listBean.getImages();
            // With no images the banner stays visible but is never started.
            if (null != images && images.size() > 0) {
                // The page counter hides for a single image and starts at "1/N", e.g. "1/4" for
                // four images.
                tv_page.setVisibility(images.size() == 1 ? View.GONE : View.VISIBLE);
                tv_page.setText(AppHelper.newStringBuilder("1/").append(images.size()).toString());
                imageUrls.clear();
                for (ImagesData imagesData : images) {
                    imageUrls.add(imagesData.getImagePath());
                }
                // Autoplay interval of 1500 ms; images and the loader are set before start()
                // builds the pages.
                vp_images.setDelayTime(1500);
                vp_images.setImages(imageUrls);
                vp_images.setImageLoader(new GImageLoader());
                vp_images.start();
                /***
                 * 设置页面滑动事件
                 */
                vp_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // i is zero-based, so the third of five pages shows "3/5"; images is
                        // captured from the enclosing method.
                        tv_page.setText(i + 1 + "/" + images.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        }
    }

    /**
     * Banner loader: createImageView supplies a plain ImageView for each page, and displayImage
     * loads that page's entry from imageUrls into it.
     */
    public static class GImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(path, (ImageView) imageView);
        }

        public void loadImage(Object path, ImageView imageView) {
            //具体的图片加载逻辑
            RequestOptions options = AppUtils.getDefaultRequestOptions();

            // path is whatever the banner passes from imageUrls, here a String URL, loaded as a
            // drawable with the app's default options.
            RequestBuilder builder = Glide.with(imageView.getContext()).asDrawable().load(path);
            builder.apply(options).into(imageView);
        }

        @Override
        public View createImageView(Context context) {
            return new ImageView(context);
        }

    }

}
